/*
 * Abstract binding base that exposes one public TextView, text; SeeAllItemsBinding passes it in
 * from slot 2 of its mapped views.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class SingleTextBaseBinding2 extends ViewDataBinding {

    protected SingleTextBaseBinding2(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.TextView text
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.text = text;
    }

    // views
    public final android.widget.TextView text;
}
