/*
 * Abstract base for the sign-in screen's binding; it exposes only the LinearLayout root container
 * as a public final field, set in the constructor.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

public abstract class SignInRootBaseBinding extends ViewDataBinding {
  public final LinearLayout rootContainer;

  protected SignInRootBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootContainer = rootContainer;
  }
}
