/*
 * Maps a RelativeLayout root with one RecyclerView into AbstractRecyclerBinding and applies no
 * bindings. The constructor builds a two-slot array, finding the recycler by its
 * playerZappingRecyclerView id. It stores the views and tags the root. The dirty-flag methods
 * follow the same pattern as the other bindings, but executeBindings only clears the flags.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.bradatra.aliceoid.R;

public class ZappingRecyclerBinding extends AbstractRecyclerBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.playerZappingRecyclerView, 1);
    }
    // views
    private final RelativeLayout rootLayout;
    // status bit map
    private long mDirtyFlags = -1L;

    public ZappingRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private ZappingRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the recycler view. Slot 0, the root, stays in the private rootLayout field.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // No view depends on the 0x1 bit. A pass after invalidateAll has no visible effect
            // beyond making hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
