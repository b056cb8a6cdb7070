/*
 * Binds a titled picker layout with an icon, a divider, an inner layout and an error text, and
 * tints the title, icon and divider from theme strings. The static map lets mapBindings place two
 * views found by resource ID, the inner layout and the error text, at slots 4 and 5. Tagged views
 * fill slots 0 to 3. The constructor hands three views to AuthPickerLayoutBase and keeps the rest
 * privately. invalidateAll then sets the one dirty bit and requests a rebind, and executeBindings
 * later consumes that bit.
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

public class AuthPickerLayoutBinding extends AuthPickerLayoutBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives slot numbers to views that are located by ID rather than by binding tag. Because
        // these views carry no tag, the constructor never clears tags on errorText or
        // pickerLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.authPickerLayout, 4);
        sViewsWithIds.put(R.id.authPickerErrorTv, 5);
    }
    // views
    @NonNull
    private final View pickerDivider;
    @NonNull
    private final ImageView pickerIcon;
    @NonNull
    private final LinearLayout pickerLayoutContainer;

    public AuthPickerLayoutBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots in total: four tagged views plus the two views mapped by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AuthPickerLayoutBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[1]
        );
        this.titleText.setTag(null);
        this.pickerLayoutContainer = (LinearLayout) bindings[0];
        this.pickerLayoutContainer.setTag(null);
        this.pickerIcon = (ImageView) bindings[2];
        this.pickerIcon.setTag(null);
        this.pickerDivider = (View) bindings[3];
        this.pickerDivider.setTag(null);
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
        // The title and icon share primary_tint_2, while the divider takes primary_tint_3. All
        // three are applied together on the first pass and after each invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.titleText, this.titleText.getResources().getString(R.string.primary_tint_2_theme_color));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setImageTint(this.pickerIcon, this.pickerIcon.getResources().getString(R.string.primary_tint_2_theme_color));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.pickerDivider, this.pickerDivider.getResources().getString(R.string.primary_tint_3_theme_color));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * The local field count passed up is 0, so no observable fields are registered and no change
     * is ever handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
