// Stand-in for Google Cast's com.google.android.gms.cast.framework.CastSession (play-services-cast-framework is served by no registry).
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** A session with the receiver app on one Cast device; SessionManager starts and ends it. */
public class CastSession extends Session {

  static final String CATEGORY = "com.google.android.gms.cast.CATEGORY_CAST";

  private final CastDevice castDevice;
  private final RemoteMediaClient remoteMediaClient;
  private final Map<String, Cast.MessageReceivedCallback> messageCallbacks = new HashMap<>();

  CastSession(String sessionId, CastDevice castDevice) {
    super(CATEGORY, sessionId);
    this.castDevice = castDevice;
    this.remoteMediaClient = new RemoteMediaClient(this);
  }

  public CastDevice getCastDevice() {
    return castDevice;
  }

  /** The media client, null once the session has ended (and while it is still connecting). */
  public RemoteMediaClient getRemoteMediaClient() {
    return isConnected() || isDisconnecting() ? remoteMediaClient : null;
  }

  /** Sets (or with null clears) the callback for the receiver's messages on namespace. */
  public void setMessageReceivedCallbacks(String namespace, Cast.MessageReceivedCallback callbacks) throws IOException {
    checkNamespace(namespace);
    if (!isConnected()) {
      throw new IllegalStateException("Not connected to a device");
    }
    if (callbacks == null) {
      messageCallbacks.remove(namespace);
    } else {
      messageCallbacks.put(namespace, callbacks);
    }
  }

  public void removeMessageReceivedCallbacks(String namespace) throws IOException {
    checkNamespace(namespace);
    messageCallbacks.remove(namespace);
  }

  /**
   * Stand-in test hook (the real library has no such method): the receiver app sends message on
   * namespace. The callback set for that namespace gets it; returns false when none is set.
   */
  public boolean receiveMessageFromReceiver(String namespace, String message) {
    Cast.MessageReceivedCallback callback = messageCallbacks.get(namespace);
    if (callback == null || !isConnected()) {
      return false;
    }
    callback.onMessageReceived(castDevice, namespace, message);
    return true;
  }

  void onEnded(boolean stopCasting) {
    messageCallbacks.clear();
    remoteMediaClient.onSessionEnded(stopCasting);
  }

  private static void checkNamespace(String namespace) {
    if (namespace == null || namespace.trim().isEmpty()) {
      throw new IllegalArgumentException("Channel namespace cannot be null or empty");
    }
  }
}
