/*
 * Binds a layout with several root views: a login button, a subtitle, an UnderlineButton and a
 * button container between two spacers, with a terms-and-conditions layout included inside the
 * container. The constructor maps seven slots over all roots, registers the included binding as a
 * child and sets its own dirty bit through invalidateAll, which also invalidates the child.
 * hasPendingBindings and executeBindings cover both levels. When its bit is set, the parent
 * applies a label and text color to the UnderlineButton; it then always asks the child to run its
 * own pending work.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.Space;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.views.AuthButton;
import com.bradatra.android.mamo.ui.views.UnderlineButton;

public class LoginButtonsBinding extends LoginButtonsBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in total: the container at slot 5 includes the
        // onboarding_terms_and_condition layout, and that layout's binding is stored in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(5,
            new String[] {"onboarding_terms_and_condition"},
            new int[] {6},
            new int[] {R.layout.onboarding_terms_and_condition});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final Space bottomSpacer;
    @NonNull
    private final Space topSpacer;
    @NonNull
    private final OnboardingTermsBaseBinding termsAndConditions;

    public LoginButtonsBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private LoginButtonsBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View[] root, @NonNull Object[] bindings) {
        super(bindingComponent, root[0]
            , 0
            , (AuthButton) bindings[3]
            , (TextView) bindings[1]
            , (UnderlineButton) bindings[4]
            , (LinearLayout) bindings[5]
        );
        this.loginButton.setTag(null);
        this.subtitleText.setTag(null);
        this.underlineButton.setTag(null);
        this.topSpacer = (Space) bindings[0];
        this.topSpacer.setTag(null);
        this.bottomSpacer = (Space) bindings[2];
        this.bottomSpacer.setTag(null);
        // setContainedBinding marks this binding as the child's container, so rebind requests from
        // the included layout are routed through this one.
        this.termsAndConditions = (OnboardingTermsBaseBinding) bindings[6];
        setContainedBinding(this.termsAndConditions);
        this.buttonContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, so a full invalidation also re-applies the included terms
        // layout.
        termsAndConditions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked only when this binding's own flags are zero; pending work at either
        // level makes the answer true.
        if (termsAndConditions.hasPendingBindings()) {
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
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.underlineButton, "login_forgot_password");
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.underlineButton, this.underlineButton.getResources().getString(R.string.primary_tint_1_theme_color));
        }
        // Runs even when this binding had nothing to apply, so the child applies its own dirty
        // state independently.
        executeBindingsOn(termsAndConditions);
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
