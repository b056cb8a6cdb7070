/*
 * An abstract binding that exposes one ImageView as image. The protected constructor passes the
 * component, root and local field count to ViewDataBinding and stores the view.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

public abstract class ContentImageBinding extends ViewDataBinding {
  public final ImageView image;

  protected ContentImageBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }
}
