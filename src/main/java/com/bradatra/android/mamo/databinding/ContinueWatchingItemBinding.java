/*
 * Gives typed access to the views of a continue-watching row: a main image, a logo frame with its
 * image, a label and a progress bar. mapBindings walks the inflated tree once, putting the root at
 * slot 0 and each id listed in sViewsWithIds at its slot. The private constructor casts those
 * slots into the public fields. It then registers the binding on the root and requests a rebind,
 * which only clears the dirty flag because nothing is bound from data.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

/**
 * Binds row_continue_watching_startpage_recycler_item: the root at slot 0, then the views the start page's
 * continue-watching holder looks up: continueWatchingIv at slot 1, channelLogoView at slot 2, channelLogoIv at slot 3,
 * continueWatchingLabelTv at slot 4, continueWatchingPb at slot 5.
 */
public class ContinueWatchingItemBinding extends ContinueWatchingBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.continueWatchingIv, 1);
        sViewsWithIds.put(R.id.channelLogoView, 2);
        sViewsWithIds.put(R.id.channelLogoIv, 3);
        sViewsWithIds.put(R.id.continueWatchingLabelTv, 4);
        sViewsWithIds.put(R.id.continueWatchingPb, 5);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.ImageView continueWatchingIv;
    public final android.widget.FrameLayout channelLogoView;
    public final android.widget.ImageView channelLogoIv;
    public final android.widget.TextView continueWatchingLabelTv;
    public final android.widget.ProgressBar continueWatchingPb;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContinueWatchingItemBinding(DataBindingComponent bindingComponent, View root) {
        // The count 6 is the root plus the five views with ids. Adding an id at slot 6 without
        // raising this count would put that slot outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ContinueWatchingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The plain tag is cleared before setRootTag runs, so this clear can never erase the
        // binding that setRootTag stores on the root.
        this.mboundView0.setTag(null);
        this.continueWatchingIv = (android.widget.ImageView) bindings[1];
        this.channelLogoView = (android.widget.FrameLayout) bindings[2];
        this.channelLogoIv = (android.widget.ImageView) bindings[3];
        this.continueWatchingLabelTv = (android.widget.TextView) bindings[4];
        // continueWatchingPb must be a ProgressBar or a subclass, or this cast fails during
        // construction.
        this.continueWatchingPb = (android.widget.ProgressBar) bindings[5];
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
