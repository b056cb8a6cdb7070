// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.drm.DrmSession (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.drm;

import java.util.Map;

/** A DRM session: opening, opened with keys, or failed. */
public interface DrmSession<T extends ExoMediaCrypto> {

  /** Wraps the error of a DRM session. */
  class DrmSessionException extends Exception {
    public DrmSessionException(Throwable cause) {
      super(cause);
    }
  }

  int STATE_RELEASED = 0;
  int STATE_ERROR = 1;
  int STATE_OPENING = 2;
  int STATE_OPENED = 3;
  int STATE_OPENED_WITH_KEYS = 4;

  int getState();

  DrmSessionException getError();

  T getMediaCrypto();

  Map<String, String> queryKeyStatus();

  byte[] getOfflineLicenseKeySetId();
}
