/*
 * Exposes the terms dialog's sign-up button, title text and icon as public final fields for dialog
 * code. A subclass finds them in the inflated layout and passes them to the protected constructor.
 * The constructor forwards the first three arguments to ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class TermsDialogBinding extends ViewDataBinding {
    public final Button signUpButton;
    public final TextView termsDialogTitle;
    public final ImageView termsDialogIcon;
    protected TermsDialogBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Button signUpButton, TextView termsDialogTitle, ImageView termsDialogIcon) {
        super(bindingComponent, root, localFieldCount);
        this.signUpButton = signUpButton;
        this.termsDialogTitle = termsDialogTitle;
        this.termsDialogIcon = termsDialogIcon;
    }
}
