/*
 * Abstract binding base exposing an UnderlineButton and a text label as public final views. The
 * constructor passes the root and local field count to ViewDataBinding, then stores the button and
 * the label from its arguments. Callers must therefore pass the two views by position in that
 * order.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.bradatra.android.mamo.ui.views.UnderlineButton;

public abstract class SecondaryButtonBase extends ViewDataBinding {
    @NonNull
    public final UnderlineButton secondaryButton;
    @NonNull
    public final TextView secondaryLabel;
    
    protected SecondaryButtonBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , UnderlineButton secondaryButton
        , TextView secondaryLabel
        ) {
        super(bindingComponent, root, localFieldCount);
        this.secondaryButton = secondaryButton;
        this.secondaryLabel = secondaryLabel;
    }
}
