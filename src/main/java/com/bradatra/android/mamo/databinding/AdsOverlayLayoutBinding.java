/*
 * Abstract binding for the ads overlay layout that exposes its nine views as public final fields
 * for callers. Subclasses look the views up and pass them to the constructor in the order listed
 * here.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatra.android.mamo.ui.ads.AdsSkipButton;
import com.bradatra.android.mamo.ui.views.UnderlineButton;

public abstract class AdsOverlayLayoutBinding extends ViewDataBinding {

  public final TextView adTitleTextView;

  public final TextView adSequenceTextView;

  public final UnderlineButton adTitleButton;

  public final ProgressBar loadingProgress;

  public final ImageView partnerIcon;

  public final ProgressBar progressBar;

  public final AdsSkipButton skipButton;

  public final ImageView fullscreenIcon;

  public final RelativeLayout rootLayout;

  /**
   * localFieldCount goes straight to ViewDataBinding; the only subclass shown passes 0 because it
   * observes no fields.
   */
  protected AdsOverlayLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
      TextView adTitleTextView, TextView adSequenceTextView, UnderlineButton adTitleButton,
      ProgressBar loadingProgress, ImageView partnerIcon, ProgressBar progressBar,
      AdsSkipButton skipButton, ImageView fullscreenIcon, RelativeLayout rootLayout) {
    super(bindingComponent, root, localFieldCount);
    this.adTitleTextView = adTitleTextView;
    this.adSequenceTextView = adSequenceTextView;
    this.adTitleButton = adTitleButton;
    this.loadingProgress = loadingProgress;
    this.partnerIcon = partnerIcon;
    this.progressBar = progressBar;
    this.skipButton = skipButton;
    this.fullscreenIcon = fullscreenIcon;
    this.rootLayout = rootLayout;
  }
}
