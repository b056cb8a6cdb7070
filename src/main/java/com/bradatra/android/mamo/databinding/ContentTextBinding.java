/*
 * An abstract binding that exposes one TextView as the final field text. The protected constructor
 * hands the component, root and local field count to ViewDataBinding and stores the view.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class ContentTextBinding extends ViewDataBinding {
  public final TextView text;

  protected ContentTextBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }
}
