// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.source.BehindLiveWindowException (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.source;

import java.io.IOException;

/** The playback position fell behind the start of a live window. */
public final class BehindLiveWindowException extends IOException {

  public BehindLiveWindowException() {
    super();
  }
}
