package com.bradatra.android.mamo.databinding;

import android.view.View;

/**
 * Base for layouts exposing one relative layout. The subclass passes it from its own slot array.
 */
public abstract class RelativeBaseBinding extends android.databinding.ViewDataBinding {
    // views
    public final android.widget.RelativeLayout layout;

    protected RelativeBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.RelativeLayout layout
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.layout = layout;

    }

}
