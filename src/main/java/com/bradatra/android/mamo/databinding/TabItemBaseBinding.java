/*
 * Abstract binding base for a tab item that holds an icon ImageView and a title TextView;
 * TabItemBinding sets both once in the constructor from its id-mapped slots.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class TabItemBaseBinding extends ViewDataBinding {

    protected TabItemBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView title
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    // views
    public final android.widget.ImageView icon;
    public final android.widget.TextView title;
}
