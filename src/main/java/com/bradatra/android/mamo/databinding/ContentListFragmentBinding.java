/*
 * Holds typed references to a screen's toolbar, its title text and a frame container, taken from
 * an already inflated tree. The public constructor asks mapBindings for four slots and uses
 * sViewsWithIds to place each view by resource id. The private constructor then casts each slot to
 * its field, tags the root and schedules a first rebind. There are no variables or observed
 * fields, so rebinds only reset the dirty flag.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

/**
 * Binds activity_content_list: the root at slot 0, then rootToolbar at slot 1, toolbarTitle at slot 2, contentListFragment at slot 3.
 */
public class ContentListFragmentBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number here must stay below the count of 4 passed to mapBindings, because the
        // bindings array is sized by that count.
        sViewsWithIds.put(R.id.rootToolbar, 1);
        sViewsWithIds.put(R.id.toolbarTitle, 2);
        sViewsWithIds.put(R.id.contentListFragment, 3);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.support.v7.widget.Toolbar rootToolbar;
    public final android.widget.TextView toolbarTitle;
    public final android.widget.FrameLayout contentListFragment;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContentListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ContentListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // If the view with this id is not a Toolbar, the cast throws ClassCastException. If the id
        // is absent from the tree, the slot stays null, and so does the field.
        this.rootToolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbarTitle = (android.widget.TextView) bindings[2];
        this.contentListFragment = (android.widget.FrameLayout) bindings[3];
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
