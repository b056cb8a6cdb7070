/*
 * Holds two text views, title and subtitle, as public final fields. A subclass maps them from its
 * layout and fills them once through the protected constructor, which passes the remaining
 * arguments on to ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.widget.TextView;

public abstract class AuthPromptBaseBinding extends ViewDataBinding {

  // views
  public final TextView title;
  public final TextView subtitle;

  protected AuthPromptBaseBinding(android.databinding.DataBindingComponent bindingComponent,
        android.view.View root, int localFieldCount, TextView title,
        TextView subtitle) {
    super(bindingComponent, root, localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
  }
}
