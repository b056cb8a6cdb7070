/*
 * Binds a loading row. Its RelativeLayout root holds a RecyclerView and one included loading
 * layout, and the root's background is coloured. The constructor maps three slots, clears the
 * root's tag, registers the loading binding and calls invalidateAll. That call dirties this
 * binding and the child and schedules one rebind. executeBindings sets the background when bit 0x1
 * is set and then always runs the loading binding. hasPendingBindings reports true if either level
 * has work.
 */
package com.bradatra.android.mamo.databinding;

import android.view.View;

import com.bradatra.aliceoid.R;

public class StartPageRowLoadingBinding extends SeeAllHeaderBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots. The root at index 0 includes start_page_card_loading_view, whose binding
        // fills slot 1. The RecyclerView with id startPageRowRv fills slot 2.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
            0, new String[] {"start_page_card_loading_view"}, new int[] {1}, new int[] { R.layout.start_page_card_loading_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bradatra.aliceoid.R.id.startPageRowRv, 2);
    }

    // views
    private final com.bradatra.android.mamo.databinding.ModuleErrorBaseBinding loadingBinding;

    // pending binding flags
    private long dirtyFlags = -1;


    public StartPageRowLoadingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StartPageRowLoadingBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the root layout and the RecyclerView, so both are public through
        // it as layout and recyclerView.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.support.v7.widget.RecyclerView) bindings[2]
            );
        // Only the root carries a binding tag; the RecyclerView was found by id.
        this.layout.setTag(null);
        this.loadingBinding = (com.bradatra.android.mamo.databinding.ModuleErrorBaseBinding) bindings[1];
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
            // The background uses secondary_tint_0_theme_color, read from the layout's own
            // Resources.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.layout, this.layout.getResources().getString(com.bradatra.aliceoid.R.string.secondary_tint_0_theme_color));

        }
        // Runs on every pass, after the bit check, so the loading view's own pending work is
        // flushed even when this binding is clean.
        executeBindingsOn(this.loadingBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // The child is invalidated before requestRebind, so the one scheduled pass has work at
        // both levels.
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
        // A pending loading binding alone makes the row report pending.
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
