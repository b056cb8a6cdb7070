/*
 * Binds a start-page row: a card holding a relative layout, a see-all header include, a loading
 * view include and a recycler view. The constructor maps five slots, passes the card and the
 * recycler to BaseRowStartPageCardRecyclerBinding, and keeps the relative layout and both child
 * bindings private. On each rebind the card and layout colors are set from one string resource
 * when bit 0x1 is set, and then both children are flushed in a fixed order. dirtyFlags, guarded by
 * this object's lock, is the only state shared by invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.bradatra.aliceoid.R;

public class StartPageRowBinding extends BaseRowStartPageCardRecyclerBinding {

    /**
     * Five slots: the card at 0, the relative layout at 1, the two includes at 2 and 3, and the
     * recycler at 4.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray viewsWithIds;

    static {
        // Both includes are declared on slot 1, the relative layout, and their bindings fill slots
        // 2 and 3 in the order the layouts are listed.
        includes.setIncludes(1, new String[] {"row_start_page_item_see_all_header", "start_page_card_loading_view"},
                new int[] {2, 3}, new int[] {R.layout.row_start_page_item_see_all_header, R.layout.start_page_card_loading_view});
        viewsWithIds = new SparseIntArray();
        // The recycler has no binding expressions and is found by its id, which places it in slot
        // 4.
        viewsWithIds.put(R.id.startPageRowRv, 4);
    }

    private long dirtyFlags;
    private final RelativeLayout relativeLayout;
    private final BaseRowStartPageSeeAllHeaderBinding headerContent;
    private final ModuleErrorBaseBinding loadingView;

    public StartPageRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private StartPageRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The recycler comes from slot 4, the id-table slot, so its tag is not cleared below,
        // unlike the card and the relative layout.
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (RecyclerView) bindings[4]
                );
        // -1L marks every bit dirty until invalidateAll, called at the end of the constructor,
        // sets only bit 0x1.
        this.dirtyFlags = -1L;
        this.cardView.setTag(null);
        this.relativeLayout = (RelativeLayout) bindings[1];
        this.relativeLayout.setTag(null);
        this.headerContent = (BaseRowStartPageSeeAllHeaderBinding) bindings[2];
        setContainedBinding(this.headerContent);
        // The loading view include is typed as ModuleErrorBaseBinding and registered as a child
        // just like the header.
        this.loadingView = (ModuleErrorBaseBinding) bindings[3];
        setContainedBinding(this.loadingView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared atomically, so an invalidation that arrives during this
        // pass is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Both the card and the inner layout take the same color resource, and both depend on
            // bit 0x1 alone.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setCardColor(this.cardView, this.cardView.getResources().getString(R.string.secondary_tint_0_theme_color));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.relativeLayout, this.relativeLayout.getResources().getString(R.string.secondary_tint_0_theme_color));
        }
        // The header is flushed before the loading view; each child is flushed whether or not this
        // row had dirty bits.
        executeBindingsOn(this.headerContent);
        executeBindingsOn(this.loadingView);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        // Both children are invalidated as well, so a full refresh also reapplies the header and
        // the loading view.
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
        // The checks stop at the first pending source: this row's flags first, then the header,
        // then the loading view.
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
