/*
 * Holds final references to a title, a subtitle and a FlexboxLayout container of one inflated
 * layout. A subclass constructor assigns them once and passes its first three arguments straight
 * to ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

public abstract class ExtraInfoBaseBinding extends ViewDataBinding {
    
    public final TextView titleView;
    public final FlexboxLayout extraInfoHolder;
    public final TextView subtitleView;
    protected ExtraInfoBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleView
        , FlexboxLayout extraInfoHolder
        , TextView subtitleView
        ) {
            super(bindingComponent, root, localFieldCount);
            this.titleView = titleView;
            this.extraInfoHolder = extraInfoHolder;
            this.subtitleView = subtitleView;
    }
    
}
