/*
 * Holds the subscription list screen's scroll container, RecyclerView and request status view as
 * public final fields. A subclass finds them in the inflated layout and passes them to the
 * protected constructor. The constructor forwards bindingComponent, root and localFieldCount to
 * ViewDataBinding and stores the rest unchanged.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradatra.android.mamo.ui.views.RequestView;

public abstract class SubscriptionBinding extends ViewDataBinding {
    public final NestedScrollView subscriptionListContentView;
    public final RecyclerView subscriptionRecyclerView;
    public final RequestView subscriptionRequestView;
    protected SubscriptionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, NestedScrollView subscriptionListContentView, RecyclerView subscriptionRecyclerView, RequestView subscriptionRequestView) {
        super(bindingComponent, root, localFieldCount);
        this.subscriptionListContentView = subscriptionListContentView;
        this.subscriptionRecyclerView = subscriptionRecyclerView;
        this.subscriptionRequestView = subscriptionRequestView;
    }
}
