/*
 * Exposes the views of a layout that pairs a nested channel logo binding with title, subtitle,
 * image and footer views, each set once in the constructor.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class BaseCircleLogoTextBinding extends ViewDataBinding {


    public final ChannelLogoBaseBinding logoLayout;
    public final TextView titleTextView;
    public final TextView subtitleTextView;
    public final ImageView imageView;
    public final TextView footerTextView;


    protected BaseCircleLogoTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ChannelLogoBaseBinding logoLayout
        , TextView titleTextView
        , TextView subtitleTextView
        , ImageView imageView
        , TextView footerTextView) {
        super(bindingComponent, root, localFieldCount);
        this.logoLayout = logoLayout;
        // The logo binding is registered as a child of this one, so its rebinds follow the outer
        // layout rather than running independently.
        setContainedBinding(this.logoLayout);
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.imageView = imageView;
        this.footerTextView = footerTextView;
    }

}
