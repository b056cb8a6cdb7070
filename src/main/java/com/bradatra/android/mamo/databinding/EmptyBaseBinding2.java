/*
 * Abstract binding base with no view references; it passes the binding component, root view and
 * local field count straight to ViewDataBinding, and ColoredTextBinding extends it.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class EmptyBaseBinding2 extends ViewDataBinding {

    protected EmptyBaseBinding2(DataBindingComponent bindingComponent, View root_, int localFieldCount
        ) {
        super(bindingComponent, root_, localFieldCount);
    }
}
