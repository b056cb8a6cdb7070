/*
 * Base binding type for a layout with one AppCompatCheckBox. The constructor passes the
 * data-binding setup to ViewDataBinding and keeps the check box as a public final field.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;

abstract public class AbstractCheckBoxBinding extends ViewDataBinding {

    public final AppCompatCheckBox checkBox;

    protected AbstractCheckBoxBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatCheckBox checkBox) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
    }
}
