/*
 * An abstract binding that exposes one TextView as the final field text. Subclasses supply the
 * view, and ViewDataBinding keeps the component, root and local field count.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class CircleLogoTextBinding extends ViewDataBinding {
  public final TextView text;

  protected CircleLogoTextBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }
}
