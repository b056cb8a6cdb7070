/*
 * Keeps a LinearLayout container and a TextView label as public final fields. The protected
 * constructor takes the label before the container, stores both once and forwards the other
 * arguments to ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ViewableSimpleTitleBaseBinding extends ViewDataBinding {

  // views
  public final LinearLayout container;
  public final TextView label;

  protected ViewableSimpleTitleBaseBinding(android.databinding.DataBindingComponent bindingComponent,
        android.view.View root, int localFieldCount, TextView label,
        LinearLayout container) {
    super(bindingComponent, root, localFieldCount);
    this.label = label;
    this.container = container;
  }
}
