// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.source.dash.DashUtil (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/** Loads DASH manifests and their DRM init data. */
public final class DashUtil {

  private DashUtil() {}

  /** Loads and parses the manifest at uri through dataSource. */
  public static DashManifest loadManifest(DataSource dataSource, Uri uri) throws IOException {
    byte[] data = load(dataSource, new DataSpec(uri));
    Uri loadedUri = dataSource.getUri() != null ? dataSource.getUri() : uri;
    return new DashManifestParser().parse(loadedUri, new ByteArrayInputStream(data));
  }

  /**
   * The DrmInitData of the period: the ContentProtection of its first video representation, else
   * of its first audio one; null when the manifest declares none (the stand-in reads no PSSH from
   * the media segments).
   */
  public static DrmInitData loadDrmInitData(DataSource dataSource, Period period)
      throws IOException, InterruptedException {
    int index = period.getAdaptationSetIndex(C.TRACK_TYPE_VIDEO);
    if (index == C.INDEX_UNSET) {
      index = period.getAdaptationSetIndex(C.TRACK_TYPE_AUDIO);
      if (index == C.INDEX_UNSET) {
        return null;
      }
    }
    AdaptationSet adaptationSet = period.adaptationSets.get(index);
    if (adaptationSet.representations.isEmpty()) {
      return null;
    }
    Format format = adaptationSet.representations.get(0).format;
    return format.drmInitData;
  }

  static byte[] load(DataSource dataSource, DataSpec dataSpec) throws IOException {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    try {
      dataSource.open(dataSpec);
      byte[] buffer = new byte[8192];
      int read;
      while ((read = dataSource.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT) {
        output.write(buffer, 0, read);
      }
    } finally {
      dataSource.close();
    }
    return output.toByteArray();
  }
}
