/*
 * Abstract binding base exposing a RelativeLayout and a RecyclerView, both assigned by the
 * protected constructor. StartPageRowLoadingBinding fills them from binding slots 0 and 2.
 */
package com.bradatra.android.mamo.databinding;

import android.view.View;

public abstract class SeeAllHeaderBaseBinding extends android.databinding.ViewDataBinding {
    // views
    public final android.widget.RelativeLayout layout;
    public final android.support.v7.widget.RecyclerView recyclerView;

    protected SeeAllHeaderBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.RelativeLayout layout
        , android.support.v7.widget.RecyclerView recyclerView
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.layout = layout;
        this.recyclerView = recyclerView;

    }

}
