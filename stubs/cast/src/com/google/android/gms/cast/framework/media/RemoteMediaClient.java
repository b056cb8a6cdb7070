// Stand-in for Google Cast's com.google.android.gms.cast.framework.media.RemoteMediaClient (play-services-cast-framework is served by no registry).
package com.google.android.gms.cast.framework.media;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.gms.cast.CastStatusCodes;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Controls the media on the receiver of one CastSession. The stand-in's receiver is a plain player:
 * it takes the MediaInfo (with its custom data) it is given, plays or pauses from the asked position,
 * and its position runs on SystemClock.elapsedRealtime() while it plays. Every request answers on the
 * main looper: the callbacks are told of the new status, then the request's PendingResult gets its
 * result (CastStatusCodes.FAILED when the session is no longer connected).
 */
public class RemoteMediaClient {

  /** The result of a media request. */
  public interface MediaChannelResult extends Result {
    JSONObject getCustomData();
  }

  /** Told of the receiver's media status changes and of each request sent. */
  public abstract static class Callback {
    public void onStatusUpdated() {}

    public void onMetadataUpdated() {}

    public void onQueueStatusUpdated() {}

    public void onPreloadStatusUpdated() {}

    public void onSendingRemoteMediaRequest() {}

    public void onAdBreakStatusUpdated() {}
  }

  // the receiver's player states (MediaStatus.PLAYER_STATE_* of the real library)
  private static final int PLAYER_STATE_IDLE = 1;
  private static final int PLAYER_STATE_PLAYING = 2;
  private static final int PLAYER_STATE_PAUSED = 3;

  private final CastSession session;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<Callback> callbacks = new CopyOnWriteArrayList<>();
  private MediaInfo mediaInfo;
  private int playerState = PLAYER_STATE_IDLE;
  private long positionMs;
  private long positionTakenAt;

  /** Stand-in only: the real client is made by the CastSession it belongs to. */
  public RemoteMediaClient(CastSession session) {
    this.session = session;
  }

  public void registerCallback(Callback callback) {
    checkMainThread();
    if (callback != null && !callbacks.contains(callback)) {
      callbacks.add(callback);
    }
  }

  public void unregisterCallback(Callback callback) {
    checkMainThread();
    callbacks.remove(callback);
  }

  /** Loads mediaInfo on the receiver, playing from options' position when options ask for autoplay. */
  public PendingResult<MediaChannelResult> load(final MediaInfo mediaInfo, final MediaLoadOptions options) {
    checkMainThread();
    if (mediaInfo == null || options == null) {
      throw new IllegalArgumentException("mediaInfo and options must not be null");
    }
    return send(new Runnable() {
      @Override
      public void run() {
        RemoteMediaClient.this.mediaInfo = mediaInfo;
        setPlayback(options.getAutoplay() ? PLAYER_STATE_PLAYING : PLAYER_STATE_PAUSED, Math.max(0L, options.getPlayPosition()));
        for (Callback callback : callbacks) {
          callback.onMetadataUpdated();
        }
      }
    });
  }

  public PendingResult<MediaChannelResult> play() {
    checkMainThread();
    return send(new Runnable() {
      @Override
      public void run() {
        if (RemoteMediaClient.this.mediaInfo != null) {
          setPlayback(PLAYER_STATE_PLAYING, getApproximateStreamPosition());
        }
      }
    });
  }

  public PendingResult<MediaChannelResult> pause() {
    checkMainThread();
    return send(new Runnable() {
      @Override
      public void run() {
        if (RemoteMediaClient.this.mediaInfo != null) {
          setPlayback(PLAYER_STATE_PAUSED, getApproximateStreamPosition());
        }
      }
    });
  }

  public void togglePlayback() {
    if (isPlaying()) {
      pause();
    } else {
      play();
    }
  }

  public PendingResult<MediaChannelResult> seek(final long position) {
    checkMainThread();
    return send(new Runnable() {
      @Override
      public void run() {
        if (RemoteMediaClient.this.mediaInfo != null) {
          setPlayback(playerState, Math.max(0L, position));
        }
      }
    });
  }

  /** The media the receiver holds, null before a load. */
  public MediaInfo getMediaInfo() {
    return mediaInfo;
  }

  public boolean hasMediaSession() {
    return mediaInfo != null;
  }

  public boolean isPlaying() {
    return playerState == PLAYER_STATE_PLAYING;
  }

  public boolean isPaused() {
    return playerState == PLAYER_STATE_PAUSED;
  }

  /** The stand-in's receiver starts playing at once, so it never buffers. */
  public boolean isBuffering() {
    return false;
  }

  public boolean isLiveStream() {
    return mediaInfo != null && mediaInfo.getStreamType() == MediaInfo.STREAM_TYPE_LIVE;
  }

  /** The receiver's position in ms, moved on by the time played since the last status. */
  public long getApproximateStreamPosition() {
    if (playerState == PLAYER_STATE_PLAYING) {
      return positionMs + (SystemClock.elapsedRealtime() - positionTakenAt);
    }
    return positionMs;
  }

  /** Stand-in only: called by the session as it ends; the receiver app stops and unloads the media. */
  public void onSessionEnded(boolean stopCasting) {
    if (stopCasting && mediaInfo != null) {
      mediaInfo = null;
      setPlayback(PLAYER_STATE_IDLE, 0L);
    }
  }

  private void setPlayback(int state, long position) {
    playerState = state;
    positionMs = position;
    positionTakenAt = SystemClock.elapsedRealtime();
    for (Callback callback : callbacks) {
      callback.onStatusUpdated();
    }
  }

  /** Sends one request: the receiver applies it on the main looper, then the result is set. */
  private PendingResult<MediaChannelResult> send(final Runnable applyOnReceiver) {
    for (Callback callback : callbacks) {
      callback.onSendingRemoteMediaRequest();
    }
    final MediaRequest request = new MediaRequest();
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (!session.isConnected()) {
          request.setResult(request.createFailedResult(new Status(CastStatusCodes.FAILED, "Not connected to a device")));
          return;
        }
        applyOnReceiver.run();
        request.setResult(new ChannelResult(Status.RESULT_SUCCESS));
      }
    });
    return request;
  }

  private static void checkMainThread() {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      throw new IllegalStateException("Must be called from the main thread.");
    }
  }

  private static final class ChannelResult implements MediaChannelResult {
    private final Status status;

    ChannelResult(Status status) {
      this.status = status;
    }

    @Override
    public Status getStatus() {
      return status;
    }

    @Override
    public JSONObject getCustomData() {
      return null;
    }
  }

  /** A pending request, delivered through the real library's BasePendingResult on the main looper. */
  private static final class MediaRequest extends BasePendingResult<MediaChannelResult> {
    MediaRequest() {
      super(Looper.getMainLooper());
    }

    @Override
    protected MediaChannelResult createFailedResult(Status status) {
      return new ChannelResult(status);
    }
  }
}
