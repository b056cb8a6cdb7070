/*
 * Abstract binding base holding one CardView, stored after ViewDataBinding is set up.
 * RowStartPageCardSeeAllBinding supplies that card from slot 0 of its binding array.
 */
package com.bradatra.android.mamo.databinding;

import android.view.View;

public abstract class CardSeeAllBaseBinding extends android.databinding.ViewDataBinding {
    // views
    public final android.support.v7.widget.CardView cardView;

    protected CardSeeAllBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.support.v7.widget.CardView cardView
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.cardView = cardView;

    }

}
