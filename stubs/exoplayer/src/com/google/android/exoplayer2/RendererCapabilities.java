// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.RendererCapabilities (ExoPlayer is served by no registry).
package com.google.android.exoplayer2;

/** What a renderer can play. The stand-in's renderers take every format of their track type. */
public interface RendererCapabilities {

  int FORMAT_HANDLED = 4;
  /**
   * This is 1 here; in ExoPlayer FORMAT_UNSUPPORTED_TYPE is 0, and 1 there means
   * FORMAT_UNSUPPORTED_SUBTYPE.
   */
  int FORMAT_UNSUPPORTED_TYPE = 1;

  int getTrackType();

  int supportsFormat(Format format) throws ExoPlaybackException;
}
