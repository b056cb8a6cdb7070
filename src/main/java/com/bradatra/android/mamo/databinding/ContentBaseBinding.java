/*
 * Abstract data-binding base with no view fields; it forwards the component, root view and local
 * field count to ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ContentBaseBinding extends ViewDataBinding {

    protected ContentBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
