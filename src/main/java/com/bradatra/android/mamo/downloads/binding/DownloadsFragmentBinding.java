/*
 * Holds typed references to the downloads screen's views: the toolbar, title and select-all texts,
 * the downloads list, and a message text for the empty state. They are public final fields, filled
 * once by a subclass.
 */
package com.bradatra.android.mamo.downloads.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

public abstract class DownloadsFragmentBinding extends ViewDataBinding {
  public final TextView emptyMessageText;

  public final RecyclerView downloadsList;

  public final TextView selectAllText;

  public final TextView titleText;

  public final Toolbar toolbar;

  /**
   * The arguments arrive already cast by the subclass, in the same order as the fields.
   */
  protected DownloadsFragmentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView emptyMessageText, RecyclerView downloadsList, TextView selectAllText,
      TextView titleText, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyMessageText = emptyMessageText;
    this.downloadsList = downloadsList;
    this.selectAllText = selectAllText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }
}
