/*
 * Abstract binding base exposing a text input layout and an edit text as public views. Its
 * constructor takes the edit text first and the layout second, so subclasses must pass their array
 * slots in that order to store each view in the matching field.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.bradatra.android.mamo.ui.views.AuthEditText;
import com.bradatra.android.mamo.ui.views.AuthTextInputLayout;

public abstract class InputBase extends ViewDataBinding {
    @NonNull
    public final AuthEditText authEditText;
    @NonNull
    public final AuthTextInputLayout authInputLayout;
    
    protected InputBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , AuthEditText authEditText
        , AuthTextInputLayout authInputLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.authEditText = authEditText;
        this.authInputLayout = authInputLayout;
    }
}
