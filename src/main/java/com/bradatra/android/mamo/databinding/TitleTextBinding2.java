/*
 * An abstract binding that exposes one TextView as text. The protected constructor forwards the
 * component, root and local field count to ViewDataBinding and stores the view.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TitleTextBinding2 extends ViewDataBinding {
  public final TextView text;

  protected TitleTextBinding2(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }
}
