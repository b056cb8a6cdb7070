/*
 * Holds typed references to the quality dialog's radio group and its three options, labeled high,
 * medium and low. They are public final fields, so callers can read the group's checked state or
 * check a button directly.
 */
package com.bradatra.android.mamo.downloads.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public abstract class QualityDialogBinding extends ViewDataBinding {
  public final RadioButton highOptionRadio;

  public final RadioButton lowOptionRadio;

  public final RadioButton mediumOptionRadio;

  public final RadioGroup qualityRadioGroup;

  /**
   * The radio parameters come high, low, medium, which differs from the slot order the subclass
   * reads them from.
   */
  protected QualityDialogBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RadioButton highOptionRadio, RadioButton lowOptionRadio, RadioButton mediumOptionRadio,
      RadioGroup qualityRadioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.highOptionRadio = highOptionRadio;
    this.lowOptionRadio = lowOptionRadio;
    this.mediumOptionRadio = mediumOptionRadio;
    this.qualityRadioGroup = qualityRadioGroup;
  }
}
