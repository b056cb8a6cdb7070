/*
 * Exposes a progress item's views as final fields: a nested ChannelLogoBaseBinding, a ProgressBar,
 * an ImageView, and title, subtitle, duration and badge TextViews. The constructor stores each
 * view a subclass passes in. It also registers the nested logo binding as a child, so rebind
 * requests from the logo are routed through this binding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class ProgressBinding extends ViewDataBinding {
  public final ChannelLogoBaseBinding circleLogo;

  public final ProgressBar progress;

  public final TextView title;

  public final TextView subtitle;

  public final TextView duration;

  public final ImageView image;

  public final TextView badge;

  protected ProgressBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ChannelLogoBaseBinding circleLogo, ProgressBar progress, TextView title,
      TextView subtitle, TextView duration, ImageView image, TextView badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleLogo = circleLogo;
    // The logo binding is passed to setContainedBinding() before the remaining view fields are assigned.
    setContainedBinding(this.circleLogo);
    this.progress = progress;
    this.title = title;
    this.subtitle = subtitle;
    this.duration = duration;
    this.image = image;
    this.badge = badge;
  }
}
