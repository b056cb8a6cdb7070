/*
 * Base binding type that holds two ImageViews, primaryImage and secondaryImage. The subclass
 * decides which found view goes into each slot, and the constructor only stores them after
 * ViewDataBinding setup.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

public abstract class AbstractImageViewsBinding extends ViewDataBinding {

    public final ImageView primaryImage;
    public final ImageView secondaryImage;

    protected AbstractImageViewsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView primaryImage, ImageView secondaryImage) {
        super(bindingComponent, root, localFieldCount);
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }
}
