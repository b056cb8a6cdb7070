/*
 * Collects an overlay prompt's label, action button and close image as typed fields from an
 * inflated tree. The public constructor has mapBindings build a four-slot array from the id table.
 * The private constructor casts slots 1 to 3 into the fields, then registers this binding on the
 * root and requests a first rebind. The layout binds nothing, so setVariable rejects every id,
 * onFieldChange never signals and executeBindings only resets the dirty flag.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

/**
 * Binds layout_overlay_prompt: the root at slot 0, then overlayLabelTv at slot 1, overlayActionButton at slot 2, iapOverlayCloseIv at slot 3.
 */
public class IapOverlayBindingImpl extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlayLabelTv, 1);
        sViewsWithIds.put(R.id.overlayActionButton, 2);
        sViewsWithIds.put(R.id.iapOverlayCloseIv, 3);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    public final android.widget.TextView overlayLabelTv;
    /**
     * This view must be a Button or a subclass in the layout; otherwise construction fails on this
     * cast.
     */
    public final android.widget.Button overlayActionButton;
    public final android.widget.ImageView iapOverlayCloseIv;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public IapOverlayBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IapOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.overlayLabelTv = (android.widget.TextView) bindings[1];
        this.overlayActionButton = (android.widget.Button) bindings[2];
        this.iapOverlayCloseIv = (android.widget.ImageView) bindings[3];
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
        // Every variable id yields false and nothing is stored, so setting a variable on this
        // binding has no effect on the overlay's views.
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
