// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.upstream.BandwidthMeter;

/**
 * Picks the highest-bitrate track that fits 75% of the bandwidth estimate (800 kbit/s before
 * there is one).
 */
public class AdaptiveTrackSelection extends BaseTrackSelection {

  public static final int DEFAULT_MAX_INITIAL_BITRATE = 800000;
  public static final float DEFAULT_BANDWIDTH_FRACTION = 0.75f;

  /** Makes AdaptiveTrackSelections over one bandwidth meter. */
  public static final class Factory implements TrackSelection.Factory {

    private final BandwidthMeter bandwidthMeter;

    public Factory(BandwidthMeter bandwidthMeter) {
      this.bandwidthMeter = bandwidthMeter;
    }

    @Override
    public AdaptiveTrackSelection createTrackSelection(TrackGroup group, int... tracks) {
      return new AdaptiveTrackSelection(group, tracks, bandwidthMeter);
    }
  }

  private final BandwidthMeter bandwidthMeter;
  private int selectedIndex;
  private int reason;

  public AdaptiveTrackSelection(TrackGroup group, int[] tracks, BandwidthMeter bandwidthMeter) {
    super(group, tracks);
    this.bandwidthMeter = bandwidthMeter;
    selectedIndex = determineIdealSelectedIndex();
    reason = C.SELECTION_REASON_INITIAL;
  }

  @Override
  public void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs,
      long availableDurationUs) {
    // This stub ignores the position and buffer arguments and switches at once. ExoPlayer's
    // AdaptiveTrackSelection keeps the current track when a higher-bitrate one is picked with
    // under 10 s buffered, or a lower-bitrate one with 25 s or more buffered.
    int currentSelectedIndex = selectedIndex;
    selectedIndex = determineIdealSelectedIndex();
    if (selectedIndex != currentSelectedIndex) {
      reason = C.SELECTION_REASON_ADAPTIVE;
    }
  }

  @Override
  public int getSelectedIndex() {
    return selectedIndex;
  }

  @Override
  public int getSelectionReason() {
    return reason;
  }

  @Override
  public Object getSelectionData() {
    return null;
  }

  private int determineIdealSelectedIndex() {
    long bitrateEstimate = bandwidthMeter == null ? BandwidthMeter.NO_ESTIMATE
        : bandwidthMeter.getBitrateEstimate();
    long effectiveBitrate = bitrateEstimate == BandwidthMeter.NO_ESTIMATE
        ? DEFAULT_MAX_INITIAL_BITRATE : (long) (bitrateEstimate * DEFAULT_BANDWIDTH_FRACTION);
    int lowestBitrateIndex = 0;
    for (int i = 0; i < length; i++) {
      Format format = getFormat(i);
      if (format.bitrate <= effectiveBitrate) {
        return i;
      }
      lowestBitrateIndex = i;
    }
    return lowestBitrateIndex;
  }
}
