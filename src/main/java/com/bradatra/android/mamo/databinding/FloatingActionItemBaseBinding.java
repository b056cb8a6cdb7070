/*
 * Abstract binding for the floating action item layout that holds the holder and label views and
 * offers static inflate helpers. Both inflate overloads end in DataBindingUtil.inflate with
 * R.layout.view_floating_action_item, so the concrete class returned depends on which binding
 * class that layout is mapped to.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradatra.aliceoid.R;

public abstract class FloatingActionItemBaseBinding extends ViewDataBinding {

    protected FloatingActionItemBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.FrameLayout holder
        , android.widget.TextView label
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.holder = holder;
        this.label = label;
    }

    // views
    public final android.widget.FrameLayout holder;
    public final android.widget.TextView label;

    /**
     * Uses whatever component was last installed with DataBindingUtil.setDefaultComponent, then
     * delegates to the four-argument overload.
     */
    public static FloatingActionItemBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static FloatingActionItemBaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the layout's binding is not a
        // FloatingActionItemBaseBinding.
        return ((FloatingActionItemBaseBinding)DataBindingUtil.inflate(inflater, R.layout.view_floating_action_item, parent,
            attachToParent, bindingComponent));
    }
}
