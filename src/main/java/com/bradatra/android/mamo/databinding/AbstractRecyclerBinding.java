/*
 * Base binding type for a layout with one RecyclerView. The constructor passes setup to
 * ViewDataBinding and exposes the recycler as a public final field.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected AbstractRecyclerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
