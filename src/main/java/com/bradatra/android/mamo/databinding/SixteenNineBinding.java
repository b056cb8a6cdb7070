/*
 * Exposes a nested ChannelLogoBaseBinding, a poster ImageView, and title and subtitle TextViews as
 * final fields. A subclass supplies them in constructor order. The logo binding is registered as a
 * child, so its rebind requests are routed through this binding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class SixteenNineBinding extends ViewDataBinding {
  public final ChannelLogoBaseBinding circleLogo;

  public final ImageView poster;

  public final TextView title;

  public final TextView subtitle;

  protected SixteenNineBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ChannelLogoBaseBinding circleLogo, ImageView poster, TextView title,
      TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleLogo = circleLogo;
    // The logo binding is passed to setContainedBinding() before the poster and text fields are set.
    setContainedBinding(this.circleLogo);
    this.poster = poster;
    this.title = title;
    this.subtitle = subtitle;
  }
}
