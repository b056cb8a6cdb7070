/*
 * Binds a layout whose single view is an AppCompatCheckBox and applies theme colors to it.
 * Construction maps the root into a one-slot array, stores the check box, tags the root and calls
 * invalidateAll. invalidateAll sets the 0x1 dirty bit and asks for a rebind. executeBindings then
 * clears the flags and applies the background tint and text color once. The layout has no
 * variables or observable fields, so only invalidateAll sets that bit again.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class CheckBoxBinding extends AbstractCheckBoxBinding {

    private static final IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = null;
    }
    // status bit map
    private long mDirtyFlags = -1L;

    public CheckBoxBinding(DataBindingComponent bindingComponent, View root) {
        // With no includes and no id lookups, mapBindings fills a one-element array whose slot 0
        // is the check box root itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private CheckBoxBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatCheckBox) bindings[0]
        );
        this.checkBox.setTag(null);
        setRootTag(root);
        // The field initializer left mDirtyFlags at -1L. invalidateAll replaces it with 0x1L, so
        // the first executeBindings applies the theme.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. An invalidateAll that arrives during
        // the pass sets the bit again instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorBinder.setBackgroundTint(this.checkBox, this.checkBox.getResources().getString(R.string.primary_color));
            ThemeColorBinder.setCheckBoxTextColor(this.checkBox, this.checkBox.getResources().getString(R.string.primary_tint_0_theme_color));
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
