/*
 * Base binding type for the poster layout that exposes its image view as a public field, while a
 * subclass maps the views and applies bindings.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;

public abstract class DetailsPosterBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the mapped view array, so callers can load images into
     * it without a view lookup.
     */
    public final ImageView posterImage;

    protected DetailsPosterBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageView posterImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.posterImage = posterImage;
    }

}
