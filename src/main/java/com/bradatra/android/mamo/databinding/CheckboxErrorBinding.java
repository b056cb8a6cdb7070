/*
 * Binds a container holding a checkbox and an error text, and gives the checkbox a text color and
 * a tint from theme strings. The static map finds the error text by ID and places it in slot 2,
 * while the container and checkbox come from tags in slots 0 and 1. After the views are stored,
 * invalidateAll sets the dirty bit and requests a rebind. executeBindings takes and clears the
 * flags under the lock and makes both checkbox calls when bit 0x1 was set.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;

public class CheckboxErrorBinding extends CheckboxErrorBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.authCheckboxErrorTv, 2);
    }
    // views
    @NonNull
    private final LinearLayout checkboxErrorContainer;

    public CheckboxErrorBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CheckboxErrorBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (CheckBox) bindings[1]
        );
        // Only tagged views get their tag cleared. The error text was found by ID and has no tag.
        this.checkBox.setTag(null);
        this.checkboxErrorContainer = (LinearLayout) bindings[0];
        this.checkboxErrorContainer.setTag(null);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The text color comes from primary_tint_2 and the box tint from secondary_color. Both
        // strings are read from resources on every pass that applies values.
        if ((dirtyFlags & 0x1L) != 0) {
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setCheckBoxTextColor(this.checkBox, this.checkBox.getResources().getString(R.string.primary_tint_2_theme_color));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setCheckBoxTint(this.checkBox, this.checkBox.getResources().getString(R.string.secondary_color));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
