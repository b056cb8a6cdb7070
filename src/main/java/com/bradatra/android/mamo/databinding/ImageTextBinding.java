/*
 * Keeps final references to a badge's image and text views. A subclass finds them in the inflated
 * layout and passes them in once through the protected constructor, and ViewDataBinding receives
 * the remaining three arguments.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ImageTextBinding extends ViewDataBinding {
    public final ImageView badgeImage;
    public final TextView badgeText;
    protected ImageTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView badgeImage, TextView badgeText) {
        super(bindingComponent, root, localFieldCount);
        this.badgeImage = badgeImage;
        this.badgeText = badgeText;
    }
}
