// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.source.dash.manifest.RangedUri (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.source.dash.manifest;

import android.net.Uri;

/** A (possibly relative) URI with a byte range. */
public final class RangedUri {

  public final long start;
  /** The length of the range, or C.LENGTH_UNSET for the rest of the resource. */
  public final long length;
  private final String referenceUri;

  public RangedUri(String referenceUri, long start, long length) {
    this.referenceUri = referenceUri == null ? "" : referenceUri;
    this.start = start;
    this.length = length;
  }

  public Uri resolveUri(String baseUri) {
    return Uri.parse(resolveUriString(baseUri));
  }

  public String resolveUriString(String baseUri) {
    return UriResolver.resolve(baseUri, referenceUri);
  }

  @Override
  public String toString() {
    return "RangedUri(" + referenceUri + ", " + start + ", " + length + ")";
  }
}
