/*
 * Exposes an icon image view and a label text view of the viewable_action_watchlist_section layout
 * and offers static inflate helpers. The three-argument inflate() forwards to the four-argument
 * one with DataBindingUtil.getDefaultComponent(). That method inflates the layout through
 * DataBindingUtil and casts the result to this type.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ViewableActionWatchlistSectionBinding extends ViewDataBinding {

  // views
  public final ImageView icon;
  public final TextView label;

  protected ViewableActionWatchlistSectionBinding(android.databinding.DataBindingComponent bindingComponent,
        android.view.View root, int localFieldCount, ImageView icon,
        TextView label) {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.label = label;
  }
  public static ViewableActionWatchlistSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Throws ClassCastException if the binding that DataBindingUtil returns for this layout is not
   * of this type. With attachToRoot true, the inflated view is added to root.
   */
  public static ViewableActionWatchlistSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    return (ViewableActionWatchlistSectionBinding)android.databinding.DataBindingUtil.inflate(inflater, com.bradatra.aliceoid.R.layout.viewable_action_watchlist_section, root, attachToRoot, bindingComponent);
  }
}
