// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.trackselection.TrackSelectionArray (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.trackselection;

/** The TrackSelection of each renderer (null for a disabled one). */
public final class TrackSelectionArray {

  public final int length;
  private final TrackSelection[] trackSelections;

  public TrackSelectionArray(TrackSelection... trackSelections) {
    this.trackSelections = trackSelections;
    this.length = trackSelections.length;
  }

  public TrackSelection get(int index) {
    return trackSelections[index];
  }

  public TrackSelection[] getAll() {
    return trackSelections.clone();
  }
}
