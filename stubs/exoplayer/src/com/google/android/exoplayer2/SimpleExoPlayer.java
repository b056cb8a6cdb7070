// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.SimpleExoPlayer (ExoPlayer is served by no registry).
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A player that decodes and draws nothing but goes through ExoPlayer's states: prepare loads the
 * source's timeline (BUFFERING), selects tracks with the TrackSelector, opens a DRM session when a
 * selected format carries DrmInitData, then turns READY. While READY with playWhenReady the
 * position advances with {@link Clock#DEFAULT} (SystemClock, which Robolectric's main looper
 * drives) and a static window turns ENDED at its duration. Seeks go BUFFERING then READY. Source
 * and DRM errors reach onPlayerError and leave the player IDLE. Every event is delivered on the
 * Looper of the thread that made the player (the main one if it has none).
 */
public class SimpleExoPlayer implements ExoPlayer {

  /** @deprecated Use {@link com.google.android.exoplayer2.video.VideoListener}. */
  @Deprecated
  public interface VideoListener extends com.google.android.exoplayer2.video.VideoListener {}

  private static final long DRM_POLL_INTERVAL_MS = 10;

  private final Handler handler;
  private final Clock clock = Clock.DEFAULT;
  private final TrackSelector trackSelector;
  private final DrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
  private final int[] rendererTypes;
  private final RendererCapabilities[] rendererCapabilities;

  private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
  private final CopyOnWriteArraySet<com.google.android.exoplayer2.video.VideoListener> videoListeners =
      new CopyOnWriteArraySet<>();
  private final CopyOnWriteArraySet<TextOutput> textOutputs = new CopyOnWriteArraySet<>();
  private final CopyOnWriteArraySet<AudioRendererEventListener> audioDebugListeners =
      new CopyOnWriteArraySet<>();
  private final CopyOnWriteArraySet<VideoRendererEventListener> videoDebugListeners =
      new CopyOnWriteArraySet<>();

  private int playbackState = Player.STATE_IDLE;
  private boolean playWhenReady;
  private boolean isLoading;
  private boolean released;

  private MediaSource mediaSource;
  private Timeline timeline = Timeline.EMPTY;
  private Object manifest;
  private MediaPeriod mediaPeriod;
  private TrackGroupArray trackGroups = TrackGroupArray.EMPTY;
  private TrackSelectionArray trackSelections;
  private DrmSession<FrameworkMediaCrypto> drmSession;
  private boolean waitingForKeys;
  private boolean seekPending;

  private long basePositionMs;
  private long baseRealtimeMs;

  private Format videoFormat;
  private Format audioFormat;
  private TrackSelection textSelection;
  private DecoderCounters videoDecoderCounters;
  private DecoderCounters audioDecoderCounters;
  private boolean renderedFirstFrame;
  private Surface surface;
  private SurfaceView surfaceView;

  private final Runnable endOfMediaRunnable = new Runnable() {
    @Override
    public void run() {
      syncPosition();
      long durationMs = getDuration();
      if (durationMs != C.TIME_UNSET && basePositionMs >= durationMs) {
        basePositionMs = durationMs;
        setPlaybackState(Player.STATE_ENDED);
      } else {
        updateClock();
      }
    }
  };

  private final Runnable drmPollRunnable = new Runnable() {
    @Override
    public void run() {
      checkDrmSession();
    }
  };

  private final MediaSource.Listener sourceListener = new MediaSource.Listener() {
    @Override
    public void onSourceInfoRefreshed(MediaSource source, Timeline newTimeline, Object newManifest) {
      if (source == mediaSource) {
        handleSourceInfoRefreshed(newTimeline, newManifest);
      }
    }

    @Override
    public void onSourceError(MediaSource source, IOException error) {
      if (source == mediaSource) {
        handleError(ExoPlaybackException.createForSource(error));
      }
    }
  };

  protected SimpleExoPlayer(DefaultRenderersFactory renderersFactory, TrackSelector trackSelector) {
    Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
    this.handler = new Handler(looper);
    this.trackSelector = trackSelector;
    this.drmSessionManager = renderersFactory.getDrmSessionManager();
    this.rendererTypes = renderersFactory.getRendererTrackTypes();
    this.rendererCapabilities = new RendererCapabilities[rendererTypes.length];
    for (int i = 0; i < rendererTypes.length; i++) {
      final int trackType = rendererTypes[i];
      rendererCapabilities[i] = new RendererCapabilities() {
        @Override
        public int getTrackType() {
          return trackType;
        }

        @Override
        public int supportsFormat(Format format) {
          // Every format whose sample MIME type MimeTypes maps to this renderer's type counts as
          // handled here, with no codec, DRM or adaptive-support bits; ExoPlayer's renderers ask
          // their decoders and can report exceeded capabilities or unsupported DRM.
          return MimeTypes.getTrackType(format.sampleMimeType) == trackType ? FORMAT_HANDLED
              : FORMAT_UNSUPPORTED_TYPE;
        }
      };
    }
    trackSelector.init(new TrackSelector.InvalidationListener() {
      @Override
      public void onTrackSelectionsInvalidated() {
        if (mediaPeriod != null && !released) {
          selectTracks();
        }
      }
    });
  }

  // Listeners.

  @Override
  public void addListener(Player.EventListener listener) {
    listeners.add(listener);
  }

  @Override
  public void removeListener(Player.EventListener listener) {
    listeners.remove(listener);
  }

  public void addVideoListener(com.google.android.exoplayer2.video.VideoListener listener) {
    videoListeners.add(listener);
  }

  public void removeVideoListener(com.google.android.exoplayer2.video.VideoListener listener) {
    videoListeners.remove(listener);
  }

  public void addTextOutput(TextOutput listener) {
    textOutputs.add(listener);
  }

  public void removeTextOutput(TextOutput listener) {
    textOutputs.remove(listener);
  }

  public void addAudioDebugListener(AudioRendererEventListener listener) {
    audioDebugListeners.add(listener);
  }

  public void removeAudioDebugListener(AudioRendererEventListener listener) {
    audioDebugListeners.remove(listener);
  }

  public void addVideoDebugListener(VideoRendererEventListener listener) {
    videoDebugListeners.add(listener);
  }

  public void removeVideoDebugListener(VideoRendererEventListener listener) {
    videoDebugListeners.remove(listener);
  }

  // Video output.

  public void setVideoSurfaceView(SurfaceView surfaceView) {
    this.surfaceView = surfaceView;
    SurfaceHolder holder = surfaceView == null ? null : surfaceView.getHolder();
    // No SurfaceHolder.Callback is added, unlike ExoPlayer, so a surface created or destroyed
    // later goes unseen; the holder's surface is read only here.
    setVideoSurface(holder == null ? null : holder.getSurface());
  }

  public void setVideoSurface(Surface surface) {
    this.surface = surface;
    renderedFirstFrame = false;
    // Nothing is drawn: the first-frame callbacks fire as soon as a surface, a video format and
    // READY or ENDED are all present.
    maybeRenderFirstFrame();
  }

  public void clearVideoSurface() {
    surfaceView = null;
    setVideoSurface(null);
  }

  // Playback.

  @Override
  public void prepare(MediaSource mediaSource) {
    if (released) {
      return;
    }
    stopInternal();
    if (!timeline.isEmpty() || manifest != null) {
      timeline = Timeline.EMPTY;
      manifest = null;
      for (Player.EventListener listener : listeners) {
        listener.onTimelineChanged(timeline, null, Player.TIMELINE_CHANGE_REASON_RESET);
      }
    }
    basePositionMs = 0;
    baseRealtimeMs = clock.elapsedRealtime();
    seekPending = false;
    this.mediaSource = mediaSource;
    setPlaybackState(Player.STATE_BUFFERING);
    setLoading(true);
    mediaSource.prepareSource(this, true, sourceListener);
  }

  @Override
  public int getPlaybackState() {
    return playbackState;
  }

  @Override
  public void setPlayWhenReady(boolean playWhenReady) {
    if (this.playWhenReady == playWhenReady) {
      return;
    }
    syncPosition();
    this.playWhenReady = playWhenReady;
    for (Player.EventListener listener : listeners) {
      listener.onPlayerStateChanged(playWhenReady, playbackState);
    }
    updateClock();
  }

  @Override
  public boolean getPlayWhenReady() {
    return playWhenReady;
  }

  @Override
  public boolean isLoading() {
    return isLoading;
  }

  /** Seeks in the current window; the position is kept within [0, duration]. */
  @Override
  public void seekTo(long positionMs) {
    if (released) {
      return;
    }
    long durationMs = getDuration();
    long target = Math.max(0, positionMs);
    if (durationMs != C.TIME_UNSET) {
      target = Math.min(target, durationMs);
    }
    basePositionMs = target;
    baseRealtimeMs = clock.elapsedRealtime();
    for (Player.EventListener listener : listeners) {
      listener.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_SEEK);
    }
    if (mediaPeriod == null || waitingForKeys) {
      // Applied when the source is ready.
      seekPending = mediaSource != null;
      handler.post(new Runnable() {
        @Override
        public void run() {
          notifySeekProcessed();
        }
      });
      return;
    }
    setPlaybackState(Player.STATE_BUFFERING);
    final long seekTarget = target;
    handler.post(new Runnable() {
      @Override
      public void run() {
        if (mediaPeriod == null || released) {
          return;
        }
        notifySeekProcessed();
        long duration = getDuration();
        boolean atEnd = !timeline.isEmpty() && !isCurrentWindowDynamic() && duration != C.TIME_UNSET
            && seekTarget >= duration;
        // The seek settles on the next handler message with nothing loaded; at or past a static
        // window's end it goes straight to ENDED.
        setPlaybackState(atEnd ? Player.STATE_ENDED : Player.STATE_READY);
      }
    });
  }

  @Override
  public void stop() {
    syncPosition();
    stopInternal();
    setLoading(false);
    setPlaybackState(Player.STATE_IDLE);
  }

  @Override
  public void release() {
    stopInternal();
    handler.removeCallbacksAndMessages(null);
    released = true;
    playbackState = Player.STATE_IDLE;
    listeners.clear();
    videoListeners.clear();
    textOutputs.clear();
    audioDebugListeners.clear();
    videoDebugListeners.clear();
  }

  // Tracks and timeline.

  @Override
  public int getRendererCount() {
    return rendererTypes.length;
  }

  @Override
  public int getRendererType(int index) {
    return rendererTypes[index];
  }

  @Override
  public TrackGroupArray getCurrentTrackGroups() {
    return trackGroups;
  }

  @Override
  public TrackSelectionArray getCurrentTrackSelections() {
    return trackSelections != null ? trackSelections
        : new TrackSelectionArray(new TrackSelection[rendererTypes.length]);
  }

  @Override
  public Object getCurrentManifest() {
    return manifest;
  }

  @Override
  public Timeline getCurrentTimeline() {
    return timeline;
  }

  public Format getVideoFormat() {
    return videoFormat;
  }

  public Format getAudioFormat() {
    return audioFormat;
  }

  // Position.

  @Override
  public long getDuration() {
    if (timeline.isEmpty()) {
      return C.TIME_UNSET;
    }
    // Always window 0, as this stub has no window index; ExoPlayer reads the current window.
    return timeline.getWindow(0, new Timeline.Window()).getDurationMs();
  }

  @Override
  public long getCurrentPosition() {
    long position = basePositionMs;
    if (isClockRunning()) {
      // The position is wall-clock time rather than rendered media, which ExoPlayer takes from its
      // renderers: a base of 2000 ms with 1500 ms of SystemClock since baseRealtimeMs gives 3500,
      // capped at a static window's duration.
      position += clock.elapsedRealtime() - baseRealtimeMs;
      long durationMs = getDuration();
      if (durationMs != C.TIME_UNSET && !isCurrentWindowDynamic()) {
        position = Math.min(position, durationMs);
      }
    }
    return position;
  }

  /** Nothing is loaded ahead of the position, so the buffered position is the position. */
  @Override
  public long getBufferedPosition() {
    return playbackState == Player.STATE_ENDED ? getDuration() : getCurrentPosition();
  }

  @Override
  public int getBufferedPercentage() {
    long position = getBufferedPosition();
    long duration = getDuration();
    return position == C.TIME_UNSET || duration == C.TIME_UNSET ? 0
        : (duration == 0 ? 100 : (int) Math.max(0, Math.min(100, (position * 100) / duration)));
  }

  @Override
  public boolean isCurrentWindowDynamic() {
    return !timeline.isEmpty() && timeline.getWindow(0, new Timeline.Window()).isDynamic;
  }

  @Override
  public boolean isCurrentWindowSeekable() {
    return !timeline.isEmpty() && timeline.getWindow(0, new Timeline.Window()).isSeekable;
  }

  // Internals.

  private void handleSourceInfoRefreshed(Timeline newTimeline, Object newManifest) {
    boolean first = timeline.isEmpty();
    timeline = newTimeline;
    manifest = newManifest;
    for (Player.EventListener listener : listeners) {
      listener.onTimelineChanged(timeline, manifest, first ? Player.TIMELINE_CHANGE_REASON_PREPARED
          : Player.TIMELINE_CHANGE_REASON_DYNAMIC);
    }
    // Later timelines only reach listeners; no new period is made, whereas ExoPlayer follows
    // period changes in a dynamic timeline.
    if (!first || timeline.isEmpty()) {
      return;
    }
    if (!seekPending) {
      basePositionMs = timeline.getWindow(0, new Timeline.Window()).getDefaultPositionMs();
    }
    seekPending = false;
    baseRealtimeMs = clock.elapsedRealtime();
    mediaPeriod = mediaSource.createPeriod(0);
    trackGroups = mediaPeriod.getTrackGroups();
    if (!selectTracks()) {
      return;
    }
    setLoading(false);
    DrmInitData drmInitData = selectedDrmInitData();
    if (drmInitData == null) {
      becomeReady();
      return;
    }
    if (drmSessionManager == null) {
      // The renderer index is always 0 here, even when the DrmInitData came from the audio format;
      // ExoPlayer gives the index of the renderer that threw.
      handleError(ExoPlaybackException.createForRenderer(
          new IllegalStateException("Media requires a DrmSessionManager"), 0));
      return;
    }
    waitingForKeys = true;
    // The session is acquired with the app thread's Looper; in ExoPlayer each renderer acquires it
    // on the internal playback thread.
    Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
    drmSession = drmSessionManager.acquireSession(looper, drmInitData);
    checkDrmSession();
  }

  private void checkDrmSession() {
    if (drmSession == null || released) {
      return;
    }
    int state = drmSession.getState();
    if (state == DrmSession.STATE_ERROR) {
      Exception error = drmSession.getError();
      // Index 0 again, whichever track needed the keys.
      handleError(ExoPlaybackException.createForRenderer(error, 0));
    } else if (state == DrmSession.STATE_OPENED_WITH_KEYS) {
      waitingForKeys = false;
      becomeReady();
    } else {
      handler.postDelayed(drmPollRunnable, DRM_POLL_INTERVAL_MS);
    }
  }

  private void becomeReady() {
    long durationMs = getDuration();
    boolean atEnd = !isCurrentWindowDynamic() && durationMs != C.TIME_UNSET
        && basePositionMs >= durationMs;
    setPlaybackState(atEnd ? Player.STATE_ENDED : Player.STATE_READY);
    maybeRenderFirstFrame();
  }

  /** Runs the TrackSelector and reports tracks and formats; false after an error. */
  private boolean selectTracks() {
    TrackSelection[] selections;
    try {
      selections = trackSelector.selectTracks(rendererCapabilities, trackGroups);
    } catch (ExoPlaybackException e) {
      handleError(e);
      return false;
    }
    trackSelections = new TrackSelectionArray(selections);
    for (Player.EventListener listener : listeners) {
      listener.onTracksChanged(trackGroups, trackSelections);
    }
    Format newVideoFormat = null;
    Format newAudioFormat = null;
    TrackSelection newTextSelection = null;
    for (int i = 0; i < selections.length; i++) {
      TrackSelection selection = selections[i];
      if (selection == null) {
        continue;
      }
      if (rendererTypes[i] == C.TRACK_TYPE_VIDEO && newVideoFormat == null) {
        newVideoFormat = selection.getSelectedFormat();
      } else if (rendererTypes[i] == C.TRACK_TYPE_AUDIO && newAudioFormat == null) {
        newAudioFormat = selection.getSelectedFormat();
      } else if (rendererTypes[i] == C.TRACK_TYPE_TEXT && newTextSelection == null) {
        newTextSelection = selection;
      }
    }
    applyVideoFormat(newVideoFormat);
    applyAudioFormat(newAudioFormat);
    if (newTextSelection != textSelection) {
      textSelection = newTextSelection;
      for (TextOutput output : textOutputs) {
        // Only empty cue lists are ever sent; no subtitles are decoded in this stub.
        output.onCues(Collections.<Cue>emptyList());
      }
    }
    return true;
  }

  private void applyVideoFormat(Format format) {
    if (format == videoFormat) {
      return;
    }
    if (format != null && videoDecoderCounters == null) {
      // These counters are never updated; ExoPlayer's renderers count decoded, dropped and skipped
      // buffers in them.
      videoDecoderCounters = new DecoderCounters();
      for (VideoRendererEventListener listener : videoDebugListeners) {
        listener.onVideoEnabled(videoDecoderCounters);
      }
    }
    videoFormat = format;
    if (format == null) {
      return;
    }
    for (VideoRendererEventListener listener : videoDebugListeners) {
      listener.onVideoInputFormatChanged(format);
    }
    if (format.width != Format.NO_VALUE && format.height != Format.NO_VALUE) {
      for (com.google.android.exoplayer2.video.VideoListener listener : videoListeners) {
        // Rotation 0 and pixel ratio 1 are fixed, and the size is the format's declared one,
        // reported before any decoding; ExoPlayer reports the size the decoder outputs.
        listener.onVideoSizeChanged(format.width, format.height, 0, 1f);
      }
      for (VideoRendererEventListener listener : videoDebugListeners) {
        listener.onVideoSizeChanged(format.width, format.height, 0, 1f);
      }
    }
  }

  private void applyAudioFormat(Format format) {
    if (format == audioFormat) {
      return;
    }
    if (format != null && audioDecoderCounters == null) {
      audioDecoderCounters = new DecoderCounters();
      for (AudioRendererEventListener listener : audioDebugListeners) {
        listener.onAudioEnabled(audioDecoderCounters);
        // The audio session id is always 1 here; ExoPlayer reports the id of its AudioTrack.
        listener.onAudioSessionId(1);
      }
    }
    audioFormat = format;
    if (format == null) {
      return;
    }
    for (AudioRendererEventListener listener : audioDebugListeners) {
      listener.onAudioInputFormatChanged(format);
    }
  }

  private void maybeRenderFirstFrame() {
    if (renderedFirstFrame || surface == null || videoFormat == null
        || (playbackState != Player.STATE_READY && playbackState != Player.STATE_ENDED)) {
      return;
    }
    renderedFirstFrame = true;
    for (com.google.android.exoplayer2.video.VideoListener listener : videoListeners) {
      listener.onRenderedFirstFrame();
    }
    for (VideoRendererEventListener listener : videoDebugListeners) {
      listener.onRenderedFirstFrame(surface);
    }
  }

  /**
   * One session serves both tracks, with video's DrmInitData taking precedence over audio's; in
   * ExoPlayer each renderer acquires its own session.
   */
  private DrmInitData selectedDrmInitData() {
    if (videoFormat != null && videoFormat.drmInitData != null) {
      return videoFormat.drmInitData;
    }
    return audioFormat != null ? audioFormat.drmInitData : null;
  }

  private void handleError(ExoPlaybackException error) {
    syncPosition();
    stopInternal();
    setLoading(false);
    setPlaybackState(Player.STATE_IDLE);
    for (Player.EventListener listener : listeners) {
      listener.onPlayerError(error);
    }
  }

  /** Releases the source, the period and the DRM session; keeps timeline and position. */
  private void stopInternal() {
    handler.removeCallbacks(endOfMediaRunnable);
    handler.removeCallbacks(drmPollRunnable);
    if (drmSession != null && drmSessionManager != null) {
      drmSessionManager.releaseSession(drmSession);
    }
    drmSession = null;
    waitingForKeys = false;
    if (mediaSource != null) {
      if (mediaPeriod != null) {
        mediaSource.releasePeriod(mediaPeriod);
      }
      mediaSource.releaseSource();
    }
    mediaSource = null;
    mediaPeriod = null;
    renderedFirstFrame = false;
    videoFormat = null;
    audioFormat = null;
    textSelection = null;
    if (videoDecoderCounters != null) {
      for (VideoRendererEventListener listener : videoDebugListeners) {
        listener.onVideoDisabled(videoDecoderCounters);
      }
      videoDecoderCounters = null;
    }
    if (audioDecoderCounters != null) {
      for (AudioRendererEventListener listener : audioDebugListeners) {
        listener.onAudioDisabled(audioDecoderCounters);
      }
      audioDecoderCounters = null;
    }
  }

  private void setPlaybackState(int state) {
    if (playbackState == state) {
      return;
    }
    syncPosition();
    playbackState = state;
    for (Player.EventListener listener : listeners) {
      listener.onPlayerStateChanged(playWhenReady, state);
    }
    updateClock();
  }

  private void setLoading(boolean loading) {
    if (isLoading == loading) {
      return;
    }
    isLoading = loading;
    for (Player.EventListener listener : listeners) {
      listener.onLoadingChanged(loading);
    }
  }

  private void notifySeekProcessed() {
    for (Player.EventListener listener : listeners) {
      listener.onSeekProcessed();
    }
  }

  private boolean isClockRunning() {
    return playbackState == Player.STATE_READY && playWhenReady;
  }

  /** Folds the elapsed playing time into the base position. */
  private void syncPosition() {
    long now = clock.elapsedRealtime();
    if (isClockRunning()) {
      basePositionMs = getCurrentPosition();
    }
    baseRealtimeMs = now;
  }

  /** Schedules the end of a static window while the clock runs. */
  private void updateClock() {
    handler.removeCallbacks(endOfMediaRunnable);
    long durationMs = getDuration();
    if (!isClockRunning() || durationMs == C.TIME_UNSET || isCurrentWindowDynamic()) {
      return;
    }
    long remainingMs = Math.max(0, durationMs - getCurrentPosition());
    handler.postDelayed(endOfMediaRunnable, remainingMs);
  }
}
