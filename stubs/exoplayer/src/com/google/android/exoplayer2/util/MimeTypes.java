// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.util.MimeTypes (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.util;

import com.google.android.exoplayer2.C;

/** MIME types and the track type each belongs to. */
public final class MimeTypes {

  public static final String VIDEO_MP4 = "video/mp4";
  public static final String VIDEO_WEBM = "video/webm";
  public static final String VIDEO_H264 = "video/avc";
  public static final String VIDEO_H265 = "video/hevc";
  public static final String VIDEO_VP9 = "video/x-vnd.on2.vp9";
  public static final String AUDIO_MP4 = "audio/mp4";
  public static final String AUDIO_AAC = "audio/mp4a-latm";
  public static final String AUDIO_AC3 = "audio/ac3";
  public static final String AUDIO_E_AC3 = "audio/eac3";
  public static final String AUDIO_OPUS = "audio/opus";
  public static final String TEXT_VTT = "text/vtt";
  public static final String APPLICATION_MP4 = "application/mp4";
  public static final String APPLICATION_TTML = "application/ttml+xml";
  public static final String APPLICATION_MP4VTT = "application/x-mp4-vtt";
  public static final String APPLICATION_RAWCC = "application/x-rawcc";

  private MimeTypes() {}

  public static boolean isVideo(String mimeType) {
    return mimeType != null && mimeType.startsWith("video/");
  }

  public static boolean isAudio(String mimeType) {
    return mimeType != null && mimeType.startsWith("audio/");
  }

  public static boolean isText(String mimeType) {
    // ExoPlayer's isText checks only for the text/ top-level type. This stub also counts the TTML,
    // MP4 VTT and raw CC application types.
    return mimeType != null && (mimeType.startsWith("text/") || APPLICATION_TTML.equals(mimeType)
        || APPLICATION_MP4VTT.equals(mimeType) || APPLICATION_RAWCC.equals(mimeType));
  }

  /** The sample MIME type of an RFC 6381 codec string ("avc1.4d401f" gives video/avc), or null. */
  public static String getMediaMimeType(String codec) {
    if (codec == null) {
      return null;
    }
    codec = codec.trim();
    if (codec.startsWith("avc1") || codec.startsWith("avc3")) {
      return VIDEO_H264;
    } else if (codec.startsWith("hev1") || codec.startsWith("hvc1")) {
      return VIDEO_H265;
    } else if (codec.startsWith("vp9") || codec.startsWith("vp09")) {
      return VIDEO_VP9;
    } else if (codec.startsWith("mp4a")) {
      return AUDIO_AAC;
    } else if (codec.startsWith("ac-3") || codec.startsWith("dac3")) {
      return AUDIO_AC3;
    } else if (codec.startsWith("ec-3") || codec.startsWith("dec3")) {
      return AUDIO_E_AC3;
    } else if (codec.startsWith("opus")) {
      return AUDIO_OPUS;
    } else if (codec.startsWith("stpp")) {
      return APPLICATION_TTML;
    } else if (codec.startsWith("wvtt")) {
      return APPLICATION_MP4VTT;
    }
    // Codecs this stub does not list, such as vp8, dtsc or vorbis, give null here; ExoPlayer maps
    // them to MIME types.
    return null;
  }

  /** The C.TRACK_TYPE_* of a MIME type. */
  public static int getTrackType(String mimeType) {
    if (mimeType == null || mimeType.isEmpty()) {
      return C.TRACK_TYPE_UNKNOWN;
    } else if (isAudio(mimeType)) {
      return C.TRACK_TYPE_AUDIO;
    } else if (isVideo(mimeType)) {
      return C.TRACK_TYPE_VIDEO;
    } else if (isText(mimeType)) {
      return C.TRACK_TYPE_TEXT;
    }
    return C.TRACK_TYPE_UNKNOWN;
  }
}
