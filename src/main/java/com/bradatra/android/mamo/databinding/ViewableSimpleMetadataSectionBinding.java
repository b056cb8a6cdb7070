/*
 * Holds the container, title, subtitle and footer views of the viewable_simple_metadata_section
 * layout as public final fields and provides static inflate helpers. The short inflate() fills in
 * DataBindingUtil.getDefaultComponent() and defers to the long one, which inflates the layout and
 * casts the result to this type.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ViewableSimpleMetadataSectionBinding extends ViewDataBinding {

  // views
  public final LinearLayout container;
  public final TextView footer;
  public final TextView subtitle;
  public final TextView title;

  /**
   * Takes title, container, subtitle and footer in that order, which differs from the field order,
   * so callers must follow the parameter list.
   */
  protected ViewableSimpleMetadataSectionBinding(android.databinding.DataBindingComponent bindingComponent,
        android.view.View root, int localFieldCount, TextView title,
        LinearLayout container, TextView subtitle, TextView footer) {
    super(bindingComponent, root, localFieldCount);
    this.title = title;
    this.container = container;
    this.subtitle = subtitle;
    this.footer = footer;
  }
  public static ViewableSimpleMetadataSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
  }
  public static ViewableSimpleMetadataSectionBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
    // A binding of another type for this layout makes the cast throw ClassCastException.
    return (ViewableSimpleMetadataSectionBinding)android.databinding.DataBindingUtil.inflate(inflater, com.bradatra.aliceoid.R.layout.viewable_simple_metadata_section, root, attachToRoot, bindingComponent);
  }
}
