/*
 * Exposes a search result's views as final fields: a nested ChannelLogoBaseBinding, an
 * EllipsizingTextView title, subtitle, metadata and badge TextViews, and a poster ImageView. A
 * subclass passes the views in constructor order. The logo binding is stored and registered as a
 * child with setContainedBinding(), so its rebind requests are routed through this binding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.android.mamo.ui.views.EllipsizingTextView;

public abstract class SearchResultBinding extends ViewDataBinding {
  public final ChannelLogoBaseBinding circleLogo;

  public final EllipsizingTextView title;

  public final TextView subtitle;

  public final TextView metadata;

  public final ImageView poster;

  public final TextView badge;

  protected SearchResultBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ChannelLogoBaseBinding circleLogo, EllipsizingTextView title,
      TextView subtitle, TextView metadata, ImageView poster, TextView badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleLogo = circleLogo;
    // The logo binding is passed to setContainedBinding() before the other view fields are assigned.
    setContainedBinding(this.circleLogo);
    this.title = title;
    this.subtitle = subtitle;
    this.metadata = metadata;
    this.poster = poster;
    this.badge = badge;
  }
}
