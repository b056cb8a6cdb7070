/*
 * Binds a watchlist row made of a container that wraps the row_vod_list_recycler_item_base
 * include, plus a checkmark found by id. The constructor registers the included row as a child
 * binding. This binding applies nothing itself, so executeBindings only clears its flags and runs
 * the child's pending work; invalidateAll and hasPendingBindings pass through to the child so that
 * a rebind or pending check covers the whole row.
 */
package com.bradatra.android.mamo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

public class WatchlistItemBinding extends CheckmarkBaseBinding {

    private static final IncludedLayouts includes = new IncludedLayouts(3);
    private static final SparseIntArray viewsWithIds;
    static {
        // The include sits inside slot 0 (the container) and its binding fills slot 1; the
        // checkmark is found by id and takes slot 2.
        includes.setIncludes(0, new String[] {"row_vod_list_recycler_item_base"}, new int[] {1}, new int[] {R.layout.row_vod_list_recycler_item_base});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.watchlistItemRemoveCheck, 2);
    }
    // views
    private final android.widget.LinearLayout container;
    private final com.bradatra.android.mamo.databinding.BaseCircleLogoTextBinding rowItem;

    public WatchlistItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private WatchlistItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bradatra.android.mamo.common_mobile.views.CheckmarkView) bindings[2]
            );
        this.rowItem = (com.bradatra.android.mamo.databinding.BaseCircleLogoTextBinding) bindings[1];
        // Links the child, so its own rebind requests go through this parent binding.
        setContainedBinding(this.rowItem);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Called unconditionally because this binding has no flag-guarded work of its own; the
        // child's pending changes are applied on every pass.
        executeBindingsOn(this.rowItem);
    }
    // dirty flag
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // Invalidating the child as well means a full rebind applies the included row's bindings
        // again, not only this binding's empty pass.
        rowItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The row counts as pending when either this binding's flag or the child's is set, for
        // example after only the child was invalidated.
        if (rowItem.hasPendingBindings()) {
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
