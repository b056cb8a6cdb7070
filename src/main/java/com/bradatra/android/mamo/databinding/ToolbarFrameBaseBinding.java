/*
 * Abstract holder for a frame with a support Toolbar and a title TextView, keeping the frame,
 * toolbar and title as public final fields set in the constructor.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class ToolbarFrameBaseBinding extends ViewDataBinding {
  public final FrameLayout frameContainer;

  public final Toolbar toolbar;

  public final TextView titleText;

  /**
   * Stores the three views after ViewDataBinding's constructor runs.
   */
  protected ToolbarFrameBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, Toolbar toolbar, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
