// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.source.dash.manifest.Period (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.source.dash.manifest;

import java.util.Collections;
import java.util.List;

/** A DASH Period. */
public class Period {

  public final String id;
  public final long startMs;
  public final List<AdaptationSet> adaptationSets;

  public Period(String id, long startMs, List<AdaptationSet> adaptationSets) {
    this.id = id;
    this.startMs = startMs;
    this.adaptationSets = Collections.unmodifiableList(adaptationSets);
  }

  /** The index of the first adaptation set of the C.TRACK_TYPE_* type, or C.INDEX_UNSET. */
  public int getAdaptationSetIndex(int type) {
    int adaptationCount = adaptationSets.size();
    for (int i = 0; i < adaptationCount; i++) {
      if (adaptationSets.get(i).type == type) {
        return i;
      }
    }
    return -1;
  }
}
