/*
 * Gives start-page code the list, the request status view and the swipe-to-refresh container as
 * public final fields. The protected constructor stores them once from views a subclass has found
 * in the inflated layout. ViewDataBinding receives the first three arguments, and a view passed as
 * null stays null.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradatra.android.mamo.ui.views.RequestView;

public abstract class StartPageBinding extends ViewDataBinding {
    public final RecyclerView startPageRecyclerView;
    public final RequestView startPageRequestView;
    public final SwipeRefreshLayout startPageSwipeRefresh;
    protected StartPageBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView startPageRecyclerView, RequestView startPageRequestView, SwipeRefreshLayout startPageSwipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.startPageRecyclerView = startPageRecyclerView;
        this.startPageRequestView = startPageRequestView;
        this.startPageSwipeRefresh = startPageSwipeRefresh;
    }
}
