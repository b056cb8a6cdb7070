// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.drm.UnsupportedDrmException (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.drm;

/** The requested DRM scheme is not supported. */
public final class UnsupportedDrmException extends Exception {

  public static final int REASON_UNSUPPORTED_SCHEME = 1;
  public static final int REASON_INSTANTIATION_ERROR = 2;

  public final int reason;

  public UnsupportedDrmException(int reason) {
    this.reason = reason;
  }

  public UnsupportedDrmException(int reason, Exception cause) {
    super(cause);
    this.reason = reason;
  }
}
