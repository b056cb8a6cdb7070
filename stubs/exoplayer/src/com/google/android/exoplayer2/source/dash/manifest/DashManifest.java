// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.source.dash.manifest.DashManifest (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.source.dash.manifest;

import android.net.Uri;
import com.google.android.exoplayer2.C;
import java.util.Collections;
import java.util.List;

/** A parsed DASH MPD. Times in ms; C.TIME_UNSET where the MPD gives none. */
public class DashManifest {

  public final long availabilityStartTimeMs;
  public final long durationMs;
  public final long minBufferTimeMs;
  public final boolean dynamic;
  public final long minUpdatePeriodMs;
  public final long timeShiftBufferDepthMs;
  public final long suggestedPresentationDelayMs;
  public final long publishTimeMs;
  /**
   * This stub keeps no UTCTiming, which ExoPlayer's DashManifest holds for clock sync.
   */
  public final Uri location;
  private final List<Period> periods;

  public DashManifest(long availabilityStartTimeMs, long durationMs, long minBufferTimeMs,
      boolean dynamic, long minUpdatePeriodMs, long timeShiftBufferDepthMs,
      long suggestedPresentationDelayMs, long publishTimeMs, Uri location, List<Period> periods) {
    this.availabilityStartTimeMs = availabilityStartTimeMs;
    this.durationMs = durationMs;
    this.minBufferTimeMs = minBufferTimeMs;
    this.dynamic = dynamic;
    this.minUpdatePeriodMs = minUpdatePeriodMs;
    this.timeShiftBufferDepthMs = timeShiftBufferDepthMs;
    this.suggestedPresentationDelayMs = suggestedPresentationDelayMs;
    this.publishTimeMs = publishTimeMs;
    this.location = location;
    this.periods = periods == null ? Collections.<Period>emptyList() : periods;
  }

  public final int getPeriodCount() {
    return periods.size();
  }

  public final Period getPeriod(int index) {
    return periods.get(index);
  }

  public final long getPeriodDurationMs(int index) {
    return index == periods.size() - 1
        ? (durationMs == C.TIME_UNSET ? C.TIME_UNSET : (durationMs - periods.get(index).startMs))
        : (periods.get(index + 1).startMs - periods.get(index).startMs);
  }

  public final long getPeriodDurationUs(int index) {
    return C.msToUs(getPeriodDurationMs(index));
  }
}
