/*
 * Abstract binding base exposing one TextView named seeAllText. RowStartPageSeeAllItemsBinding
 * supplies it from binding slot 2.
 */
package com.bradatra.android.mamo.databinding;

import android.view.View;

public abstract class SeeAllItemsBaseBinding extends android.databinding.ViewDataBinding {
    // views
    public final android.widget.TextView seeAllText;

    protected SeeAllItemsBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.TextView seeAllText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.seeAllText = seeAllText;

    }

}
