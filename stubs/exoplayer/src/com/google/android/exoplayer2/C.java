// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.C (ExoPlayer is served by no registry).
package com.google.android.exoplayer2;

import java.util.UUID;

/** Constants the project and the stand-in use. */
public final class C {

  private C() {}

  /**
   * Only these constants exist in this stub; ExoPlayer's C also defines content types, encodings,
   * stream types and more, which code here cannot use.
   */
  public static final long TIME_END_OF_SOURCE = Long.MIN_VALUE;
  public static final long TIME_UNSET = Long.MIN_VALUE + 1;
  public static final long MICROS_PER_SECOND = 1000000L;
  public static final int INDEX_UNSET = -1;
  public static final int LENGTH_UNSET = -1;
  public static final int RESULT_END_OF_INPUT = -1;

  public static final int TRACK_TYPE_UNKNOWN = -1;
  public static final int TRACK_TYPE_DEFAULT = 0;
  public static final int TRACK_TYPE_AUDIO = 1;
  public static final int TRACK_TYPE_VIDEO = 2;
  public static final int TRACK_TYPE_TEXT = 3;
  public static final int TRACK_TYPE_METADATA = 4;

  public static final int DATA_TYPE_UNKNOWN = 0;
  public static final int DATA_TYPE_MEDIA = 1;
  public static final int DATA_TYPE_MEDIA_INITIALIZATION = 2;
  public static final int DATA_TYPE_DRM = 3;
  public static final int DATA_TYPE_MANIFEST = 4;

  public static final int SELECTION_REASON_UNKNOWN = 0;
  public static final int SELECTION_REASON_INITIAL = 1;
  public static final int SELECTION_REASON_MANUAL = 2;
  public static final int SELECTION_REASON_ADAPTIVE = 3;

  public static final int SELECTION_FLAG_DEFAULT = 1;
  public static final int SELECTION_FLAG_FORCED = 1 << 1;
  public static final int SELECTION_FLAG_AUTOSELECT = 1 << 2;

  public static final UUID UUID_NIL = new UUID(0L, 0L);
  public static final UUID CLEARKEY_UUID = new UUID(0xE2719D58A985B3C9L, 0x781AB030AF78D30EL);
  public static final UUID WIDEVINE_UUID = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
  public static final UUID PLAYREADY_UUID = new UUID(0x9A04F07998404286L, 0xAB92E65BE0885F95L);

  public static long usToMs(long timeUs) {
    return (timeUs == TIME_UNSET || timeUs == TIME_END_OF_SOURCE) ? timeUs : (timeUs / 1000);
  }

  public static long msToUs(long timeMs) {
    return (timeMs == TIME_UNSET || timeMs == TIME_END_OF_SOURCE) ? timeMs : (timeMs * 1000);
  }
}
