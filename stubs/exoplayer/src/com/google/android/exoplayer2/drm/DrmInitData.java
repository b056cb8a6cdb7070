// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.drm.DrmInitData (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.C;
import java.util.List;
import java.util.UUID;

/** The DRM scheme data of a piece of media (a DASH ContentProtection with its PSSH). */
public final class DrmInitData {

  /** The init data of one DRM scheme. */
  public static final class SchemeData {

    /** The scheme's UUID, or C.UUID_NIL when the data applies to every scheme. */
    public final UUID uuid;
    public final String mimeType;
    public final byte[] data;

    public SchemeData(UUID uuid, String mimeType, byte[] data) {
      this.uuid = uuid;
      this.mimeType = mimeType;
      this.data = data;
    }

    public boolean matches(UUID schemeUuid) {
      return C.UUID_NIL.equals(uuid) || schemeUuid.equals(uuid);
    }

    public boolean hasData() {
      return data != null;
    }
  }

  public final int schemeDataCount;
  private final SchemeData[] schemeDatas;

  public DrmInitData(List<SchemeData> schemeDatas) {
    this(schemeDatas.toArray(new SchemeData[schemeDatas.size()]));
  }

  public DrmInitData(SchemeData... schemeDatas) {
    // This stub keeps the array unsorted, as given; ExoPlayer sorts it so that C.UUID_NIL data
    // comes last, so here get(uuid) can return universal data listed before the scheme's own.
    this.schemeDatas = schemeDatas;
    this.schemeDataCount = schemeDatas.length;
  }

  /** The scheme data for the UUID, or null. */
  public SchemeData get(UUID uuid) {
    for (SchemeData schemeData : schemeDatas) {
      if (schemeData.matches(uuid)) {
        return schemeData;
      }
    }
    return null;
  }

  public SchemeData get(int index) {
    return schemeDatas[index];
  }
}
