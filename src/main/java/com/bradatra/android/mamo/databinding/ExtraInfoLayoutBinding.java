/*
 * Binds a LinearLayout that holds a label and an inner LinearLayout, and colors the label from a
 * theme string resource. The constructor fills a three-slot array, passes the label (slot 1) and
 * the inner layout (slot 2) to ViewableSimpleTitleBaseBinding, keeps the root and calls
 * invalidateAll to set bit 0x1 and request a rebind. executeBindings clears the flags under the
 * lock and applies the color only when that bit was set.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class ExtraInfoLayoutBinding extends ViewableSimpleTitleBaseBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // extraInfoLayout maps to slot 2; the root (slot 0) and label (slot 1) are located by
        // their binding tags.
        sViewsWithIds.put(R.id.extraInfoLayout, 2);
    }
    
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    
    public ExtraInfoLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ExtraInfoLayoutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.label.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step keeps a concurrent invalidateAll
            // from being wiped out by this pass.
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            
                ThemeColorBinder.setTextColor(this.label, this.label.getResources().getString(R.string.primary_tint_0_theme_color));
        }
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
                // Any nonzero value counts, including the initial -1 that sets every bit.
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
}
