/*
 * Abstract binding base exposing one CardView to subclasses. Its constructor passes the binding
 * component, root view and local-field count to ViewDataBinding, then stores the card.
 */
package com.bradatra.android.mamo.databinding;

import android.view.View;

public abstract class CardBaseBinding extends android.databinding.ViewDataBinding {
    // views
    public final android.support.v7.widget.CardView cardView;

    protected CardBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.support.v7.widget.CardView cardView
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.cardView = cardView;

    }

}
