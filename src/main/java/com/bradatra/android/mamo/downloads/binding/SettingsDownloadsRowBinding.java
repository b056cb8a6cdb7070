/*
 * Holds typed references to the downloads settings section: a title text, the row for choosing
 * quality, and the Wi-Fi switch. Each is a public final field filled once by a subclass.
 */
package com.bradatra.android.mamo.downloads.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

public abstract class SettingsDownloadsRowBinding extends ViewDataBinding {
  public final TextView titleText;

  public final RelativeLayout qualityRow;

  public final Switch wifiSwitch;

  /**
   * Arguments arrive already cast by the subclass, matching the field order.
   */
  protected SettingsDownloadsRowBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RelativeLayout qualityRow, Switch wifiSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.qualityRow = qualityRow;
    this.wifiSwitch = wifiSwitch;
  }
}
