// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.trackselection.TrackSelector (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroupArray;

/** Picks the tracks each renderer plays. */
public abstract class TrackSelector {

  /** Told when earlier selections no longer hold (parameters or overrides changed). */
  public interface InvalidationListener {
    void onTrackSelectionsInvalidated();
  }

  private InvalidationListener listener;

  public final void init(InvalidationListener listener) {
    this.listener = listener;
  }

  /** Stand-in simplification: returns the selections instead of a TrackSelectorResult. */
  public abstract TrackSelection[] selectTracks(RendererCapabilities[] rendererCapabilities,
      TrackGroupArray trackGroups) throws ExoPlaybackException;

  protected final void invalidate() {
    if (listener != null) {
      listener.onTrackSelectionsInvalidated();
    }
  }
}
