/*
 * Abstract binding base for a card that holds an AuthButton, a LinearLayout and a RecyclerView
 * next to the card itself. The constructor order is card, button, layout, recycler, which differs
 * from the field order. A subclass must follow the parameter list:
 * RowStartPageFavouritesHeaderBinding passes binding slots 0, 7, 6 and 5 in that order.
 */
package com.bradatra.android.mamo.databinding;

import android.view.View;

public abstract class FavouritesBaseBinding extends android.databinding.ViewDataBinding {
    // views
    public final com.bradatra.android.mamo.common.views.AuthButton authButton;
    public final android.widget.LinearLayout layout;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.support.v7.widget.CardView cardView;

    protected FavouritesBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.support.v7.widget.CardView cardView
        , com.bradatra.android.mamo.common.views.AuthButton authButton
        , android.widget.LinearLayout layout
        , android.support.v7.widget.RecyclerView recyclerView
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.cardView = cardView;
        this.authButton = authButton;
        this.layout = layout;
        this.recyclerView = recyclerView;

    }

}
