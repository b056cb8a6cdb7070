// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.drm.OfflineLicenseHelper (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.drm;

import android.util.Pair;
import com.google.android.exoplayer2.C;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/** Downloads and queries offline licences, blocking the calling thread. */
public final class OfflineLicenseHelper<T extends ExoMediaCrypto> {

  private final DefaultDrmSessionManager<T> drmSessionManager;

  public OfflineLicenseHelper(UUID uuid, ExoMediaDrm<T> mediaDrm, MediaDrmCallback callback,
      HashMap<String, String> optionalKeyRequestParameters) {
    drmSessionManager = new DefaultDrmSessionManager<>(uuid, mediaDrm, callback,
        optionalKeyRequestParameters, null, null, false);
  }

  /** Downloads an offline licence for the init data; returns its key set id. */
  public synchronized byte[] downloadLicense(DrmInitData drmInitData)
      throws DrmSession.DrmSessionException {
    if (drmInitData == null) {
      throw new IllegalArgumentException();
    }
    return blockingKeyRequest(DefaultDrmSessionManager.MODE_DOWNLOAD, null, drmInitData);
  }

  /**
   * The remaining licence and playback durations in seconds (Widevine's LicenseDurationRemaining
   * and PlaybackDurationRemaining), each C.TIME_UNSET when the licence does not tell.
   */
  public synchronized Pair<Long, Long> getLicenseDurationRemainingSec(byte[] offlineLicenseKeySetId)
      throws DrmSession.DrmSessionException {
    if (offlineLicenseKeySetId == null) {
      throw new NullPointerException();
    }
    drmSessionManager.setMode(DefaultDrmSessionManager.MODE_QUERY, offlineLicenseKeySetId);
    DrmSession<T> session = drmSessionManager.acquireSessionBlocking(null);
    DrmSession.DrmSessionException error = session.getError();
    Map<String, String> keyStatus = session.queryKeyStatus();
    drmSessionManager.releaseSession(session);
    if (error != null) {
      throw error;
    }
    return new Pair<>(durationRemainingSec(keyStatus, "LicenseDurationRemaining"),
        durationRemainingSec(keyStatus, "PlaybackDurationRemaining"));
  }

  private static long durationRemainingSec(Map<String, String> keyStatus, String property) {
    if (keyStatus != null) {
      try {
        String value = keyStatus.get(property);
        if (value != null) {
          return Long.parseLong(value);
        }
      } catch (NumberFormatException e) {
        // Falls through to unset.
      }
    }
    return C.TIME_UNSET;
  }

  private byte[] blockingKeyRequest(int licenseMode, byte[] offlineLicenseKeySetId,
      DrmInitData drmInitData) throws DrmSession.DrmSessionException {
    drmSessionManager.setMode(licenseMode, offlineLicenseKeySetId);
    DrmSession<T> session = drmSessionManager.acquireSessionBlocking(drmInitData);
    DrmSession.DrmSessionException error = session.getError();
    byte[] keySetId = session.getOfflineLicenseKeySetId();
    drmSessionManager.releaseSession(session);
    if (error != null) {
      throw error;
    }
    return keySetId;
  }
}
