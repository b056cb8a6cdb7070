// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.trackselection.FixedTrackSelection (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.TrackGroup;

/** A selection of exactly one track. */
public final class FixedTrackSelection extends BaseTrackSelection {

  /** Makes FixedTrackSelections; takes exactly one track. */
  public static final class Factory implements TrackSelection.Factory {

    private final int reason;
    private final Object data;

    public Factory() {
      this(C.SELECTION_REASON_UNKNOWN, null);
    }

    public Factory(int reason, Object data) {
      this.reason = reason;
      this.data = data;
    }

    @Override
    public FixedTrackSelection createTrackSelection(TrackGroup group, int... tracks) {
      if (tracks.length != 1) {
        throw new IllegalArgumentException();
      }
      return new FixedTrackSelection(group, tracks[0], reason, data);
    }
  }

  private final int reason;
  private final Object data;

  public FixedTrackSelection(TrackGroup group, int track) {
    this(group, track, C.SELECTION_REASON_UNKNOWN, null);
  }

  public FixedTrackSelection(TrackGroup group, int track, int reason, Object data) {
    super(group, track);
    this.reason = reason;
    this.data = data;
  }

  @Override
  public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs,
      long availableDurationUs) {
    // Nothing to do.
  }

  @Override
  public int getSelectedIndex() {
    return 0;
  }

  @Override
  public int getSelectionReason() {
    return reason;
  }

  @Override
  public Object getSelectionData() {
    return data;
  }
}
