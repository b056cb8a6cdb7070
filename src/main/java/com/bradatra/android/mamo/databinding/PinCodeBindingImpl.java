/*
 * Locates five views by id under a FrameLayout root and exposes them as public final fields for
 * callers to drive directly; the binding itself sets no values on them. mapBindings fills an array
 * of six slots and the constructor casts each slot to its field's type. After that the dirty flag
 * runs its cycle: invalidateAll sets it and executeBindings clears it, with nothing to apply.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

/**
 * Binds layout_parental_control: the root at slot 0, then pinCodeLayout at slot 1, pinCodeView at slot 2, wrongPinCodeTextView at slot 3, forgotPin at slot 4, checkingPinLayout at slot 5.
 */
public class PinCodeBindingImpl extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each R.id to its slot in the bindings array, and mapBindings puts the view with
        // that id at that index. Every slot here must stay below the 6 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pinCodeLayout, 1);
        sViewsWithIds.put(R.id.pinCodeView, 2);
        sViewsWithIds.put(R.id.wrongPinCodeTextView, 3);
        sViewsWithIds.put(R.id.forgotPin, 4);
        sViewsWithIds.put(R.id.checkingPinLayout, 5);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    public final android.widget.LinearLayout pinCodeLayout;
    public final com.bradatra.android.mamo.ui.parentalcontrol.PinCodeView pinCodeView;
    public final android.widget.TextView wrongPinCodeTextView;
    public final android.widget.TextView forgotPin;
    public final android.widget.LinearLayout checkingPinLayout;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PinCodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 covers the root at slot 0 plus the five id slots. If a view's id is absent from the
        // inflated layout, its slot stays null and so does the matching field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private PinCodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root gets setTag(null). Slots 1 to 5 are found by id, so their tags are left as
        // the layout set them.
        this.mboundView0.setTag(null);
        this.pinCodeLayout = (android.widget.LinearLayout) bindings[1];
        this.pinCodeView = (com.bradatra.android.mamo.ui.parentalcontrol.PinCodeView) bindings[2];
        this.wrongPinCodeTextView = (android.widget.TextView) bindings[3];
        this.forgotPin = (android.widget.TextView) bindings[4];
        this.checkingPinLayout = (android.widget.LinearLayout) bindings[5];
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
        // The layout declares no variables, so every id is refused with false.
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
