/*
 * Binds a RelativeLayout root that holds a RecyclerView and two included layouts, a header and a
 * loading view, and colours the root's background. Construction maps four slots, registers both
 * included bindings as children, and then calls invalidateAll. That call dirties this binding and
 * both children before scheduling one rebind. executeBindings applies the background when bit 0x1
 * is set, then runs the header binding followed by the loading binding. hasPendingBindings checks
 * this binding's own flags, then the header, then the loading view.
 */
package com.bradatra.android.mamo.databinding;

import android.view.View;

import com.bradatra.aliceoid.R;

public class RowStartPageCardHeaderBinding extends RecyclerBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots. Slot 0 is the root layout. Slots 1 and 2 are the bindings of
        // row_start_page_card_header and start_page_card_loading_view, both included in the root.
        // Slot 3 is the RecyclerView found by id startPageRowRv.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(
            0, new String[] {"row_start_page_card_header", "start_page_card_loading_view"}, new int[] {1, 2}, new int[] {R.layout.row_start_page_card_header, R.layout.start_page_card_loading_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // startPageRowRv has no binding tag of its own, so mapBindings finds it through this
        // id-to-slot map.
        sViewsWithIds.put(com.bradatra.aliceoid.R.id.startPageRowRv, 3);
    }

    // views
    private final android.widget.RelativeLayout headerLayout;
    /**
     * Binding of the included row_start_page_card_header layout, cast to CardHeaderBaseBinding.
     */
    private final com.bradatra.android.mamo.databinding.CardHeaderBaseBinding contentBinding;
    /**
     * Binding of the included start_page_card_loading_view layout; the constructor's cast requires
     * it to be a ModuleErrorBaseBinding.
     */
    private final com.bradatra.android.mamo.databinding.ModuleErrorBaseBinding loadingBinding;

    // pending binding flags
    private long dirtyFlags = -1;


    public RowStartPageCardHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RowStartPageCardHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the RecyclerView goes to the superclass. The root layout stays private here as
        // headerLayout.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.RecyclerView) bindings[3]
            );
        this.headerLayout = (android.widget.RelativeLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.contentBinding = (com.bradatra.android.mamo.databinding.CardHeaderBaseBinding) bindings[1];
        setContainedBinding(contentBinding);
        this.loadingBinding = (com.bradatra.android.mamo.databinding.ModuleErrorBaseBinding) bindings[2];
        setContainedBinding(loadingBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The root background is coloured from secondary_tint_0_theme_color only when this
            // binding's own bit is set.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.headerLayout, this.headerLayout.getResources().getString(com.bradatra.aliceoid.R.string.secondary_tint_0_theme_color));

        }
        // Both children run on every pass, header first, so their own dirty flags decide whether
        // they do any work.
        executeBindingsOn(this.contentBinding);
        executeBindingsOn(this.loadingBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Both children are dirtied before requestRebind, so a single rebind refreshes all three
        // levels.
        contentBinding.invalidateAll();
        loadingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Returns on the first pending level. The order is own flags, header, then loading view.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
