/*
 * Holds a single LinearLayout, container, for the viewable_actions_section layout and inflates
 * that layout through DataBindingUtil. The short inflate() supplies the default binding component
 * and defers to the long one, which casts DataBindingUtil's result to this type.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.widget.LinearLayout;

public abstract class ViewableActionsSectionBinding extends ViewDataBinding {

  // views
  public final LinearLayout container;

  protected ViewableActionsSectionBinding(android.databinding.DataBindingComponent bindingComponent,
        android.view.View root, int localFieldCount, LinearLayout container) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
  }
  public static ViewableActionsSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The cast fails with ClassCastException if the layout's binding is of another type.
   */
  public static ViewableActionsSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return (ViewableActionsSectionBinding)android.databinding.DataBindingUtil.inflate(inflater, com.bradatra.aliceoid.R.layout.viewable_actions_section, root, attachToRoot, bindingComponent);
  }
}
