/*
 * Holds final references to the seven views of an item list layout, among them a swipe-refresh
 * container wrapping a recycler view, a RequestView and a toolbar. Each is assigned once from the
 * subclass constructor's arguments in parameter order, while the component, root and
 * observed-field count go to ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.bradatra.android.mamo.ui.views.RequestView;

public abstract class ItemListBaseBinding extends ViewDataBinding {
    
    public final TextView emptyView;
    public final RecyclerView itemRecyclerView;
    public final RequestView requestView;
    public final TextView selectAllView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView headerTitle;
    public final Toolbar toolbar;
    protected ItemListBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView emptyView
        , RecyclerView itemRecyclerView
        , RequestView requestView
        , TextView selectAllView
        , SwipeRefreshLayout swipeRefreshLayout
        , TextView headerTitle
        , Toolbar toolbar
        ) {
            super(bindingComponent, root, localFieldCount);
            this.emptyView = emptyView;
            this.itemRecyclerView = itemRecyclerView;
            this.requestView = requestView;
            this.selectAllView = selectAllView;
            this.swipeRefreshLayout = swipeRefreshLayout;
            this.headerTitle = headerTitle;
            this.toolbar = toolbar;
    }
    
}
