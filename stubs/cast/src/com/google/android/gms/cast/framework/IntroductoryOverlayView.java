// Stand-in for the view that Google Cast's IntroductoryOverlay.Builder builds (play-services-cast-framework is served by no registry).
package com.google.android.gms.cast.framework;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A full-window layer on the activity's decor view with the title and an OK button. */
@SuppressLint("ViewConstructor")
final class IntroductoryOverlayView extends FrameLayout implements IntroductoryOverlay {

  // the preference the real library keeps for setSingleTime()
  static final String SHOWN_PREFERENCE = "googlecast-introOverlayShown";
  private static final int DEFAULT_OVERLAY_COLOR = 0xE6000000;

  private final Activity activity;
  private final boolean singleTime;
  private IntroductoryOverlay.OnOverlayDismissedListener listener;

  /**
   * The builder's menuItem goes unused here, so the cast button is not singled out, unlike the
   * real overlay, which draws a highlight circle around that button.
   */
  IntroductoryOverlayView(IntroductoryOverlay.Builder builder) {
    super(builder.activity);
    this.activity = builder.activity;
    this.singleTime = builder.singleTime;
    this.listener = builder.listener;
    setBackgroundColor(overlayColor(builder.overlayColorRes));
    setClickable(true);

    LinearLayout content = new LinearLayout(activity);
    content.setOrientation(LinearLayout.VERTICAL);
    content.setGravity(Gravity.CENTER);
    TextView title = new TextView(activity);
    title.setText(builder.titleText);
    title.setTextColor(0xFFFFFFFF);
    content.addView(title);
    Button button = new Button(activity);
    button.setText("OK");
    button.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    content.addView(button);
    addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
  }

  @Override
  public void show() {
    if (activity.isFinishing() || getParent() != null) {
      return;
    }
    if (singleTime) {
      if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(SHOWN_PREFERENCE, false)) {
        return;
      }
      PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean(SHOWN_PREFERENCE, true).apply();
    }
    View decorView = activity.getWindow().getDecorView();
    if (decorView instanceof ViewGroup) {
      ((ViewGroup) decorView).addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
  }

  @Override
  public void remove() {
    if (getParent() instanceof ViewGroup) {
      ((ViewGroup) getParent()).removeView(this);
    }
  }

  /** Any tap on the layer dismisses it. */
  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP) {
      dismiss();
    }
    return true;
  }

  private void dismiss() {
    if (getParent() == null) {
      return;
    }
    remove();
    IntroductoryOverlay.OnOverlayDismissedListener dismissedListener = listener;
    listener = null;
    if (dismissedListener != null) {
      dismissedListener.onOverlayDismissed();
    }
  }

  private int overlayColor(int colorRes) {
    if (colorRes == 0) {
      return DEFAULT_OVERLAY_COLOR;
    }
    try {
      return activity.getResources().getColor(colorRes, activity.getTheme());
    } catch (Resources.NotFoundException e) {
      return DEFAULT_OVERLAY_COLOR;
    }
  }
}
