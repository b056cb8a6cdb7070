// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.drm.DefaultDrmSessionManager (ExoPlayer is served by no registry).
package com.google.android.exoplayer2.drm;

import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Opens DRM sessions for one scheme. A session asks the MediaDrmCallback for a licence only when
 * the media carries init data for the scheme and no offline key set was given with setMode; media
 * without DrmInitData never reaches a session, so unencrypted content makes no licence contact.
 */
public class DefaultDrmSessionManager<T extends ExoMediaCrypto> implements DrmSessionManager<T> {

  /** Told of the sessions' key events, on the event handler's thread. */
  public interface EventListener {

    void onDrmKeysLoaded();

    void onDrmSessionManagerError(Exception e);

    void onDrmKeysRestored();

    void onDrmKeysRemoved();
  }

  public static final int MODE_PLAYBACK = 0;
  public static final int MODE_QUERY = 1;
  public static final int MODE_DOWNLOAD = 2;
  public static final int MODE_RELEASE = 3;

  private final UUID uuid;
  private final ExoMediaDrm<T> mediaDrm;
  private final MediaDrmCallback callback;
  private final HashMap<String, String> optionalKeyRequestParameters;
  private final Handler eventHandler;
  private final EventListener eventListener;
  /**
   * Stored but never read in this stub, so every acquireSession opens a session of its own;
   * ExoPlayer instead reuses an already open session where it can.
   */
  private final boolean multiSession;

  private int mode;
  private byte[] offlineLicenseKeySetId;

  public DefaultDrmSessionManager(UUID uuid, ExoMediaDrm<T> mediaDrm, MediaDrmCallback callback,
      HashMap<String, String> optionalKeyRequestParameters, Handler eventHandler,
      EventListener eventListener, boolean multiSession) {
    this.uuid = uuid;
    this.mediaDrm = mediaDrm;
    this.callback = callback;
    this.optionalKeyRequestParameters = optionalKeyRequestParameters;
    this.eventHandler = eventHandler;
    this.eventListener = eventListener;
    this.multiSession = multiSession;
    this.mode = MODE_PLAYBACK;
  }

  /** Sets the mode; offlineLicenseKeySetId is needed for MODE_QUERY and MODE_RELEASE. */
  public void setMode(int mode, byte[] offlineLicenseKeySetId) {
    if (mode == MODE_QUERY || mode == MODE_RELEASE) {
      if (offlineLicenseKeySetId == null) {
        throw new IllegalArgumentException();
      }
    }
    this.mode = mode;
    this.offlineLicenseKeySetId = offlineLicenseKeySetId;
  }

  @Override
  public boolean canAcquireSession(DrmInitData drmInitData) {
    return offlineLicenseKeySetId != null || (drmInitData != null && drmInitData.get(uuid) != null);
  }

  /** Opens a session; the key request runs on a worker thread, results on the playback looper. */
  @Override
  public DrmSession<T> acquireSession(Looper playbackLooper, DrmInitData drmInitData) {
    final Session session = new Session(drmInitData);
    final Handler playbackHandler = new Handler(playbackLooper);
    if (session.restoreOrFail()) {
      return session;
    }
    new Thread("DrmKeyRequest") {
      @Override
      public void run() {
        final Object result = session.requestKeys();
        playbackHandler.post(new Runnable() {
          @Override
          public void run() {
            session.onKeyResponse(result);
          }
        });
      }
    }.start();
    return session;
  }

  /** Opens a session and runs its key request on the calling thread (OfflineLicenseHelper). */
  DrmSession<T> acquireSessionBlocking(DrmInitData drmInitData) {
    Session session = new Session(drmInitData);
    if (!session.restoreOrFail()) {
      session.onKeyResponse(session.requestKeys());
    }
    return session;
  }

  @Override
  public void releaseSession(DrmSession<T> drmSession) {
    Session session = (Session) drmSession;
    if (session.state != DrmSession.STATE_RELEASED && session.sessionId != null) {
      // This stub closes the session on its first release; ExoPlayer counts references and closes
      // a session only once every acquire of it has been released.
      mediaDrm.closeSession(session.sessionId);
    }
    session.state = DrmSession.STATE_RELEASED;
  }

  private void postEvent(final int event, final Exception error) {
    if (eventHandler == null || eventListener == null) {
      return;
    }
    eventHandler.post(new Runnable() {
      @Override
      public void run() {
        switch (event) {
          case 0:
            eventListener.onDrmKeysLoaded();
            break;
          case 1:
            eventListener.onDrmKeysRestored();
            break;
          case 2:
            eventListener.onDrmKeysRemoved();
            break;
          default:
            eventListener.onDrmSessionManagerError(error);
            break;
        }
      }
    });
  }

  private final class Session implements DrmSession<T> {

    private final DrmInitData.SchemeData schemeData;
    private volatile int state;
    private byte[] sessionId;
    private T mediaCrypto;
    private DrmSessionException error;
    private byte[] keySetId;

    Session(DrmInitData drmInitData) {
      this.schemeData = drmInitData == null ? null : drmInitData.get(uuid);
      this.state = STATE_OPENING;
    }

    /** Restores an offline key set or fails at once; returns true when no request is needed. */
    boolean restoreOrFail() {
      sessionId = mediaDrm.openSession();
      mediaCrypto = mediaDrm.createMediaCrypto(sessionId);
      if (offlineLicenseKeySetId != null && mode != MODE_DOWNLOAD) {
        // This stub drops the offline keys locally and never contacts the licence server;
        // ExoPlayer sends a KEY_TYPE_RELEASE key request to the server in MODE_RELEASE.
        if (mode == MODE_RELEASE) {
          keySetId = null;
          state = STATE_OPENED;
          postEvent(2, null);
        } else {
          // This stub restores the keys without looking at how much time the licence has left;
          // ExoPlayer in playback mode renews an offline licence that is close to expiry.
          mediaDrm.restoreKeys(sessionId, offlineLicenseKeySetId);
          keySetId = offlineLicenseKeySetId;
          state = STATE_OPENED_WITH_KEYS;
          postEvent(1, null);
        }
        return true;
      }
      if (schemeData == null) {
        fail(new IllegalStateException("Media does not support uuid: " + uuid));
        return true;
      }
      if (callback == null) {
        fail(new IllegalStateException("No MediaDrmCallback to fetch the licence"));
        return true;
      }
      return false;
    }

    /** Sends the key request; returns the response bytes or the exception. */
    Object requestKeys() {
      try {
        int keyType = mode == MODE_DOWNLOAD ? ExoMediaDrm.KEY_TYPE_OFFLINE : ExoMediaDrm.KEY_TYPE_STREAMING;
        ExoMediaDrm.KeyRequest request = mediaDrm.getKeyRequest(sessionId, schemeData.data,
            schemeData.mimeType, keyType, optionalKeyRequestParameters);
        return callback.executeKeyRequest(uuid, request);
      } catch (Exception e) {
        // This stub turns every failure into a session error and never provisions, so
        // executeProvisionRequest is never called; ExoPlayer answers a not-provisioned device by
        // running a provisioning request and then retries.
        return e;
      }
    }

    void onKeyResponse(Object result) {
      if (state == STATE_RELEASED) {
        return;
      }
      if (result instanceof Exception) {
        fail((Exception) result);
        return;
      }
      byte[] response = (byte[]) result;
      keySetId = mediaDrm.provideKeyResponse(sessionId, response);
      state = STATE_OPENED_WITH_KEYS;
      postEvent(0, null);
    }

    private void fail(Exception e) {
      error = new DrmSessionException(e);
      state = STATE_ERROR;
      postEvent(3, e);
    }

    @Override
    public int getState() {
      return state;
    }

    @Override
    public DrmSessionException getError() {
      return state == STATE_ERROR ? error : null;
    }

    @Override
    public T getMediaCrypto() {
      return mediaCrypto;
    }

    @Override
    public Map<String, String> queryKeyStatus() {
      return sessionId == null ? null : mediaDrm.queryKeyStatus(sessionId);
    }

    @Override
    public byte[] getOfflineLicenseKeySetId() {
      return keySetId;
    }
  }
}
