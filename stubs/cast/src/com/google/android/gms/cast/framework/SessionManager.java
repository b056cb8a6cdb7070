// Stand-in for Google Cast's com.google.android.gms.cast.framework.SessionManager (play-services-cast-framework is served by no registry).
package com.google.android.gms.cast.framework;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Starts and ends the sessions of the CastContext and tells the listeners added for each session
 * class. The stand-in has one device (CastContext's); connectDevice() starts a session with it, as
 * picking it in the cast button's route chooser does.
 */
public class SessionManager {

  private final CastContext castContext;
  private final List<Registration<?>> registrations = new CopyOnWriteArrayList<>();
  private CastSession currentSession;
  private int sessionCount;

  SessionManager(CastContext castContext) {
    this.castContext = castContext;
  }

  public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
    checkMainThread();
    if (listener == null || sessionClass == null) {
      throw new IllegalArgumentException("listener and sessionClass must not be null");
    }
    for (Registration<?> registration : registrations) {
      if (registration.listener == listener && registration.sessionClass == sessionClass) {
        return;
      }
    }
    registrations.add(new Registration<>(listener, sessionClass));
  }

  public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> sessionClass) {
    checkMainThread();
    for (Registration<?> registration : registrations) {
      if (registration.listener == listener && registration.sessionClass == sessionClass) {
        registrations.remove(registration);
      }
    }
  }

  public Session getCurrentSession() {
    checkMainThread();
    return currentSession;
  }

  /** The connected (or connecting) Cast session, null when there is none. */
  public CastSession getCurrentCastSession() {
    checkMainThread();
    return currentSession;
  }

  /**
   * Ends the current session: the listeners hear onSessionEnding while its media client still holds
   * the media and position, then onSessionEnded. With stopCasting the receiver app also stops.
   */
  public void endCurrentSession(boolean stopCasting) {
    checkMainThread();
    CastSession session = currentSession;
    if (session == null) {
      return;
    }
    // All the listener calls and state changes of ending happen inside this call; the real manager
    // reports onSessionEnded only after the receiver has disconnected.
    for (Registration<?> registration : registrations) {
      registration.onSessionEnding(session);
    }
    session.setState(Session.STATE_DISCONNECTING);
    session.onEnded(stopCasting);
    session.setState(Session.STATE_DISCONNECTED);
    currentSession = null;
    castContext.setCastState(CastState.NOT_CONNECTED);
    for (Registration<?> registration : registrations) {
      // The error code is always 0 here; the real manager passes the status code the session ended
      // with.
      registration.onSessionEnded(session, 0);
    }
  }

  /**
   * Stand-in test hook (the real library starts sessions from the route chooser dialog): connects the
   * one device, as picking it in the chooser does, and returns the started session. The listeners hear
   * onSessionStarting, then onSessionStarted. A session already connected is returned as it is.
   */
  public CastSession connectDevice() {
    checkMainThread();
    if (currentSession != null) {
      return currentSession;
    }
    castContext.discoverDevice();
    sessionCount++;
    CastSession session = new CastSession("cast-session-" + sessionCount, castContext.getDevice());
    currentSession = session;
    session.setState(Session.STATE_CONNECTING);
    castContext.setCastState(CastState.CONNECTING);
    for (Registration<?> registration : registrations) {
      registration.onSessionStarting(session);
    }
    session.setState(Session.STATE_CONNECTED);
    castContext.setCastState(CastState.CONNECTED);
    for (Registration<?> registration : registrations) {
      registration.onSessionStarted(session, session.getSessionId());
    }
    return session;
  }

  private static void checkMainThread() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Must be called from the main thread.");
    }
  }

  /** One listener with the session class it was added for; it hears only sessions of that class. */
  private static final class Registration<T extends Session> {
    final SessionManagerListener<T> listener;
    final Class<T> sessionClass;

    Registration(SessionManagerListener<T> listener, Class<T> sessionClass) {
      this.listener = listener;
      this.sessionClass = sessionClass;
    }

    void onSessionStarting(Session session) {
      if (sessionClass.isInstance(session)) {
        listener.onSessionStarting(sessionClass.cast(session));
      }
    }

    void onSessionStarted(Session session, String sessionId) {
      if (sessionClass.isInstance(session)) {
        listener.onSessionStarted(sessionClass.cast(session), sessionId);
      }
    }

    void onSessionEnding(Session session) {
      if (sessionClass.isInstance(session)) {
        listener.onSessionEnding(sessionClass.cast(session));
      }
    }

    void onSessionEnded(Session session, int error) {
      if (sessionClass.isInstance(session)) {
        listener.onSessionEnded(sessionClass.cast(session), error);
      }
    }
  }
}
