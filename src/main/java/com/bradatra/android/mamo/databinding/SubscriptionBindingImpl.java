/*
 * Locates the subscription layout's views: mapBindings puts the tagged root RelativeLayout in slot
 * 0 and the three id-matched views in slots 1 to 3. The private constructor casts them into the
 * base fields and keeps the root privately. Nothing is bound to data, so invalidateAll and
 * executeBindings only set and clear dirty bit 0x1.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ui.views.RequestView;

public class SubscriptionBindingImpl extends SubscriptionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subscriptionListContentView, 1);
        sViewsWithIds.put(R.id.subscriptionRecyclerView, 2);
        sViewsWithIds.put(R.id.subscriptionRequestView, 3);
    }
    // views
    private final RelativeLayout subscriptionRoot;

    public SubscriptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots cover indexes 0 to 3; a smaller count would make mapBindings index past the
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SubscriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (NestedScrollView) bindings[1]
            , (RecyclerView) bindings[2]
            , (RequestView) bindings[3]
            );
        // A root that is not a RelativeLayout fails this cast with ClassCastException.
        this.subscriptionRoot = (RelativeLayout) bindings[0];
        this.subscriptionRoot.setTag(null);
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
        long dirtyFlags = 0;
        // Reading and clearing here pairs with invalidateAll, which writes the same field under
        // the same monitor.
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
