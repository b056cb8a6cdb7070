/*
 * Holds final references to the content frame, title text and toolbar of one inflated layout. A
 * subclass constructor passes these views from the array it found in its root, and forwards the
 * component, root and observed-field count to ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class ContentFrameBaseBinding extends ViewDataBinding {
    
    public final FrameLayout contentFrame;
    public final TextView titleView;
    public final Toolbar toolbar;
    protected ContentFrameBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout contentFrame
        , TextView titleView
        , Toolbar toolbar
        ) {
            super(bindingComponent, root, localFieldCount);
            this.contentFrame = contentFrame;
            this.titleView = titleView;
            this.toolbar = toolbar;
    }
    
}
