/*
 * Abstract binding base exposing an ImageView and a TextView, both assigned by the protected
 * constructor after ViewDataBinding is initialised. ImageTextRowBinding supplies them from binding
 * slots 1 and 2.
 */
package com.bradatra.android.mamo.databinding;

import android.view.View;

public abstract class ImageTextBaseBinding extends android.databinding.ViewDataBinding {
    // views
    public final android.widget.ImageView imageView;
    public final android.widget.TextView textView;

    protected ImageTextBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.ImageView imageView
        , android.widget.TextView textView
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;

    }

}
