/*
 * Holds a final reference to a RadioGroup from an inflated layout, set by a subclass constructor
 * that forwards the component, root and observed-field count to ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RadioGroup;

public abstract class RadioGroupBaseBinding extends ViewDataBinding {
    
    public final RadioGroup radioGroup;
    protected RadioGroupBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RadioGroup radioGroup
        ) {
            super(bindingComponent, root, localFieldCount);
            this.radioGroup = radioGroup;
    }
    
}
