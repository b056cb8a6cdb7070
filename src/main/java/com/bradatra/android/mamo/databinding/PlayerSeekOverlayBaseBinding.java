/*
 * Abstract holder for the player seek overlay's views: a container, two text views and a
 * PlayerSeekBar, all public final and set once in the constructor.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatra.android.mamo.ui.views.player.PlayerSeekBar;

public abstract class PlayerSeekOverlayBaseBinding extends ViewDataBinding {
  public final RelativeLayout container;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final PlayerSeekBar seekBar;

  /**
   * Stores the views after the superclass call; the parameter order is container, primary,
   * secondary, seek bar.
   */
  protected PlayerSeekOverlayBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, TextView primaryText, TextView secondaryText,
       PlayerSeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.seekBar = seekBar;
  }
}
