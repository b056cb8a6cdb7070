/*
 * Abstract binding base holding a public checkbox and its error text. The constructor takes
 * errorText before checkBox, so a subclass must cast its array slots in that order, or each field
 * receives the wrong view.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public abstract class CheckboxErrorBase extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final TextView errorText;
    
    protected CheckboxErrorBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView errorText
        , CheckBox checkBox
        ) {
        super(bindingComponent, root, localFieldCount);
        this.errorText = errorText;
        this.checkBox = checkBox;
    }
}
