/*
 * Exposes a CardView card and an ImageView image from the viewable_simple_metadata_poster_view
 * layout and inflates that layout through DataBindingUtil. The three-argument inflate() supplies
 * the default binding component and calls the four-argument one, which casts the returned binding
 * to this type.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.widget.ImageView;

public abstract class ViewableSimpleMetadataPosterViewBinding extends ViewDataBinding {

  // views
  public final CardView card;
  public final ImageView image;

  /**
   * The parameters come image first and card second, the reverse of the field declarations, so
   * subclasses must pass them in that order.
   */
  protected ViewableSimpleMetadataPosterViewBinding(android.databinding.DataBindingComponent bindingComponent,
        android.view.View root, int localFieldCount, ImageView image,
        CardView card) {
    super(bindingComponent, root, localFieldCount);
    this.image = image;
    this.card = card;
  }
  public static ViewableSimpleMetadataPosterViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ViewableSimpleMetadataPosterViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    // The cast throws ClassCastException if the binding for this layout is of another type.
    return (ViewableSimpleMetadataPosterViewBinding)android.databinding.DataBindingUtil.inflate(inflater, com.bradatra.aliceoid.R.layout.viewable_simple_metadata_poster_view, root, attachToRoot, bindingComponent);
  }
}
