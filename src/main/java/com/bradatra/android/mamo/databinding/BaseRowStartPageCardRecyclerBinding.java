/*
 * Exposes the card and recycler view of a start-page row. StartPageRowBinding and
 * StartPageRowWithHeaderBinding both extend it, and each reads the two views from different
 * indexes of its own mapped view array.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseRowStartPageCardRecyclerBinding extends ViewDataBinding {


    public final CardView cardView;
    public final RecyclerView recyclerView;


    protected BaseRowStartPageCardRecyclerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CardView cardView
        , RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.recyclerView = recyclerView;
    }

}
