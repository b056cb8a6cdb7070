/*
 * Hosts a video player inside a FrameLayout and exposes it to playback controls. Two-argument
 * setUp (streaming) or setupForOffline releases the current controller, builds a new one through
 * PlayerController.factory, then attaches it. Attaching wires the surface, subtitles and listener,
 * and sets the shared prepared flag before playback starts. Player callbacks feed a
 * PlaybackErrorHandler, whose outcomes go back to the single fatal, warning and retry listeners,
 * and a HeartbeatManager that starts on each ready state and stops on errors. Most control calls
 * need a controller to exist, and play, pause and seekTo also need prepared to be true. Detaching
 * from the window releases everything.
 */
package com.bradatra.android.player2;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.text.TextOutput;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.bradatra.android.common.heartbeat.HeartbeatException;
import com.bradatra.android.common.heartbeat.HeartbeatManager;
import com.bradatra.android.common.rx.Logger;
import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.android.common.trace.LogExtensionsKt;
import com.bradatra.android.player2.controls.PlaybackController;
import com.bradatra.android.player2.offline.OfflineMedia;
import com.bradatra.android.player2.playback.PlaybackErrorHandler;
import com.bradatra.android.player2.playback.PlayerController;
import com.bradatra.android.player2.playback.TimelinePosition;
import com.bradatra.android.player2.track.TrackItem;
import com.bradatra.android.player2.track.TrackSelectionHelper;
import com.bradatra.api.service.preflight.model.PreFlightResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Hosts the surface, subtitle and content-frame views inflated from bradatra_player2_view and holds
 * one PlayerController at a time. It routes player callbacks to registered listeners and to a
 * PlaybackErrorHandler. Streamed assets also get a HeartbeatManager.
 */
public final class BradatraPlayerView extends FrameLayout implements SurfaceHolder.Callback, HeartbeatManager.ErrorListener, PlayerController.PlayerListener, PlaybackController {
   /**
    * Holds the static DRM probe; it is created once with the class and keeps no state.
    */
   public static final BradatraPlayerView.Companion Companion = new BradatraPlayerView.Companion((DefaultConstructorMarker) null);
   /**
    * Applied to the content frame only by two-argument setUp, and only when above zero. The
    * constructor sets it to 1.7777778, so the frame gets a fixed ratio unless the caller sets 0 or
    * a negative value before setUp.
    */
   private float forcedAspectRatio;
   /**
    * Stays null until setUp or setupForOffline assigns it, and each read throws
    * UninitializedPropertyAccessException while null. Release does not clear it, so it still
    * references the released controller until the next setup replaces it.
    */
   private PlayerController player;
   private String assetId;
   private PreFlightResponse preFlightResponse;
   /**
    * Set true only as the last step of attachPlayer and false only in release. The getters use it
    * to return a fallback value (1, -1 or false) instead of asking the player.
    */
   private boolean prepared;
   /**
    * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
    * that builds the view. It is handed to every controller the factory creates.
    */
   private final Handler handler;
   /**
    * Only replaceHeartbeat assigns this. Release and onError stop it but leave the field set, so a
    * later ready state calls start on the same instance again.
    */
   private HeartbeatManager heartbeat;
   /**
    * A plain list: adding the same function twice makes it fire twice per state change, and a
    * removal drops one matching entry.
    */
   private final List<kotlin.jvm.functions.Function1<? super Integer, Unit>> playbackStateListeners;
   /**
    * Receives every player error through onError and answers through eventListener with one of
    * four outcomes.
    */
   private final PlaybackErrorHandler errorHandler;
   /**
    * Single slot: each setter call replaces the previous function, and while it is null, fatal
    * outcomes are only logged.
    */
   private Function2<? super Integer, ? super Throwable, Unit> fatalErrorListener;
   private Function2<? super Integer, ? super Throwable, Unit> warningListener;
   private kotlin.jvm.functions.Function0<Unit> retryListener;
   /**
    * Created during field initialisation, before the constructor body runs, so it exists by the
    * time the constructor passes it to the error handler.
    */
   private final PlaybackErrorHandler.ErrorListener eventListener = new PlaybackErrorHandler.ErrorListener() {
      @Override
      public void onSourceError() {
         Logger.debug(BradatraPlayerView.this.tag, "behindLiveWindow");
         BradatraPlayerView.this.stop();
      }

      @Override
      public void onFatalError(int errorCode, Throwable throwable) {
         Logger.error(BradatraPlayerView.this.tag, "onFatal, errorCode: " + errorCode + ", throwable: " + throwable);
         Function2<? super Integer, ? super Throwable, Unit> listener = BradatraPlayerView.this.fatalErrorListener;
         if (listener != null) {
            listener.invoke(errorCode, throwable);
         }
      }

      @Override
      public void onRetry() {
         Logger.debug(BradatraPlayerView.this.tag, "onRetry");
         BradatraPlayerView.this.stop();
         kotlin.jvm.functions.Function0<Unit> listener = BradatraPlayerView.this.retryListener;
         if (listener != null) {
            listener.invoke();
         }
      }

      @Override
      public void onRecoverableError(int errorCode, Throwable throwable) {
         Logger.warn(BradatraPlayerView.this.tag, "onWarning: errorCode: " + errorCode + ", throwable: " + throwable);
         Function2<? super Integer, ? super Throwable, Unit> listener = BradatraPlayerView.this.warningListener;
         if (listener != null) {
            listener.invoke(errorCode, throwable);
         }
      }
   };
   /**
    * Created on the first lookup and filled lazily by _$_findCachedViewById.
    */
   private HashMap<Integer, View> viewCache;

   /**
    * The simple class name, used as the log tag inside eventListener.
    */
   private final String tag;

   /**
    * Throws IllegalStateException if the layout has no view with this id.
    */
   public final SurfaceView getSurfaceView() {
      SurfaceView surfaceView = (SurfaceView)this._$_findCachedViewById(R.id.playerSurfaceView);
      Intrinsics.checkExpressionValueIsNotNull(surfaceView, "playerSurfaceView");
      return surfaceView;
   }

   @Override
   public TrackItem selectTrack(int type, List<TrackItem> availableTracks) {
      Intrinsics.checkParameterIsNotNull(availableTracks, "availableTracks");
      PlayerController player = this.player;
      if (player == null) {
         Intrinsics.throwUninitializedPropertyAccessException("player");
      }

      return player.getTrackSelectionHelper().findSelectedTrack(type, availableTracks);
   }

   @Override
   public List<TrackItem> getTracks(int type) {
      PlayerController player = this.player;
      if (player == null) {
         Intrinsics.throwUninitializedPropertyAccessException("player");
      }

      TrackSelectionHelper helper = player.getTrackSelectionHelper();
      Context context = this.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      return helper.getAvailableTracks(type, context);
   }

   @Override
   public void setTrack(int type, TrackItem track) {
      PlayerController player = this.player;
      if (player == null) {
         Intrinsics.throwUninitializedPropertyAccessException("player");
      }

      player.getTrackSelectionHelper().setSelectedTrack(type, track);
   }

   @Override
   public void setFatalErrorListener(Function2<? super Integer, ? super Throwable, Unit> onFatalError) {
      Intrinsics.checkParameterIsNotNull(onFatalError, "onFatalError");
      this.fatalErrorListener = onFatalError;
   }

   /**
    * Takes effect only at the next two-argument setUp, which copies it into the content frame.
    */
   public final void setForcedAspectRatio(float aspectRatio) {
      this.forcedAspectRatio = aspectRatio;
   }

   @Override
   public void setPlayWhenReady(boolean playWhenReady) {
      AspectRatioFrameLayout contentFrame = (AspectRatioFrameLayout)this._$_findCachedViewById(R.id.playerContentFrame);
      Intrinsics.checkExpressionValueIsNotNull(contentFrame, "playerContentFrame");
      contentFrame.setResizeMode(playWhenReady ? AspectRatioFrameLayout.RESIZE_MODE_ZOOM : AspectRatioFrameLayout.RESIZE_MODE_FIT);
   }

   @Override
   public boolean isLoading() {
      return this.prepared;
   }

   @Override
   public void prepare() {
      this.ensureSetUp();
      PlayerController player = this.player;
      if (player == null) {
         Intrinsics.throwUninitializedPropertyAccessException("player");
      }

      player.getPlayer().setPlayWhenReady(true);
   }

   /**
    * Reuses the existing controller, so a setup must have happened first. It does not release,
    * does not store preFlightResponse and does not apply forcedAspectRatio.
    */
   public void setUp(String assetId, PreFlightResponse preFlightResponse, boolean playWhenReady) {
      Intrinsics.checkParameterIsNotNull(assetId, "assetId");
      Intrinsics.checkParameterIsNotNull(preFlightResponse, "preFlightResponse");
      this.assetId = assetId;
      PlayerController player = this.player;
      if (player == null) {
         Intrinsics.throwUninitializedPropertyAccessException("player");
      }

      // The reused player plays a new play session: its heartbeat replaces the old one's.
      this.replaceHeartbeat(preFlightResponse, BradatraSdk.getClientSecret(), BradatraSdk.getUserAgent());
      // The heartbeat is replaced before load, so a ready state reached during this load starts
      // the new heartbeat, not the old one.
      player.load(preFlightResponse, assetId, playWhenReady);
   }

   @Override
   public boolean isEnded() {
      AspectRatioFrameLayout contentFrame = (AspectRatioFrameLayout)this._$_findCachedViewById(R.id.playerContentFrame);
      Intrinsics.checkExpressionValueIsNotNull(contentFrame, "playerContentFrame");
      return contentFrame.getResizeMode() == AspectRatioFrameLayout.RESIZE_MODE_ZOOM;
   }

   /**
    * Before setup or after release this returns 1 without touching the player; otherwise it
    * returns the player's own state value.
    */
   public int getPlaybackState() {
      int state;
      if(this.prepared) {
         PlayerController player = this.player;
         if(player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
         }

         state = player.getPlayer().getPlaybackState();
      } else {
         state = 1;
      }

      return state;
   }

   @Override
   public void setSeekListener(kotlin.jvm.functions.Function1<? super Integer, Unit> onPlaybackState) {
      Intrinsics.checkParameterIsNotNull(onPlaybackState, "onPlaybackState");
      this.playbackStateListeners.add(onPlaybackState);
   }

   @Override
   public void setBufferListener(kotlin.jvm.functions.Function1<? super Integer, Unit> onPlaybackState) {
      Intrinsics.checkParameterIsNotNull(onPlaybackState, "onPlaybackState");
      this.playbackStateListeners.remove(onPlaybackState);
   }

   public void setRetryListener(kotlin.jvm.functions.Function0<Unit> onRetry) {
      Intrinsics.checkParameterIsNotNull(onRetry, "onRetry");
      this.retryListener = onRetry;
   }

   @Override
   public void setWarningListener(Function2<? super Integer, ? super Throwable, Unit> onWarning) {
      Intrinsics.checkParameterIsNotNull(onWarning, "onWarning");
      this.warningListener = onWarning;
   }

   /**
    * The player is released and pending retries are cancelled only while prepared, so a second
    * call skips that block. The heartbeat is stopped in both cases.
    */
   public void release() {
      if (this.prepared) {
         PlayerController player = this.player;
         if (player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
         }

         player.getPlayer().release();
         this.errorHandler.cancelRetry();
         this.prepared = false;
      }

      HeartbeatManager heartbeat = this.heartbeat;
      if (heartbeat != null) {
         heartbeat.stop();
      }

   }

   @Override
   public void stop() {
      PlayerController player = this.player;
      if (player == null) {
         Intrinsics.throwUninitializedPropertyAccessException("player");
      }

      player.startPlayback();
      player = this.player;
      if (player == null) {
         Intrinsics.throwUninitializedPropertyAccessException("player");
      }

      player.getPlayer().setPlayWhenReady(true);
   }

   @Override
   public void pause() {
      this.ensureSetUp();
      PlayerController player = this.player;
      if (player == null) {
         Intrinsics.throwUninitializedPropertyAccessException("player");
      }

      player.getPlayer().setPlayWhenReady(false);
   }

   @Override
   public long getDuration() {
      long duration;
      if(this.prepared) {
         PlayerController player = this.player;
         if(player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
         }

         duration = player.getPlayer().getDuration();
      } else {
         duration = -1L;
      }

      return duration;
   }

   @Override
   public boolean isSeeking() {
      boolean seeking;
      if(this.prepared) {
         PlayerController player = this.player;
         if(player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
         }

         seeking = player.getPlayer().getPlayWhenReady();
      } else {
         seeking = false;
      }

      return seeking;
   }

   @Override
   public long getCurrentPosition() {
      long position;
      if(this.prepared) {
         PlayerController player = this.player;
         if(player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
         }

         position = player.getPlayer().getCurrentPosition();
      } else {
         position = -1L;
      }

      return position;
   }

   /**
    * Returns -1 when not prepared, which lies outside the player's own range of values.
    */
   public int getBufferedPercentage() {
      int percentage;
      if(this.prepared) {
         PlayerController player = this.player;
         if(player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
         }

         percentage = player.getPlayer().getBufferedPercentage();
      } else {
         percentage = -1;
      }

      return percentage;
   }

   @Override
   public boolean isPlaying() {
      boolean playing;
      if(this.prepared) {
         PlayerController player = this.player;
         if(player == null) {
            Intrinsics.throwUninitializedPropertyAccessException("player");
         }

         playing = player.getPlayer().getPlayWhenReady();
      } else {
         playing = false;
      }

      return playing;
   }

   @Override
   public PlaybackController.SeekWindow getSeekWindow() {
      PlayerController player = this.player;
      if (player == null) {
         Intrinsics.throwUninitializedPropertyAccessException("player");
      }

      Timeline timeline = player.getTimeline();
      return (PlaybackController.SeekWindow)(timeline != null ? new TimelinePosition(timeline, 30000L) : null);
   }

   @Override
   public void seekTo(long time) {
      this.ensureSetUp();
      PlayerController player = this.player;
      if (player == null) {
         Intrinsics.throwUninitializedPropertyAccessException("player");
      }

      player.seekTo(time);
   }

   /**
    * True once a player is attached (set up and not released).
    */
   @Override
   public boolean isReady() {
      return this.prepared;
   }

   /**
    * Zoom mode is the content frame's resize mode 4 (zoom), as isEnded reads and setPlayWhenReady
    * sets it.
    */
   @Override
   public boolean isZoomModeEnabled() {
      return this.isEnded();
   }

   /**
    * Routes through setPlayWhenReady, so true selects ZOOM and false selects FIT.
    */
   @Override
   public void setZoomModeEnabled(boolean zoomModeEnabled) {
      this.setPlayWhenReady(zoomModeEnabled);
   }

   @Override
   public void addStateListener(kotlin.jvm.functions.Function1<? super Integer, Unit> listener) {
      this.setSeekListener(listener);
   }

   @Override
   public void removeStateListener(kotlin.jvm.functions.Function1<? super Integer, Unit> listener) {
      this.setBufferListener(listener);
   }

   /**
    * Plays on from the current position.
    */
   @Override
   public void resume() {
      this.prepare();
   }

   /**
    * Same path as resume: prepare, which requires setup.
    */
   public void play() {
      this.prepare();
   }

   /**
    * Prepares the media source again and plays from its start.
    */
   @Override
   public void restart() {
      this.stop();
   }

   /**
    * Releases the previous controller first, then builds an offline one. No heartbeat is created
    * here, so one left from an earlier streaming setup stays stopped until the next ready state
    * restarts it.
    */
   public final void setupForOffline(OfflineMedia offlineMedia) {
      Intrinsics.checkParameterIsNotNull(offlineMedia, "offlineMedia");
      this.release();
      PlayerController.Factory factory = PlayerController.factory;
      Context context = this.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      this.player = factory.createOffline(context, offlineMedia, this.handler);
      this.attachPlayer();
      this.preparePlayer();
   }

   /**
    * The steps run in this order: store the arguments, apply the forced ratio, read SDK
    * credentials, release the old controller, create the streaming controller, replace the
    * heartbeat, attach and start. The heartbeat needs the new controller as its time source, so it
    * must come after creation and before attach.
    */
   public final void setUp(String assetId, PreFlightResponse preFlightResponse) {
      Intrinsics.checkParameterIsNotNull(assetId, "assetId");
      Intrinsics.checkParameterIsNotNull(preFlightResponse, "preFlightResponse");
      this.assetId = assetId;
      this.preFlightResponse = preFlightResponse;
      if (this.forcedAspectRatio > (float)0) {
         AspectRatioFrameLayout contentFrame = (AspectRatioFrameLayout)this._$_findCachedViewById(R.id.playerContentFrame);
         // This ratio can later be overwritten by onAspectRatioChanged once the player reports the
         // video size.
         contentFrame.setAspectRatio(this.forcedAspectRatio);
      }

      String clientSecret = BradatraSdk.getClientSecret();
      String userAgent = BradatraSdk.getUserAgent();
      this.release();
      PlayerController.Factory factory = PlayerController.factory;
      Context context = this.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      this.player = factory.createStreaming(context, this.handler, preFlightResponse, assetId, clientSecret, userAgent);
      this.replaceHeartbeat(preFlightResponse, clientSecret, userAgent);
      this.attachPlayer();
      this.preparePlayer();
   }

   /**
    * Stops the old heartbeat before building the new one. The new one is left unstarted, and
    * onPlaybackStateChanged starts it on ready.
    */
   private final void replaceHeartbeat(PreFlightResponse preFlightResponse, String clientSecret, String userAgent) {
      HeartbeatManager oldHeartbeat = this.heartbeat;
      if(oldHeartbeat != null) {
         oldHeartbeat.stop();
      }

      PlayerController player = this.player;
      if (player == null) {
         Intrinsics.throwUninitializedPropertyAccessException("player");
      }

      // The cast requires the PlayerController to implement TimeProvider, otherwise setUp fails
      // with ClassCastException. The heartbeat starts only once the player reports the ready
      // state.
      this.heartbeat = new HeartbeatManager(preFlightResponse, (HeartbeatManager.TimeProvider)player, clientSecret, userAgent, (HeartbeatManager.ErrorListener)this);
   }

   /**
    * Registers the listener before any player wiring, so callbacks from the new controller reach
    * this view.
    */
   private final void attachPlayer() {
      this.registerPlayerListener();
      PlayerController player = this.player;
      if (player == null) {
         Intrinsics.throwUninitializedPropertyAccessException("player");
      }

      SimpleExoPlayer exoPlayer = player.getPlayer();
      exoPlayer.setVideoSurfaceView((SurfaceView)this._$_findCachedViewById(R.id.playerSurfaceView));
      // Each attach adds a new TextOutput to the new player, which pushes each batch of cues to
      // the subtitle view.
      exoPlayer.addTextOutput(new TextOutput() {
         @Override
         public final void onCues(List<com.google.android.exoplayer2.text.Cue> cues) {
            ((SubtitleView)BradatraPlayerView.this._$_findCachedViewById(R.id.playerSubtitleView)).setCues(cues);
         }
      });
      AspectRatioFrameLayout contentFrame = (AspectRatioFrameLayout)this._$_findCachedViewById(R.id.playerContentFrame);
      Intrinsics.checkExpressionValueIsNotNull(contentFrame, "playerContentFrame");
      // Resets to FIT, so zoom mode (ZOOM) never carries over into a new setup.
      contentFrame.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
      ((SubtitleView)this._$_findCachedViewById(R.id.playerSubtitleView)).setUserDefaultStyle();
      ((SubtitleView)this._$_findCachedViewById(R.id.playerSubtitleView)).setUserDefaultTextSize();
      // Set last, after the surface, subtitles and listener are wired, so the getters only reach a
      // fully attached player.
      this.prepared = true;
   }

   /**
    * The controller keeps one listener, so this replaces whatever it had.
    */
   private final void registerPlayerListener() {
      PlayerController player = this.player;
      if (player == null) {
         Intrinsics.throwUninitializedPropertyAccessException("player");
      }

      player.setListener((PlayerController.PlayerListener)this);
   }

   /**
    * Asks the controller to begin playback once attachment is complete.
    */
   private final void preparePlayer() {
      PlayerController player = this.player;
      if (player == null) {
         Intrinsics.throwUninitializedPropertyAccessException("player");
      }

      player.startPlayback();
   }

   /**
    * Guards play, pause and seekTo. The getters fall back to default values instead of throwing.
    */
   private final void ensureSetUp() {
      if (!this.prepared) {
         throw new IllegalStateException("Player must be setup first");
      }
   }

   @Override
   public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
      LogExtensionsKt.log(this, "surfaceChanged");
   }

   @Override
   public void surfaceDestroyed(SurfaceHolder holder) {
      LogExtensionsKt.log(this, "surfaceDestroyed");
   }

   @Override
   public void surfaceCreated(SurfaceHolder holder) {
      LogExtensionsKt.log(this, "surfaceCreated");
   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      LogExtensionsKt.log(this, "onDetachedFromWindow");
      this.release();
   }

   @Override
   public void onAspectRatioChanged(float aspectRatio) {
      LogExtensionsKt.log(this, "onAspectRatioChanged: " + aspectRatio);
      ((AspectRatioFrameLayout)this._$_findCachedViewById(R.id.playerContentFrame)).setAspectRatio(aspectRatio);
   }

   @Override
   public void onPlaybackStateChanged(boolean playWhenReady, int playbackState) {
      if(playbackState == Player.STATE_READY) {
         this.errorHandler.resetRetryCount();
         // start runs on every transition into the ready state, not just the first.
         HeartbeatManager heartbeat = this.heartbeat;
         if(heartbeat != null) {
            heartbeat.start();
         }
      }

      // All states, including ready, reach the listeners after the heartbeat handling above.
      for (kotlin.jvm.functions.Function1<? super Integer, Unit> listener : this.playbackStateListeners) {
         listener.invoke(playbackState);
      }

   }

   @Override
   public void onError(Exception error) {
      if(error != null) {
         this.errorHandler.onPlaybackError(error);
      }

      HeartbeatManager heartbeat = this.heartbeat;
      if(heartbeat != null) {
         heartbeat.stop();
      }

   }

   @Override
   public void onHeartbeatError(Exception error) {
      if (error instanceof HeartbeatException) {
         this.release();
         Function2<? super Integer, ? super Throwable, Unit> listener = this.fatalErrorListener;
         if (listener != null) {
            listener.invoke(6, error);
         }
      }

   }

   /**
    * A missing id stores null, and because get then returns null, the next call looks it up again.
    */
   public View _$_findCachedViewById(int id) {
      if(this.viewCache == null) {
         this.viewCache = new HashMap<>();
      }

      View view = this.viewCache.get(id);
      if(view == null) {
         view = this.findViewById(id);
         this.viewCache.put(id, view);
      }

      return view;
   }

   /**
    * Empties the cache; later lookups call findViewById again.
    */
   public void _$_clearFindViewByIdCache() {
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   /**
    * Passes mask 4, so the bridge constructor uses 0 for defStyleAttr.
    */
   public BradatraPlayerView(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
   }

   // Default-argument bridge: bit 4 of the mask means defStyleAttr falls back to 0.
   public BradatraPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      // For example, mask 4 with defStyleAttr 7 still yields 0; with mask 0 the given 7 would be
      // used.
      this(context, attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   /**
    * Fields are set before inflate, and the surface lookup follows inflate because the child views
    * exist only afterwards.
    */
   public BradatraPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.forcedAspectRatio = 1.7777778F;
      this.tag = this.getClass().getSimpleName();
      this.handler = new Handler();
      this.playbackStateListeners = new ArrayList<>();
      this.errorHandler = new PlaybackErrorHandler(context, this.eventListener);
      inflate(context, R.layout.bradatra_player2_view, this);
      SurfaceView surfaceView = (SurfaceView)this._$_findCachedViewById(R.id.playerSurfaceView);
      Intrinsics.checkExpressionValueIsNotNull(surfaceView, "playerSurfaceView");
      // Registers this view as the surface holder callback; those callbacks only log.
      surfaceView.getHolder().addCallback(this);
   }

   /**
    * Static helper reached through BradatraPlayerView.Companion.
    */
   public static final class Companion {
      // Returns false when the exoplayer probe call throws.
      public final boolean isDrmSupported() {
         boolean supported;
         try {
            // Support is judged only by whether creating a Widevine FrameworkMediaDrm throws; the
            // created instance is not kept.
            com.google.android.exoplayer2.drm.FrameworkMediaDrm.newInstance(com.google.android.exoplayer2.C.WIDEVINE_UUID);
            supported = true;
         } catch (Exception e) {
            supported = false;
         }

         return supported;
      }

      private Companion() {
      }

      /**
       * Public bridge constructor used by the static field initialiser.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
