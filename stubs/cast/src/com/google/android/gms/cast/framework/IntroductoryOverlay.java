// Stand-in for Google Cast's com.google.android.gms.cast.framework.IntroductoryOverlay (play-services-cast-framework is served by no registry).
package com.google.android.gms.cast.framework;

import android.app.Activity;
import android.view.MenuItem;

/**
 * An overlay over the activity that introduces the cast button. show() puts it on the window (at most
 * once per device when built with setSingleTime()); a tap dismisses it and tells the listener;
 * remove() takes it away without telling.
 */
public interface IntroductoryOverlay {

  void show();

  void remove();

  /** Told when the user dismisses the overlay. */
  interface OnOverlayDismissedListener {
    void onOverlayDismissed();
  }

  class Builder {
    final Activity activity;
    final MenuItem menuItem;
    String titleText;
    int overlayColorRes;
    boolean singleTime;
    OnOverlayDismissedListener listener;

    public Builder(Activity activity, MenuItem menuItem) {
      if (activity == null || menuItem == null) {
        throw new IllegalArgumentException("activity and menuItem must not be null");
      }
      this.activity = activity;
      this.menuItem = menuItem;
    }

    public Builder setTitleText(String titleText) {
      this.titleText = titleText;
      return this;
    }

    /** colorRes is a color resource id. */
    public Builder setOverlayColor(int colorRes) {
      this.overlayColorRes = colorRes;
      return this;
    }

    public Builder setSingleTime() {
      this.singleTime = true;
      return this;
    }

    public Builder setOnOverlayDismissedListener(OnOverlayDismissedListener listener) {
      this.listener = listener;
      return this;
    }

    public IntroductoryOverlay build() {
      return new IntroductoryOverlayView(this);
    }
  }
}
