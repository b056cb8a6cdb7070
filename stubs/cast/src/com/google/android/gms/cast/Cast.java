// Stand-in for Google Cast's com.google.android.gms.cast.Cast (play-services-cast is served by no registry).
package com.google.android.gms.cast;

/** Holder of the Cast API's nested types; the project uses only the message callback. */
public final class Cast {

  private Cast() {}

  /** Receives the messages a receiver app sends on a custom namespace. */
  public interface MessageReceivedCallback {
    void onMessageReceived(CastDevice castDevice, String namespace, String message);
  }
}
