/*
 * Base binding type for the search results screen, exposing the request view and the results
 * RecyclerView as public fields that subclasses fill from the mapped views.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradatra.android.mamo.ui.views.RequestView;

public abstract class SearchResultsBinding extends ViewDataBinding {
    public final RequestView requestView;
    public final RecyclerView recyclerView;

    /**
     * The argument order, requestView then recyclerView, must match the order of the cast array
     * slots that the subclass passes to super.
     */
    protected SearchResultsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , RequestView requestView
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.requestView = requestView;
        this.recyclerView = recyclerView;
    }

}
