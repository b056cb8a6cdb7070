/*
 * Abstract binding base holding one public UnderlineButton. A subclass supplies the button,
 * together with the root and the local field count that go to ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.bradatra.android.mamo.ui.views.UnderlineButton;

public abstract class ForgotPasswordBase extends ViewDataBinding {
    @NonNull
    public final UnderlineButton forgotPasswordButton;
    
    protected ForgotPasswordBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , UnderlineButton forgotPasswordButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.forgotPasswordButton = forgotPasswordButton;
    }
}
