/*
 * Abstract binding for a list screen that exposes four views, set once by a subclass constructor:
 * a FastScrollRecyclerView list, a RequestView, a title TextView and a Toolbar. It has no inflate
 * helper and no binding logic of its own.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ListScreenBinding extends ViewDataBinding {

    protected ListScreenBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , com.l4digital.fastscroll.FastScrollRecyclerView list
        , com.bradatra.android.mamo.ui.views.RequestView requestView
        , android.widget.TextView title
        , android.support.v7.widget.Toolbar toolbar
        ) {
        // The views are assigned only after the ViewDataBinding constructor returns.
        super(bindingComponent, root_, localFieldCount);
        this.list = list;
        this.requestView = requestView;
        this.title = title;
        this.toolbar = toolbar;
    }

    // views
    public final com.l4digital.fastscroll.FastScrollRecyclerView list;
    public final com.bradatra.android.mamo.ui.views.RequestView requestView;
    public final android.widget.TextView title;
    public final android.support.v7.widget.Toolbar toolbar;
}
