// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.source.dash.DashSegmentIndex (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.source.dash.manifest.RangedUri;

/** The segments of one representation: their numbers, times and URLs. */
public interface DashSegmentIndex {

  int INDEX_UNBOUNDED = -1;

  long getSegmentNum(long timeUs, long periodDurationUs);

  long getTimeUs(long segmentNum);

  long getDurationUs(long segmentNum, long periodDurationUs);

  RangedUri getSegmentUrl(long segmentNum);

  long getFirstSegmentNum();

  /** The number of segments in a period of the given duration, or INDEX_UNBOUNDED. */
  int getSegmentCount(long periodDurationUs);

  boolean isExplicit();
}
