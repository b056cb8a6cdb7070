// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.text.Cue (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.text;

/** One subtitle cue. */
public class Cue {

  /**
   * Only the text is kept here; ExoPlayer's Cue also carries alignment, line, position and size
   * fields.
   */
  public final CharSequence text;

  public Cue(CharSequence text) {
    this.text = text;
  }
}
