/*
 * Holds final references to a toolbar, a play image and a title text of an inflated layout. A
 * subclass constructor assigns them once and passes its first three arguments to ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ToolbarBaseBinding extends ViewDataBinding {
    
    public final Toolbar toolbar;
    public final ImageView playButton;
    public final TextView titleView;
    protected ToolbarBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , Toolbar toolbar
        , ImageView playButton
        , TextView titleView
        ) {
            super(bindingComponent, root, localFieldCount);
            this.toolbar = toolbar;
            this.playButton = playButton;
            this.titleView = titleView;
    }
    
}
