// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.ExoPlayerFactory (ExoPlayer is served by no registry).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.trackselection.TrackSelector;

/** Makes players. */
public final class ExoPlayerFactory {

  private ExoPlayerFactory() {}

  /** A SimpleExoPlayer whose events arrive on the calling thread's Looper (else the main one). */
  public static SimpleExoPlayer newSimpleInstance(DefaultRenderersFactory renderersFactory,
      TrackSelector trackSelector) {
    // ExoPlayer's factory also passes a DefaultLoadControl here; this player takes none.
    return new SimpleExoPlayer(renderersFactory, trackSelector);
  }
}
