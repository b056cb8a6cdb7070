// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.trackselection.TrackSelection (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;

/** The tracks of one group that a renderer may play, and the one it plays now. */
public interface TrackSelection {

  /** Makes TrackSelections. */
  interface Factory {
    TrackSelection createTrackSelection(TrackGroup group, int... tracks);
  }

  TrackGroup getTrackGroup();

  int length();

  Format getFormat(int index);

  int getIndexInTrackGroup(int index);

  int indexOf(Format format);

  int indexOf(int indexInTrackGroup);

  Format getSelectedFormat();

  int getSelectedIndexInTrackGroup();

  int getSelectedIndex();

  int getSelectionReason();

  Object getSelectionData();

  /** Re-picks the selected track, as the player does while it loads. */
  void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs);
}
