/*
 * Locates nine views of a list row by id under a RelativeLayout root and exposes them as public
 * final fields, leaving all content to whoever holds the binding. mapBindings fills a ten-slot
 * array, and the private constructor casts each slot, in slot order, to its field's type. Only the
 * root has its binding tag cleared. The layout has no variables or observed fields, so the dirty
 * flag is set once at construction and cleared by the first executeBindings without touching any
 * view.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

/**
 * Binds row_continue_watching_list_recycler_item: the root at slot 0, then vodListItemPosterIv at slot 1, channelLogoView at slot 2, channelLogoIv at slot 3, vodListItemTitleTv at slot 4, vodListItemGenreTv at slot 5, vodListItemDurationAndYearTv at slot 6, vodListItemAvailabilityTv at slot 7, vodListItemPartTv at slot 8, continueWatchingListPb at slot 9.
 */
public class VodListItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine ids map to slots 1 to 9; slot 0 belongs to the root, which mapBindings places there
        // itself. Adding a view means a new id here, a larger count in the public constructor, and
        // a matching field and cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vodListItemPosterIv, 1);
        sViewsWithIds.put(R.id.channelLogoView, 2);
        sViewsWithIds.put(R.id.channelLogoIv, 3);
        sViewsWithIds.put(R.id.vodListItemTitleTv, 4);
        sViewsWithIds.put(R.id.vodListItemGenreTv, 5);
        sViewsWithIds.put(R.id.vodListItemDurationAndYearTv, 6);
        sViewsWithIds.put(R.id.vodListItemAvailabilityTv, 7);
        sViewsWithIds.put(R.id.vodListItemPartTv, 8);
        sViewsWithIds.put(R.id.continueWatchingListPb, 9);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.ImageView vodListItemPosterIv;
    public final android.widget.FrameLayout channelLogoView;
    public final android.widget.ImageView channelLogoIv;
    public final android.widget.TextView vodListItemTitleTv;
    public final android.widget.TextView vodListItemGenreTv;
    public final android.widget.TextView vodListItemDurationAndYearTv;
    public final android.widget.TextView vodListItemAvailabilityTv;
    public final android.widget.TextView vodListItemPartTv;
    public final android.widget.ProgressBar continueWatchingListPb;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public VodListItemBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the root plus the nine id slots, and it sets the length of the array the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private VodListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each cast must match the view class at that id in the layout, or construction fails with
        // ClassCastException.
        this.vodListItemPosterIv = (android.widget.ImageView) bindings[1];
        this.channelLogoView = (android.widget.FrameLayout) bindings[2];
        this.channelLogoIv = (android.widget.ImageView) bindings[3];
        this.vodListItemTitleTv = (android.widget.TextView) bindings[4];
        this.vodListItemGenreTv = (android.widget.TextView) bindings[5];
        this.vodListItemDurationAndYearTv = (android.widget.TextView) bindings[6];
        this.vodListItemAvailabilityTv = (android.widget.TextView) bindings[7];
        this.vodListItemPartTv = (android.widget.TextView) bindings[8];
        this.continueWatchingListPb = (android.widget.ProgressBar) bindings[9];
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
        // No variables are declared, so every variable id is refused and nothing is stored.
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
