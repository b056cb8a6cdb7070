// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.PlaybackParameters (ExoPlayer is served by no registry).
package com.google.android.exoplayer2;

/** Playback speed and pitch. */
public final class PlaybackParameters {

  public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f, 1f);

  public final float speed;
  public final float pitch;

  public PlaybackParameters(float speed, float pitch) {
    this.speed = speed;
    this.pitch = pitch;
  }
}
