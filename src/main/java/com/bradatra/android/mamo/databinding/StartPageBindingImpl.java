/*
 * Resolves three views of the start page. The root SwipeRefreshLayout comes from its tag in slot 0
 * and, unlike the roots of the other layouts here, is exposed publicly as startPageSwipeRefresh.
 * The list and the request view come by id in slots 1 and 2. The layout binds no values, so a
 * rebind pass only clears the dirty flag.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ui.views.RequestView;

public class StartPageBindingImpl extends StartPageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.startPageRecyclerView, 1);
        sViewsWithIds.put(R.id.startPageRequestView, 2);
    }

    public StartPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private StartPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (RequestView) bindings[2]
            , (SwipeRefreshLayout) bindings[0]
            );
        // Only the root carries a binding tag, so only its tag is cleared; setRootTag then links
        // the root view back to this binding.
        this.startPageSwipeRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    protected void executeBindings() {
        // A pass just resets mDirtyFlags, so hasPendingBindings is true from construction until
        // the first scheduled rebind has run.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
