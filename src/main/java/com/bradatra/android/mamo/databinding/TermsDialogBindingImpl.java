/*
 * Binds the terms dialog layout together with an included onboarding terms layout whose binding it
 * owns. mapBindings fills seven slots: tagged views in 0 to 4, the included binding in 5 and the
 * icon by id in 6. The base class exposes only some of these views; the root, the register title
 * and the dialog message are kept privately. A pass applies constant theme colours and label keys
 * and then always runs the included binding, and invalidation and pending checks are forwarded to
 * it as well.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.android.mamo.common.config.ThemeColorBinder;
import com.bradatra.aliceoid.R;

public class TermsDialogBindingImpl extends TermsDialogBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root in slot 0 includes layout onboarding_terms_and_condition, and that layout's
        // binding goes to slot 5 of the seven.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"onboarding_terms_and_condition"},
            new int[] {5},
            new int[] {R.layout.onboarding_terms_and_condition});
        sViewsWithIds = new SparseIntArray();
        // The icon is matched by the id termsDialogIconIv, while its public field is named
        // termsDialogIcon.
        sViewsWithIds.put(R.id.termsDialogIconIv, 6);
    }
    // views
    private final LinearLayout termsDialogLayout;
    private final OnboardingTermsBaseBinding onboardingTermsBinding;
    private final TextView registerTitle;
    private final TextView termsDialogMessage;

    public TermsDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TermsDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (TextView) bindings[2]
            , (ImageView) bindings[6]
            );
        this.termsDialogLayout = (LinearLayout) bindings[0];
        this.termsDialogLayout.setTag(null);
        // This must be assigned before invalidateAll runs at the end of the constructor, because
        // invalidateAll calls onboardingTermsBinding.invalidateAll and would otherwise dereference
        // null.
        this.onboardingTermsBinding = (OnboardingTermsBaseBinding) bindings[5];
        // Registering the child routes its rebind requests through this binding.
        setContainedBinding(this.onboardingTermsBinding);
        this.registerTitle = (TextView) bindings[1];
        this.registerTitle.setTag(null);
        this.termsDialogMessage = (TextView) bindings[3];
        this.termsDialogMessage.setTag(null);
        this.signUpButton.setTag(null);
        this.termsDialogTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated first, then a single rebind is requested that covers both
        // layouts.
        onboardingTermsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes this binding report pending too, because executeBindings
        // runs the child's bindings.
        if (onboardingTermsBinding.hasPendingBindings()) {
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
        // On a pass with bit 0x1 set, the root gets a background colour and the register title and
        // message each get a label key and a colour. The sign-up button gets only a label key, and
        // the dialog title gets only a colour.
        if ((dirtyFlags & 0x1L) != 0) {
            ThemeColorBinder.setBackgroundColor((View) this.termsDialogLayout, this.termsDialogLayout.getResources().getString(R.string.secondary_tint_0_theme_color));
            ThemeColorBinder.setTextLabel(this.registerTitle, "register_title");
            ThemeColorBinder.setTextColor(this.registerTitle, this.registerTitle.getResources().getString(R.string.primary_light_color));
            ThemeColorBinder.setTextLabel(this.termsDialogMessage, "auth_terms_dialog_message");
            ThemeColorBinder.setTextColor(this.termsDialogMessage, this.termsDialogMessage.getResources().getString(R.string.primary_tint_0_theme_color));
            ThemeColorBinder.setTextLabel(this.signUpButton, "auth_terms_dialog_sign_up");
            ThemeColorBinder.setTextColor(this.termsDialogTitle, this.termsDialogTitle.getResources().getString(R.string.primary_tint_0_theme_color));
        }
        // This runs even when this binding had no dirty bits, so the included layout's own pending
        // changes are applied on every pass.
        executeBindingsOn(this.onboardingTermsBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The layout declares no variables, so any id is refused.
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
