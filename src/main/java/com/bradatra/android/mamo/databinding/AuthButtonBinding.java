/*
 * Holds final references to an auth button layout's views: the AuthButton, a close ImageButton and
 * a label TextView. A subclass resolves the views and passes them in, while ViewDataBinding keeps
 * the component, root and local field count.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bradatra.android.mamo.common.views.AuthButton;

public abstract class AuthButtonBinding extends ViewDataBinding {
  public final AuthButton authButton;

  public final ImageButton closeButton;

  public final TextView label;

  protected AuthButtonBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AuthButton authButton, ImageButton closeButton, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authButton = authButton;
    this.closeButton = closeButton;
    this.label = label;
  }
}
