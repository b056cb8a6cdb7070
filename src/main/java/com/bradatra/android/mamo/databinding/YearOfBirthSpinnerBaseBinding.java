/*
 * Abstract holder for a year-of-birth spinner row: the container, the spinner and its icon, kept
 * as public final fields assigned once in the constructor.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

public abstract class YearOfBirthSpinnerBaseBinding extends ViewDataBinding {
  public final RelativeLayout container;

  public final Spinner yearOfBirthSpinner;

  public final ImageView yearOfBirthIcon;

  /**
   * Assigns the views as given once the superclass constructor has run.
   */
  protected YearOfBirthSpinnerBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, Spinner yearOfBirthSpinner,  ImageView yearOfBirthIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.yearOfBirthSpinner = yearOfBirthSpinner;
    this.yearOfBirthIcon = yearOfBirthIcon;
  }
}
