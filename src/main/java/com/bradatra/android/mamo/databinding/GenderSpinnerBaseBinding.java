/*
 * Abstract holder for a gender spinner row: the container, the spinner and its icon, stored as
 * public final fields by the constructor so subclasses can supply them from a layout.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

public abstract class GenderSpinnerBaseBinding extends ViewDataBinding {
  public final RelativeLayout container;

  public final Spinner genderSpinner;

  public final ImageView genderIcon;

  /**
   * Stores the views after the superclass call and does not validate them.
   */
  protected GenderSpinnerBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, Spinner genderSpinner,  ImageView genderIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.genderSpinner = genderSpinner;
    this.genderIcon = genderIcon;
  }
}
