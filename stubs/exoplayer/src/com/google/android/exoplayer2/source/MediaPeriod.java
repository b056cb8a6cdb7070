// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.source.MediaPeriod (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.source;

/** One period of a prepared MediaSource; the stand-in only exposes its tracks. */
public interface MediaPeriod {

  TrackGroupArray getTrackGroups();
}
