// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.Format (ExoPlayer is served by no registry).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.drm.DrmInitData;

/** The format of one track, as a DASH representation describes it. Immutable. */
public final class Format {

  public static final int NO_VALUE = -1;

  public final String id;
  /** Average bandwidth in bits per second, or NO_VALUE. */
  public final int bitrate;
  public final String codecs;
  public final String containerMimeType;
  public final String sampleMimeType;
  public final DrmInitData drmInitData;
  public final int width;
  public final int height;
  public final float frameRate;
  public final int channelCount;
  public final int sampleRate;
  public final int selectionFlags;
  public final String language;

  private Format(String id, String containerMimeType, String sampleMimeType, String codecs,
      int bitrate, int width, int height, float frameRate, int channelCount, int sampleRate,
      int selectionFlags, String language, DrmInitData drmInitData) {
    this.id = id;
    this.containerMimeType = containerMimeType;
    this.sampleMimeType = sampleMimeType;
    this.codecs = codecs;
    this.bitrate = bitrate;
    this.width = width;
    this.height = height;
    this.frameRate = frameRate;
    this.channelCount = channelCount;
    this.sampleRate = sampleRate;
    this.selectionFlags = selectionFlags;
    this.language = language;
    this.drmInitData = drmInitData;
  }

  public static Format createVideoContainerFormat(String id, String containerMimeType,
      String sampleMimeType, String codecs, int bitrate, int width, int height, float frameRate,
      java.util.List<byte[]> initializationData, int selectionFlags) {
    // initializationData is dropped by every factory in this stub, while ExoPlayer's Format keeps
    // it in a field of that name.
    return new Format(id, containerMimeType, sampleMimeType, codecs, bitrate, width, height,
        frameRate, NO_VALUE, NO_VALUE, selectionFlags, null, null);
  }

  public static Format createAudioContainerFormat(String id, String containerMimeType,
      String sampleMimeType, String codecs, int bitrate, int channelCount, int sampleRate,
      java.util.List<byte[]> initializationData, int selectionFlags, String language) {
    return new Format(id, containerMimeType, sampleMimeType, codecs, bitrate, NO_VALUE, NO_VALUE,
        NO_VALUE, channelCount, sampleRate, selectionFlags, language, null);
  }

  public static Format createTextContainerFormat(String id, String containerMimeType,
      String sampleMimeType, String codecs, int bitrate, int selectionFlags, String language) {
    return new Format(id, containerMimeType, sampleMimeType, codecs, bitrate, NO_VALUE, NO_VALUE,
        NO_VALUE, NO_VALUE, NO_VALUE, selectionFlags, language, null);
  }

  public static Format createContainerFormat(String id, String containerMimeType,
      String sampleMimeType, String codecs, int bitrate, int selectionFlags, String language) {
    return new Format(id, containerMimeType, sampleMimeType, codecs, bitrate, NO_VALUE, NO_VALUE,
        NO_VALUE, NO_VALUE, NO_VALUE, selectionFlags, language, null);
  }

  /**
   * This stub overrides neither equals nor hashCode, so two Formats with the same values are
   * unequal, whereas ExoPlayer's Format compares every field.
   */
  public Format copyWithDrmInitData(DrmInitData drmInitData) {
    return new Format(id, containerMimeType, sampleMimeType, codecs, bitrate, width, height,
        frameRate, channelCount, sampleRate, selectionFlags, language, drmInitData);
  }

  @Override
  public String toString() {
    return "Format(" + id + ", " + containerMimeType + ", " + sampleMimeType + ", " + bitrate + ", "
        + language + ", [" + width + ", " + height + ", " + frameRate + "], [" + channelCount + ", "
        + sampleRate + "])";
  }
}
