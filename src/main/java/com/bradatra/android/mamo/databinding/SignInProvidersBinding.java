/*
 * Binds the sign-in providers section: an outer container, two dividers around a label, and a
 * providers list found by ID. The constructor maps five slots, gives the container and list to
 * SignInProvidersBase, keeps the dividers and label privately, and calls invalidateAll to set the
 * one dirty bit and request a rebind. executeBindings takes and clears the flags under the lock.
 * If bit 0x1 was set, it colors both dividers, sets the label key auth_signin_providers_or and
 * colors the label.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;

public class SignInProvidersBinding extends SignInProvidersBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The list has an ID but no binding tag, so it lands in slot 4 through this map and its
        // tag is never cleared.
        sViewsWithIds.put(R.id.signInProvidersList, 4);
    }
    // views
    @NonNull
    private final View bottomDivider;
    @NonNull
    private final TextView orLabel;
    @NonNull
    private final View topDivider;

    public SignInProvidersBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 3 hold the container, top divider, label and bottom divider; slot 4 holds the
        // list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SignInProvidersBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[4]
        );
        this.topDivider = (View) bindings[1];
        this.topDivider.setTag(null);
        this.orLabel = (TextView) bindings[2];
        this.orLabel.setTag(null);
        this.bottomDivider = (View) bindings[3];
        this.bottomDivider.setTag(null);
        this.providersContainer.setTag(null);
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
        if ((dirtyFlags & 0x1L) != 0) {
            // Both dividers use primary_tint_2, while the label text uses primary_tint_0.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.topDivider, this.topDivider.getResources().getString(R.string.primary_tint_2_theme_color));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.orLabel, "auth_signin_providers_or");
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.orLabel, this.orLabel.getResources().getString(R.string.primary_tint_0_theme_color));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.bottomDivider, this.bottomDivider.getResources().getString(R.string.primary_tint_2_theme_color));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * This layout declares no variables, so any id returns false.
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
