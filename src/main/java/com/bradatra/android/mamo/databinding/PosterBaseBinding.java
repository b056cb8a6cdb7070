/*
 * Abstract binding base that holds one ImageView, poster, which PosterBinding supplies from slot 0
 * of its mapped views.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class PosterBaseBinding extends ViewDataBinding {

    protected PosterBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.ImageView poster
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.poster = poster;
    }

    // views
    public final android.widget.ImageView poster;
}
