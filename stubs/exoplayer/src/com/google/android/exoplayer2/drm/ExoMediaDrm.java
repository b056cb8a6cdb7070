// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.drm.ExoMediaDrm (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.drm;

import java.util.HashMap;
import java.util.Map;

/** A DRM engine: sessions, key requests and responses, key status. */
public interface ExoMediaDrm<T extends ExoMediaCrypto> {

  int KEY_TYPE_STREAMING = 1;
  int KEY_TYPE_OFFLINE = 2;
  int KEY_TYPE_RELEASE = 3;

  /** A key request to send to the licence server. */
  interface KeyRequest {
    byte[] getData();

    String getDefaultUrl();
  }

  /** A KeyRequest with fixed data and URL. */
  final class DefaultKeyRequest implements KeyRequest {

    private final byte[] data;
    private final String defaultUrl;

    public DefaultKeyRequest(byte[] data, String defaultUrl) {
      this.data = data;
      this.defaultUrl = defaultUrl;
    }

    @Override
    public byte[] getData() {
      return data;
    }

    @Override
    public String getDefaultUrl() {
      return defaultUrl;
    }
  }

  /** A provisioning request to send to the provisioning server. */
  interface ProvisionRequest {
    byte[] getData();

    String getDefaultUrl();
  }

  /** A ProvisionRequest with fixed data and URL. */
  final class DefaultProvisionRequest implements ProvisionRequest {

    private final byte[] data;
    private final String defaultUrl;

    public DefaultProvisionRequest(byte[] data, String defaultUrl) {
      this.data = data;
      this.defaultUrl = defaultUrl;
    }

    @Override
    public byte[] getData() {
      return data;
    }

    @Override
    public String getDefaultUrl() {
      return defaultUrl;
    }
  }

  byte[] openSession();

  void closeSession(byte[] sessionId);

  KeyRequest getKeyRequest(byte[] scope, byte[] init, String mimeType, int keyType,
      HashMap<String, String> optionalParameters);

  /** Returns the key set id for an offline licence, or null. */
  byte[] provideKeyResponse(byte[] scope, byte[] response);

  Map<String, String> queryKeyStatus(byte[] sessionId);

  void restoreKeys(byte[] sessionId, byte[] keySetId);

  void release();

  T createMediaCrypto(byte[] sessionId);
}
