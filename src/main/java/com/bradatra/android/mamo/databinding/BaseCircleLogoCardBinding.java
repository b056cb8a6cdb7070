/*
 * Exposes the views of a card that contains a nested channel logo layout; the logo's own binding
 * is kept as a child, and CircleLogoCardBinding supplies all four references from its mapped view
 * array.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BaseCircleLogoCardBinding extends ViewDataBinding {


    public final CardView cardView;
    public final ChannelLogoBaseBinding logoLayout;
    public final ImageView imageView;
    public final TextView textView;


    protected BaseCircleLogoCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CardView cardView
        , ChannelLogoBaseBinding logoLayout
        , ImageView imageView
        , TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.logoLayout = logoLayout;
        // Registering the logo binding as contained ties it to this binding as its parent, so
        // subclasses can drive its rebinds through executeBindingsOn instead of leaving it to bind
        // on its own.
        setContainedBinding(this.logoLayout);
        this.imageView = imageView;
        this.textView = textView;
    }

}
