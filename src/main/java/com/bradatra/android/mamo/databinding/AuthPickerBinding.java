/*
 * Binds a picker row made of a container, an icon and a label, and gives the label and the icon
 * the same theme value. The constructor fills a three-slot array from tagged views, passes the
 * label to AuthPickerBase, and keeps the container and icon. It then calls invalidateAll, which
 * sets the one dirty bit and requests a rebind. executeBindings swaps the flags to zero under the
 * lock and applies the text color and image tint only when bit 0x1 was set.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;

public class AuthPickerBinding extends AuthPickerBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout pickerContainer;
    @NonNull
    private final ImageView pickerIcon;

    public AuthPickerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the container, slot 1 the icon and slot 2 the label. A count below 3 would
        // make the casts below read past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AuthPickerBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
        );
        // Clears the binding markers from each view once it has been mapped into the array.
        this.pickerLabel.setTag(null);
        this.pickerContainer = (LinearLayout) bindings[0];
        this.pickerContainer.setTag(null);
        this.pickerIcon = (ImageView) bindings[1];
        this.pickerIcon.setTag(null);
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
        // Reads the flags under the same lock that executeBindings uses, so a concurrent swap to
        // zero is seen in full.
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
        if ((dirtyFlags & 0x1L) != 0) {
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.pickerLabel, this.pickerLabel.getResources().getString(R.string.primary_tint_1_theme_color));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setImageTint(this.pickerIcon, this.pickerIcon.getResources().getString(R.string.primary_tint_1_theme_color));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * This layout declares no variables, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
