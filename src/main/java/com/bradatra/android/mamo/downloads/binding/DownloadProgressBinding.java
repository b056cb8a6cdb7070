/*
 * Holds typed references to the download-progress layout's three views: a button container, a
 * label and a pie-chart progress view. They are exposed as public final fields so callers can
 * reach them without a lookup.
 */
package com.bradatra.android.mamo.downloads.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bradatra.android.mamo.common_mobile.views.PieChartProgressBar;

public abstract class DownloadProgressBinding extends ViewDataBinding {
  public final FrameLayout downloadButtonContainer;

  public final TextView downloadLabel;

  public final PieChartProgressBar downloadProgressChart;

  /**
   * Only a subclass can call this, once it has found the views; the base class uses
   * _localFieldCount to size its tracking of observed fields.
   */
  protected DownloadProgressBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout downloadButtonContainer, TextView downloadLabel,
      PieChartProgressBar downloadProgressChart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadButtonContainer = downloadButtonContainer;
    this.downloadLabel = downloadLabel;
    this.downloadProgressChart = downloadProgressChart;
  }
}
