/*
 * Abstract binding base with no view fields; it only forwards the component, root and local field
 * count to ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class EmptyBaseBinding extends ViewDataBinding {

  protected EmptyBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
