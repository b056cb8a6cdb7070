/*
 * Keeps an image view and two text views, icon, label and subLabel, as public final fields. A
 * subclass looks them up and passes them to the protected constructor, which stores each one once
 * and forwards the other arguments to ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class HeaderBaseBinding extends ViewDataBinding {

  // views
  public final ImageView icon;
  public final TextView label;
  public final TextView subLabel;

  protected HeaderBaseBinding(android.databinding.DataBindingComponent bindingComponent,
        android.view.View root, int localFieldCount, ImageView icon,
        TextView label, TextView subLabel) {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.label = label;
    this.subLabel = subLabel;
  }
}
