/*
 * Abstract binding base with no view fields; it forwards the component, root and local field count
 * to ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ToolbarBaseBinding2 extends ViewDataBinding {

    protected ToolbarBaseBinding2(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
