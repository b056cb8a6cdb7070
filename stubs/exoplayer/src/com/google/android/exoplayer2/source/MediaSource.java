// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.source.MediaSource (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import java.io.IOException;

/** Media that a player prepares: it yields a Timeline and the tracks of each period. */
public interface MediaSource {

  /** Told when the source has (re)loaded its timeline, or (stand-in) failed to. */
  interface Listener {

    void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest);

    /**
     * Stand-in only: the real player polls {@link #maybeThrowSourceInfoRefreshError()}; here the
     * source reports its load failure directly.
     */
    void onSourceError(MediaSource source, IOException error);
  }

  /** Starts loading; the listener is called on the thread that called this. */
  void prepareSource(ExoPlayer player, boolean isTopLevelSource, Listener listener);

  void maybeThrowSourceInfoRefreshError() throws IOException;

  /** Stand-in simplification of createPeriod(MediaPeriodId, Allocator). */
  MediaPeriod createPeriod(int periodIndex);

  void releasePeriod(MediaPeriod mediaPeriod);

  void releaseSource();
}
