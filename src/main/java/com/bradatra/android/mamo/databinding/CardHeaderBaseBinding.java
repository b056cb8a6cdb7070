/*
 * Abstract binding base exposing a title TextView and a header RelativeLayout. The constructor
 * takes the text view before the layout, so a subclass must pass its arguments in that order.
 */
package com.bradatra.android.mamo.databinding;

import android.view.View;

public abstract class CardHeaderBaseBinding extends android.databinding.ViewDataBinding {
    // views
    public final android.widget.RelativeLayout headerLayout;
    public final android.widget.TextView titleText;

    protected CardHeaderBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.TextView titleText
        , android.widget.RelativeLayout headerLayout
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.titleText = titleText;
        this.headerLayout = headerLayout;

    }

}
