// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.ExoPlayer (ExoPlayer is served by no registry).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;

/** A Player that plays a MediaSource. */
public interface ExoPlayer extends Player {

  /**
   * ExoPlayer's interface also has prepare(MediaSource, boolean, boolean); this stub declares only
   * this form.
   */
  void prepare(MediaSource mediaSource);
}
