// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.ui.SubtitleView (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import java.util.Collections;
import java.util.List;

/** Holds the cues to show; the stand-in draws nothing. */
public final class SubtitleView extends View implements TextOutput {

  public static final float DEFAULT_TEXT_SIZE_FRACTION = 0.0533f;

  private List<Cue> cues = Collections.emptyList();
  private float textSizeFraction = DEFAULT_TEXT_SIZE_FRACTION;
  private boolean userDefaultStyle;

  public SubtitleView(Context context) {
    this(context, null);
  }

  public SubtitleView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onCues(List<Cue> cues) {
    setCues(cues);
  }

  public void setCues(List<Cue> cues) {
    List<Cue> newCues = cues == null ? Collections.<Cue>emptyList() : cues;
    // Equal lists skip the redraw here, but ExoPlayer compares by reference. A null list is stored
    // as an empty list here, whereas ExoPlayer keeps the null.
    if (this.cues.equals(newCues)) {
      return;
    }
    this.cues = newCues;
    invalidate();
  }

  /** The cues last set. */
  public List<Cue> getCues() {
    return cues;
  }

  /** Uses the user's caption style (the stand-in keeps the default style). */
  public void setUserDefaultStyle() {
    userDefaultStyle = true;
    invalidate();
  }

  /** Uses the user's caption text size: the default fraction of the view's height. */
  public void setUserDefaultTextSize() {
    // ExoPlayer multiplies this fraction by the user's caption font scale on API 19 and later;
    // this stub always restores the plain default fraction.
    textSizeFraction = DEFAULT_TEXT_SIZE_FRACTION;
    invalidate();
  }
}
