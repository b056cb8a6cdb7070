/*
 * Holds typed references to the views of one downloads list item. These are a title and three text
 * lines, a poster image, an action view with a pie-chart progress view, a removal checkmark, and
 * the layout that contains the action. The fields are public final, filled once by a subclass, so
 * an adapter can set content on each view directly.
 */
package com.bradatra.android.mamo.downloads.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.android.mamo.common_mobile.views.CheckmarkView;
import com.bradatra.android.mamo.common_mobile.views.MorphStateView;
import com.bradatra.android.mamo.common_mobile.views.PieChartProgressBar;

public abstract class DownloadsItemBinding extends ViewDataBinding {
  /**
   * Filled from the view whose ID is downloadsItemActionLayout, not one named after this field.
   */
  public final LinearLayout itemContainer;

  public final TextView itemTitle;

  public final MorphStateView actionView;

  public final PieChartProgressBar progressChart;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final TextView tertiaryText;

  public final ImageView posterImage;

  public final CheckmarkView removeCheckmark;

  /**
   * Parameter order must match the order in which the subclass passes its cast slots, because
   * several parameters share the TextView type and a swap would not be caught.
   */
  protected DownloadsItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemContainer, TextView itemTitle, MorphStateView actionView,
      PieChartProgressBar progressChart, TextView primaryText, TextView secondaryText,
      TextView tertiaryText, ImageView posterImage, CheckmarkView removeCheckmark) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
    this.itemTitle = itemTitle;
    this.actionView = actionView;
    this.progressChart = progressChart;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.posterImage = posterImage;
    this.removeCheckmark = removeCheckmark;
  }
}
