// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.drm.FrameworkMediaDrm (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.C;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The framework's DRM engine, played without android.media.MediaDrm: Widevine (and ClearKey) are
 * supported. A licence is kept as given; its key status is read from the licence as text lines
 * "Key=Value" (e.g. LicenseDurationRemaining=86400, PlaybackDurationRemaining=86400), the names
 * Widevine's queryKeyStatus uses. An offline licence's key set id is the licence itself.
 */
public final class FrameworkMediaDrm implements ExoMediaDrm<FrameworkMediaCrypto> {

  private static final Charset UTF_8 = Charset.forName("UTF-8");

  private final UUID uuid;
  private final SecureRandom random = new SecureRandom();
  private final Map<String, Integer> keyTypes = new HashMap<>();
  private final Map<String, Map<String, String>> keyStatus = new HashMap<>();

  public static FrameworkMediaDrm newInstance(UUID uuid) throws UnsupportedDrmException {
    if (!C.WIDEVINE_UUID.equals(uuid) && !C.CLEARKEY_UUID.equals(uuid)) {
      throw new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME);
    }
    return new FrameworkMediaDrm(uuid);
  }

  private FrameworkMediaDrm(UUID uuid) {
    this.uuid = uuid;
  }

  private static String key(byte[] id) {
    return Arrays.toString(id);
  }

  @Override
  public synchronized byte[] openSession() {
    byte[] sessionId = new byte[8];
    random.nextBytes(sessionId);
    keyStatus.put(key(sessionId), Collections.<String, String>emptyMap());
    return sessionId;
  }

  @Override
  public synchronized void closeSession(byte[] sessionId) {
    keyStatus.remove(key(sessionId));
    keyTypes.remove(key(sessionId));
  }

  @Override
  public synchronized KeyRequest getKeyRequest(byte[] scope, byte[] init, String mimeType,
      int keyType, HashMap<String, String> optionalParameters) {
    keyTypes.put(key(scope), keyType);
    // This stub returns the init data unchanged with an empty default URL; ExoPlayer returns the
    // request that the framework MediaDrm builds.
    return new DefaultKeyRequest(init == null ? new byte[0] : init, "");
  }

  @Override
  public synchronized byte[] provideKeyResponse(byte[] scope, byte[] response) {
    Integer keyType = keyTypes.get(key(scope));
    if (keyStatus.containsKey(key(scope))) {
      keyStatus.put(key(scope), parseKeyStatus(response));
    }
    return keyType != null && keyType == KEY_TYPE_OFFLINE ? response : null;
  }

  @Override
  public synchronized Map<String, String> queryKeyStatus(byte[] sessionId) {
    Map<String, String> status = keyStatus.get(key(sessionId));
    return status == null ? Collections.<String, String>emptyMap() : new HashMap<>(status);
  }

  @Override
  public synchronized void restoreKeys(byte[] sessionId, byte[] keySetId) {
    keyStatus.put(key(sessionId), parseKeyStatus(keySetId));
  }

  @Override
  public synchronized void release() {
    keyStatus.clear();
    keyTypes.clear();
  }

  @Override
  public FrameworkMediaCrypto createMediaCrypto(byte[] sessionId) {
    return new FrameworkMediaCrypto(sessionId);
  }

  private static Map<String, String> parseKeyStatus(byte[] licence) {
    Map<String, String> status = new HashMap<>();
    if (licence == null) {
      return status;
    }
    for (String entry : new String(licence, UTF_8).split("[\\r\\n&;,]")) {
      int separator = entry.indexOf('=');
      if (separator > 0) {
        status.put(entry.substring(0, separator).trim(), entry.substring(separator + 1).trim());
      }
    }
    return status;
  }
}
