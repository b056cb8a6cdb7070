/*
 * Abstract binding base exposing three public views of a picker layout: an error text, the
 * picker's inner layout and a title. Subclasses pass them positionally in the order errorText,
 * pickerLayout, titleText. Their array casts must follow that order, or the fields hold the wrong
 * views.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class AuthPickerLayoutBase extends ViewDataBinding {
    @NonNull
    public final TextView errorText;
    @NonNull
    public final LinearLayout pickerLayout;
    @NonNull
    public final TextView titleText;
    
    protected AuthPickerLayoutBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView errorText
        , LinearLayout pickerLayout
        , TextView titleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.errorText = errorText;
        this.pickerLayout = pickerLayout;
        this.titleText = titleText;
    }
}
