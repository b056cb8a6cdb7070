/*
 * Binds a layout whose single tagged view, in slot 0, is an UnderlineButton that receives a text
 * color and the label key login_forgot_password. The constructor maps one slot, stores the button
 * through ForgotPasswordBase and calls invalidateAll, which sets the dirty bit to 0x1 and requests
 * a rebind. executeBindings then clears the flags and applies the color and label if that bit was
 * set.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ui.views.UnderlineButton;

public class ForgotPasswordBinding extends ForgotPasswordBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ForgotPasswordBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 matches the single tagged view; this layout has no included layouts and no
        // views mapped only by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ForgotPasswordBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (UnderlineButton) bindings[0]
        );
        this.forgotPasswordButton.setTag(null);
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
                // Returns true until executeBindings has run at least once after construction or
                // after invalidateAll, because only that method zeroes the flags.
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
        if ((dirtyFlags & 0x1L) != 0) {
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.forgotPasswordButton, this.forgotPasswordButton.getResources().getString(R.string.secondary_color));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.forgotPasswordButton, "login_forgot_password");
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
