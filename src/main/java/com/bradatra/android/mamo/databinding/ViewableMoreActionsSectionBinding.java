/*
 * Exposes fabMenu, a FloatingActionsMenu, and label from the viewable_more_actions_section layout
 * as public final fields, with static inflate helpers. The three-argument inflate() adds
 * DataBindingUtil.getDefaultComponent() and defers to the four-argument one. That method inflates
 * the layout and casts the binding to this type.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.widget.TextView;

import com.bradatra.android.mamo.ui.views.actionsmenu.FloatingActionsMenu;

public abstract class ViewableMoreActionsSectionBinding extends ViewDataBinding {

  // views
  public final FloatingActionsMenu fabMenu;
  public final TextView label;

  protected ViewableMoreActionsSectionBinding(android.databinding.DataBindingComponent bindingComponent,
        android.view.View root, int localFieldCount, FloatingActionsMenu fabMenu,
        TextView label) {
    super(bindingComponent, root, localFieldCount);
    this.fabMenu = fabMenu;
    this.label = label;
  }
  public static ViewableMoreActionsSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ViewableMoreActionsSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    // If the layout's binding is of another type, the cast throws ClassCastException.
    return (ViewableMoreActionsSectionBinding)android.databinding.DataBindingUtil.inflate(inflater, com.bradatra.aliceoid.R.layout.viewable_more_actions_section, root, attachToRoot, bindingComponent);
  }
}
