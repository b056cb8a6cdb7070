/*
 * Binds a start-page row that sits inside an outer frame layout: a card with a relative layout, a
 * see-all header include, a loading view include and a recycler view. The constructor maps six
 * slots, passes the card and the recycler to BaseRowStartPageCardRecyclerBinding, and keeps the
 * frame layout, the relative layout and both child bindings private. A rebind colors the card and
 * the relative layout when bit 0x1 is set, then flushes the header and then the loading view.
 * dirtyFlags is guarded by this object's lock and is shared by invalidateAll, hasPendingBindings
 * and executeBindings.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bradatra.aliceoid.R;

public class StartPageRowWithHeaderBinding extends BaseRowStartPageCardRecyclerBinding {

    /**
     * Six slots: the frame layout at 0, the card at 1, the relative layout at 2, the includes at 3
     * and 4, and the recycler at 5.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray viewsWithIds;

    static {
        // Both includes hang off slot 2, the relative layout, and their bindings fill slots 3 and
        // 4 in the order the layouts are listed.
        includes.setIncludes(2, new String[] {"row_start_page_item_see_all_header", "start_page_card_loading_view"},
                new int[] {3, 4}, new int[] {R.layout.row_start_page_item_see_all_header, R.layout.start_page_card_loading_view});
        viewsWithIds = new SparseIntArray();
        // The recycler is found by id, which places it in slot 5, one slot later than in
        // StartPageRowBinding because the frame layout takes slot 0.
        viewsWithIds.put(R.id.startPageRowRv, 5);
    }

    private long dirtyFlags;
    private final FrameLayout frameLayout;
    private final RelativeLayout relativeLayout;
    private final BaseRowStartPageSeeAllHeaderBinding headerContent;
    private final ModuleErrorBaseBinding loadingView;

    public StartPageRowWithHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private StartPageRowWithHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The card comes from slot 1, not slot 0, because here the outer frame layout is the root.
        super(bindingComponent, root, 0
                , (CardView) bindings[1]
                , (RecyclerView) bindings[5]
                );
        // -1L marks everything dirty until invalidateAll, at the end of the constructor, narrows
        // it to bit 0x1.
        this.dirtyFlags = -1L;
        this.cardView.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        // The frame layout's lookup tag is cleared, but executeBindings never themes it.
        this.frameLayout.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[2];
        this.relativeLayout.setTag(null);
        this.headerContent = (BaseRowStartPageSeeAllHeaderBinding) bindings[3];
        setContainedBinding(this.headerContent);
        this.loadingView = (ModuleErrorBaseBinding) bindings[4];
        setContainedBinding(this.loadingView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock keeps a concurrent invalidation for the
        // next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The card and the relative layout share one color resource, and both are reapplied
            // only when bit 0x1 is set.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setCardColor(this.cardView, this.cardView.getResources().getString(R.string.secondary_tint_0_theme_color));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.relativeLayout, this.relativeLayout.getResources().getString(R.string.secondary_tint_0_theme_color));
        }
        // Children are flushed header first, then the loading view, on every pass regardless of
        // this row's own flags.
        executeBindingsOn(this.headerContent);
        executeBindingsOn(this.loadingView);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        // Both included layouts are invalidated, so a full refresh reaches every nested view.
        this.headerContent.invalidateAll();
        this.loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child makes the row report pending, and the checks stop at the
        // first match.
        if (this.headerContent.hasPendingBindings()) {
            return true;
        }
        if (this.loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so change reports are ignored.
        return false;
    }
}
