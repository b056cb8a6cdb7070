/*
 * Abstract binding for the module error layout that exposes its title, divider and container
 * views; ModuleErrorBinding fills them from its mapped view array.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ModuleErrorBaseBinding extends ViewDataBinding {

    protected ModuleErrorBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.TextView title
        , android.view.View divider
        , android.widget.LinearLayout container
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.title = title;
        this.divider = divider;
        this.container = container;
    }

    // views
    public final android.widget.TextView title;
    public final android.view.View divider;
    public final android.widget.LinearLayout container;
}
