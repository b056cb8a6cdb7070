/*
 * Abstract binding base that exposes title, subtitle and time TextViews as final fields assigned
 * once in the constructor, with no inflate helper and no binding logic of its own.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class TitleBlockBaseBinding extends ViewDataBinding {

    protected TitleBlockBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.TextView title
        , android.widget.TextView subtitle
        , android.widget.TextView time
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.time = time;
    }

    // views
    public final android.widget.TextView title;
    public final android.widget.TextView subtitle;
    public final android.widget.TextView time;
}
