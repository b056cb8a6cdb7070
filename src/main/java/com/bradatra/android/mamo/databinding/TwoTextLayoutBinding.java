/*
 * Abstract binding holding the two text views of a two-text layout for subclasses to fill.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TwoTextLayoutBinding extends ViewDataBinding {

  public final TextView firstText;

  public final TextView secondText;

  /**
   * Passes localFieldCount to ViewDataBinding and keeps the two views in declaration order: first,
   * then second.
   */
  protected TwoTextLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView firstText, TextView secondText) {
    super(bindingComponent, root, localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
  }
}
