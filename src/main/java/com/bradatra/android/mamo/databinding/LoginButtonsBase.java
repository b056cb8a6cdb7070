/*
 * Abstract binding base exposing the login button, a subtitle text, an UnderlineButton and the
 * button container as public final views. The constructor parameters arrive as loginButton,
 * subtitleText, underlineButton, buttonContainer, which is not the field order. Subclass casts
 * must follow the parameter order, because all four are passed by position.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.android.mamo.common.views.AuthButton;
import com.bradatra.android.mamo.ui.views.UnderlineButton;

public abstract class LoginButtonsBase extends ViewDataBinding {
    @NonNull
    public final AuthButton loginButton;
    @NonNull
    public final LinearLayout buttonContainer;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final UnderlineButton underlineButton;
    
    /**
     * The container comes last among the arguments even though its field is declared second.
     */
    protected LoginButtonsBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , AuthButton loginButton
        , TextView subtitleText
        , UnderlineButton underlineButton
        , LinearLayout buttonContainer
        ) {
        super(bindingComponent, root, localFieldCount);
        this.loginButton = loginButton;
        this.buttonContainer = buttonContainer;
        this.subtitleText = subtitleText;
        this.underlineButton = underlineButton;
    }
}
