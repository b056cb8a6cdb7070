// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.source.TrackGroup (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.Format;

/** Tracks that carry the same content in different formats (a DASH adaptation set). */
public final class TrackGroup {

  public final int length;
  private final Format[] formats;

  public TrackGroup(Format... formats) {
    // Zero formats are accepted here; ExoPlayer's TrackGroup rejects an empty group.
    this.formats = formats;
    this.length = formats.length;
  }

  public Format getFormat(int index) {
    return formats[index];
  }

  /** The index of this exact format object, or C.INDEX_UNSET. */
  public int indexOf(Format format) {
    for (int i = 0; i < formats.length; i++) {
      if (format == formats[i]) {
        return i;
      }
    }
    return -1;
  }
}
