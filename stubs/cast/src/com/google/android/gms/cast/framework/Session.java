// Stand-in for Google Cast's com.google.android.gms.cast.framework.Session (play-services-cast-framework is served by no registry).
package com.google.android.gms.cast.framework;

/** A session with a receiver device; its SessionManager moves it between the states below. */
public abstract class Session {

  static final int STATE_DISCONNECTED = 0;
  static final int STATE_CONNECTING = 1;
  static final int STATE_CONNECTED = 2;
  static final int STATE_DISCONNECTING = 3;

  private final String category;
  private final String sessionId;
  private int state = STATE_DISCONNECTED;

  protected Session(String category, String sessionId) {
    this.category = category;
    this.sessionId = sessionId;
  }

  public final String getCategory() {
    return category;
  }

  public final String getSessionId() {
    return sessionId;
  }

  public final boolean isConnected() {
    return state == STATE_CONNECTED;
  }

  public final boolean isConnecting() {
    return state == STATE_CONNECTING;
  }

  public final boolean isDisconnecting() {
    return state == STATE_DISCONNECTING;
  }

  public final boolean isDisconnected() {
    return state == STATE_DISCONNECTED;
  }

  void setState(int state) {
    this.state = state;
  }
}
