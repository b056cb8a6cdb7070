package com.bradatra.android.mamo.databinding;

import android.view.View;

/**
 * Base for layouts exposing one recycler view. The subclass passes it from its own slot array.
 */
public abstract class RecyclerBaseBinding extends android.databinding.ViewDataBinding {
    // views
    public final android.support.v7.widget.RecyclerView recyclerView;

    protected RecyclerBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.support.v7.widget.RecyclerView recyclerView
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.recyclerView = recyclerView;

    }

}
