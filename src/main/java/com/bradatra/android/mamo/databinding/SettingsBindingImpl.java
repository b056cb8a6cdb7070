/*
 * Finds the settings layout's two views with mapBindings: the root NestedScrollView by tag in slot
 * 0, and settingsHolderLayout by id in slot 1. Only the holder is handed to the base class. No
 * values are bound, so invalidateAll only marks bit 0x1 and schedules a pass, and executeBindings
 * just clears it.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bradatra.aliceoid.R;

public class SettingsBindingImpl extends SettingsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settingsHolderLayout, 1);
    }
    // views
    private final NestedScrollView settingsRoot;

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count of 2 must exceed the highest index in sViewsWithIds, which is 1; a
        // smaller count would make mapBindings write past the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            );
        this.settingsRoot = (NestedScrollView) bindings[0];
        this.settingsRoot.setTag(null);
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
        // Clearing the flags under the lock is all a pass does, and hasPendingBindings reports
        // false afterwards.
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

    /**
     * No observable fields are registered, so this always declines.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
