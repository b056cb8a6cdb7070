/*
 * Abstract binding base that holds one public label view for a picker layout. A subclass finds the
 * view and passes it to this constructor, together with its root and local field count, which go
 * on to ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

public abstract class AuthPickerBase extends ViewDataBinding {
    @NonNull
    public final TextView pickerLabel;
    
    protected AuthPickerBase(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView pickerLabel
        ) {
        super(bindingComponent, root, localFieldCount);
        this.pickerLabel = pickerLabel;
    }
}
