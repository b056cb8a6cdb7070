/*
 * Holds the clear TextView and the list LinearLayout as public final fields, set once from the
 * constructor's arguments. A subclass locates the views and passes them in, together with the
 * local field count that goes on to ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The search history block: the clear action and the list the rows go into.
 */
public abstract class SearchHistoryBinding extends ViewDataBinding {
    public final android.widget.TextView searchHistoryClearTv;
    public final android.widget.LinearLayout searchHistoryList;

    protected SearchHistoryBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.TextView searchHistoryClearTv
            , android.widget.LinearLayout searchHistoryList) {
        super(bindingComponent, root, localFieldCount);
        this.searchHistoryClearTv = searchHistoryClearTv;
        this.searchHistoryList = searchHistoryList;
    }
}
