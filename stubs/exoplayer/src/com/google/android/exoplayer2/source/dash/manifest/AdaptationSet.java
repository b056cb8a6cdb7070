// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.source.dash.manifest.AdaptationSet (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.source.dash.manifest;

import java.util.Collections;
import java.util.List;

/** A DASH AdaptationSet: representations of one content type. */
public class AdaptationSet {

  public static final int ID_UNSET = -1;

  public final int id;
  /** The C.TRACK_TYPE_* of the set. */
  public final int type;
  public final List<Representation> representations;

  public AdaptationSet(int id, int type, List<Representation> representations) {
    this.id = id;
    this.type = type;
    this.representations = Collections.unmodifiableList(representations);
  }
}
