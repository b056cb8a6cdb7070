/*
 * Abstract binding base exposing a checkbox and the layout that contains it as public views.
 * LoginFormBinding extends it and passes the checkbox, then the container, in that positional
 * order to the constructor below.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

public abstract class NewsletterOptInBase extends ViewDataBinding {
    @NonNull
    public final CheckBox newsletterCheckBox;
    @NonNull
    public final LinearLayout newsletterContainer;
    
    protected NewsletterOptInBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , CheckBox newsletterCheckBox
        , LinearLayout newsletterContainer
        ) {
        super(bindingComponent, root, localFieldCount);
        this.newsletterCheckBox = newsletterCheckBox;
        this.newsletterContainer = newsletterContainer;
    }
}
