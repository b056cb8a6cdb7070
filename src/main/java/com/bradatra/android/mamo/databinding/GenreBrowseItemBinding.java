/*
 * Wraps a genre browse row whose only tracked view is its LinearLayout root, and provides the
 * rebind bookkeeping that data binding expects. The public constructor runs mapBindings for one
 * slot with no id table. The private constructor casts that slot, registers this binding on the
 * root and invalidates. The layout binds no variables, so setVariable declines every id and
 * executeBindings only clears the flag.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

/**
 * Binds row_genre_browse_item: the root at slot 0.
 */
public class GenreBrowseItemBinding extends MetadataBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public GenreBrowseItemBinding(DataBindingComponent bindingComponent, View root) {
        // One slot and a null id table mean the returned array holds at most the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private GenreBrowseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Returning false tells the caller that the id is not a variable of this layout, and
        // nothing is stored.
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
