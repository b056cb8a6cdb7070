/*
 * Reads a featured row's inflated tree into typed fields: two plain views used as background and
 * gradient, two images and four text views. mapBindings visits the tree once, filling slot 0 with
 * the root and slots 1 to 8 through sViewsWithIds, and then the private constructor casts each
 * slot. Once the fields are set, it registers the binding on the root and invalidates. Every later
 * rebind just zeroes mDirtyFlags because no expressions are bound.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

/**
 * Binds row_featured_item: the root at slot 0, then featuredBackground at slot 1, featuredIv at slot 2, featuredGradient at slot 3, featuredChannelIv at slot 4, featuredTitleTv at slot 5, featuredInfoFirstTv at slot 6, featuredInfoSecondTv at slot 7, featuredOfferTv at slot 8.
 */
public class FeaturedItemBinding extends FeaturedBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view resource ids and values are array slots. An id missing from the inflated
        // tree leaves its slot, and its field, null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.featuredBackground, 1);
        sViewsWithIds.put(R.id.featuredIv, 2);
        sViewsWithIds.put(R.id.featuredGradient, 3);
        sViewsWithIds.put(R.id.featuredChannelIv, 4);
        sViewsWithIds.put(R.id.featuredTitleTv, 5);
        sViewsWithIds.put(R.id.featuredInfoFirstTv, 6);
        sViewsWithIds.put(R.id.featuredInfoSecondTv, 7);
        sViewsWithIds.put(R.id.featuredOfferTv, 8);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    public final android.view.View featuredBackground;
    public final android.widget.ImageView featuredIv;
    public final android.view.View featuredGradient;
    public final android.widget.ImageView featuredChannelIv;
    public final android.widget.TextView featuredTitleTv;
    public final android.widget.TextView featuredInfoFirstTv;
    public final android.widget.TextView featuredInfoSecondTv;
    public final android.widget.TextView featuredOfferTv;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FeaturedItemBinding(DataBindingComponent bindingComponent, View root) {
        // The count 9 fixes the array length, so every value in sViewsWithIds has to stay below
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FeaturedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the root's plain tag comes before setRootTag, so it cannot erase the binding
        // that setRootTag stores on the root.
        this.mboundView0.setTag(null);
        this.featuredBackground = (android.view.View) bindings[1];
        this.featuredIv = (android.widget.ImageView) bindings[2];
        this.featuredGradient = (android.view.View) bindings[3];
        // featuredChannelIv must be an ImageView or a subclass in the layout, or this cast throws
        // during construction.
        this.featuredChannelIv = (android.widget.ImageView) bindings[4];
        this.featuredTitleTv = (android.widget.TextView) bindings[5];
        this.featuredInfoFirstTv = (android.widget.TextView) bindings[6];
        this.featuredInfoSecondTv = (android.widget.TextView) bindings[7];
        this.featuredOfferTv = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Any nonzero value counts as pending, so both the initial all-ones value and the
                // 1 set by invalidateAll report pending work.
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

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No variables and no theme values: nothing to apply.
            mDirtyFlags = 0;
        }
    }
}
