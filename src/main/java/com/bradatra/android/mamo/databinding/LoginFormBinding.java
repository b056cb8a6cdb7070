/*
 * Binds the login form root: a newsletter checkbox inside its container, plus five included
 * layouts, auth_above_input, auth_signin_providers, the email and password input layouts, and
 * auth_below_input. The constructor maps seven slots, stores the checkbox and container through
 * NewsletterOptInBase and registers each included binding as a child. It then calls invalidateAll,
 * which sets this binding's dirty bit and invalidates every child before requesting a rebind.
 * executeBindings applies the checkbox label and colors when its own bit was set, then runs the
 * children in a fixed order.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.bradatra.aliceoid.R;

public class LoginFormBinding extends NewsletterOptInBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // All five includes sit under the root view at slot 0 and take slots 2 to 6. Layout names,
        // slot numbers and layout resources are matched by position across the three arrays, so
        // reordering one array without the others pairs a layout with the wrong slot.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"auth_above_input", "auth_signin_providers", "mamo_input_email_layout", "mamo_input_password_layout", "auth_below_input"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {R.layout.auth_above_input, R.layout.auth_signin_providers, R.layout.mamo_input_email_layout,
                R.layout.mamo_input_password_layout, R.layout.auth_below_input});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.bradatra.android.mamo.databinding.TwoTextLayoutBinding authAboveInput;
    @NonNull
    private final com.bradatra.android.mamo.databinding.LoginButtonsBase authBelowInput;
    @NonNull
    private final com.bradatra.android.mamo.databinding.AuthEmailInputBaseBinding emailInput;
    @NonNull
    private final com.bradatra.android.mamo.databinding.AuthPasswordInputBaseBinding passwordInput;
    @NonNull
    private final com.bradatra.android.mamo.databinding.SignInProvidersBase signInProviders;

    public LoginFormBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LoginFormBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (LinearLayout) bindings[0]
        );
        this.newsletterCheckBox.setTag(null);
        this.newsletterContainer.setTag(null);
        // Following the include arrays above, slot 2 holds auth_above_input, 3 the providers, 4
        // the email input, 5 the password input and 6 auth_below_input.
        this.authAboveInput = (com.bradatra.android.mamo.databinding.TwoTextLayoutBinding) bindings[2];
        setContainedBinding(this.authAboveInput);
        this.authBelowInput = (com.bradatra.android.mamo.databinding.LoginButtonsBase) bindings[6];
        setContainedBinding(this.authBelowInput);
        this.emailInput = (com.bradatra.android.mamo.databinding.AuthEmailInputBaseBinding) bindings[4];
        setContainedBinding(this.emailInput);
        this.passwordInput = (com.bradatra.android.mamo.databinding.AuthPasswordInputBaseBinding) bindings[5];
        setContainedBinding(this.passwordInput);
        this.signInProviders = (com.bradatra.android.mamo.databinding.SignInProvidersBase) bindings[3];
        setContainedBinding(this.signInProviders);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Every child is invalidated after the own bit is set, so one call marks the whole form
        // for rebinding.
        authAboveInput.invalidateAll();
        authBelowInput.invalidateAll();
        emailInput.invalidateAll();
        passwordInput.invalidateAll();
        signInProviders.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are asked one by one, and only after the own flags are zero. The first
        // child with pending work ends the search, so later children are not queried.
        if (authAboveInput.hasPendingBindings()) {
            return true;
        }
        if (authBelowInput.hasPendingBindings()) {
            return true;
        }
        if (emailInput.hasPendingBindings()) {
            return true;
        }
        if (passwordInput.hasPendingBindings()) {
            return true;
        }
        if (signInProviders.hasPendingBindings()) {
            return true;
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
            // The checkbox gets the label key auth_check_newsletters and a text color, and its
            // container gets a background color, all in the same pass on bit 0x1.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.newsletterCheckBox, "auth_check_newsletters");
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setCheckBoxTextColor(this.newsletterCheckBox, this.newsletterCheckBox.getResources().getString(R.string.primary_tint_1_theme_color));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.newsletterContainer, this.newsletterContainer.getResources().getString(R.string.secondary_tint_0_theme_color));
        }
        // Child bindings run after the parent's own values on every call, whether or not the
        // parent's bit was set, in the order above, below, email, password, providers.
        executeBindingsOn(authAboveInput);
        executeBindingsOn(authBelowInput);
        executeBindingsOn(emailInput);
        executeBindingsOn(passwordInput);
        executeBindingsOn(signInProviders);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * The local field count is 0, so there are no observed fields and no change notification is
     * handled here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
