/*
 * Wraps a SimpleExoPlayer for DASH playback and turns its events into analytics reports and an
 * aspect-ratio feed. Factory.createStreaming builds a Widevine-licensed player from a preflight
 * response, while createOffline plays a local manifest with a stored license and a fixed-track
 * selector. In both cases the player is only prepared when startPlayback or load runs. State
 * callbacks drive edge detection in updatePlaybackState and onBufferingChanged, which share the
 * playWhenReady, isBuffering, isInitialLoad and isSeeking flags. The ratio sent to the listener is
 * the SAR header's ratio times the decoded video ratio.
 */
package com.bradatra.android.player2.playback;

import android.content.Context;
import android.media.UnsupportedSchemeException;
import android.os.Handler;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.video.VideoListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.bradatra.android.common.heartbeat.HeartbeatManager;
import com.bradatra.android.common.trace.LogExtensionsKt;
import com.bradatra.android.player2.events.AnalyticsPlaybackListener;
import com.bradatra.android.player2.events.MediaEventForwarder;
import com.bradatra.android.player2.controls.PlaybackListener;
import com.bradatra.android.player2.events.TransferEventListener;
import com.bradatra.android.player2.offline.OfflineMedia;
import com.bradatra.android.player2.track.TrackSelectionHelper;
import com.bradatra.api.service.preflight.model.PreFlightResponse;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.io.FilesKt;

public final class PlayerController extends Player.DefaultEventListener implements SimpleExoPlayer.VideoListener, HeartbeatManager.TimeProvider {

    public static final Factory factory = new Factory();

    private MediaSource mediaSource;

    private PlayerListener listener;

    /**
     * Null when the latest timeline has no windows, which makes getTime fall back to the raw
     * player position.
     */
    private Timeline timeline;

    /**
     * Analytics sink, set only by prepareFromResponse; offline controllers keep it null and report
     * nothing.
     */
    private PlaybackListener playbackReporter;

    /**
     * Last bitrates seen by the renderers through MediaEventForwarder. They stay 0 until the first
     * format arrives and go into every report.
     */
    private int audioBitrate;

    private int videoBitrate;

    /**
     * Wall-clock start of the current buffering period, set on the rising edge in
     * onBufferingChanged.
     */
    private long bufferingStartTime;

    private boolean isBuffering;

    /**
     * Set by startPlayback and cleared when the first buffering period ends. That period is
     * reported as initial, and the first ready state with playWhenReady true reports onPlay even
     * without a rising edge.
     */
    private boolean isInitialLoad;

    /**
     * Set by seekTo and cleared only when a buffering period ends while isInitialLoad is false.
     */
    private boolean isSeeking;

    /**
     * Previous playWhenReady value, kept to detect edges between consecutive state callbacks.
     */
    private boolean playWhenReady;

    /**
     * Decoded width over height. A value of 0 means no size is known yet and suppresses
     * aspect-ratio notifications.
     */
    private float videoAspectRatio;

    private final Handler handler;

    private final TransferEventListener transferEventListener;

    private final SimpleExoPlayer player;

    /**
     * Must be set before prepareFromResponse, because createMediaSource reads it; otherwise the
     * constructor's empty string is sent.
     */
    private String userAgent;

    /**
     * Ratio from the latest SAR header: 1 until a header arrives, and 0 after one that fails to
     * parse.
     */
    private float pixelAspectRatio;

    private final MediaEventForwarder mediaEventForwarder;

    private final TrackSelectionHelper trackSelectionHelper;

    public static final class Factory {

        private Factory() {
        }

        /**
         * The TransferEventListener built here serves as DRM listener, media source listener and
         * player listener. The user agent is set before prepareFromResponse so that media requests
         * carry it. The returned controller has its media source ready, but the player stays
         * unprepared until startPlayback.
         */
        public PlayerController createStreaming(Context context, Handler handler, PreFlightResponse preFlightResponse, String assetId, String clientSecret, String userAgent) {
            // The adaptive factory uses the static bandwidth meter from MediaSourceFactory, the
            // same meter passed to the chunk data sources and given the SAR callback.
            PreferredAudioTrackSelection trackSelector = new PreferredAudioTrackSelection(new AdaptiveTrackSelection.Factory(MediaSourceFactory.INSTANCE.getDefaultOptions()));
            TransferEventListener eventListener = new TransferEventListener(trackSelector);
            String licenseUrl = preFlightResponse.getLicense();
            DefaultDrmSessionManager<FrameworkMediaCrypto> drmSessionManager = MediaSourceFactory.INSTANCE.createLicensedDrmManager(preFlightResponse, clientSecret, userAgent, licenseUrl, handler, eventListener);

            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context, drmSessionManager, 0);
            PlayerController playerController = new PlayerController(renderersFactory, trackSelector, handler, eventListener);

            playerController.setUserAgent(userAgent);

            playerController.prepareFromResponse(preFlightResponse, assetId);

            return playerController;
        }

        /**
         * Decryption uses a license read from disk instead of a license server callback, and no
         * analytics reporter is created.
         */
        public PlayerController createOffline(Context context, OfflineMedia offlineMedia, Handler handler) {
            ChannelCountTrackSelector trackSelector = new ChannelCountTrackSelector(offlineMedia.getVideoRepresentationIndex());
            TransferEventListener eventListener = new TransferEventListener(trackSelector);

            DefaultDrmSessionManager<FrameworkMediaCrypto> drmSessionEventListener = MediaSourceFactory.INSTANCE.createDefaultDrmManager(handler, eventListener);
            File licenseFile = new File(offlineMedia.getLicensePath());
            // MODE_PLAYBACK with the stored license bytes makes the DRM manager use that offline
            // license. readBytes throws if the file cannot be read, before any player is built.
            drmSessionEventListener.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, FilesKt.readBytes(licenseFile));

            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context, drmSessionEventListener, 0);
            PlayerController playerController = new PlayerController(renderersFactory, trackSelector, handler, eventListener);

            // The file data source serves both the manifest and the chunks.
            playerController.createMediaSourceFromUrl(offlineMedia.getMediaPath());

            return playerController;
        }
    }

    private PlayerController(DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector, Handler handler, TransferEventListener transferEventListener) {
        this.handler = handler;
        this.transferEventListener = transferEventListener;

        player = ExoPlayerFactory.newSimpleInstance(renderersFactory, trackSelector);
        userAgent = "";
        pixelAspectRatio = 1.0f;

        // These callbacks record the bitrate of each new video and audio format into the fields
        // that updatePlaybackState, onBufferingChanged and onPlayerError report.
        mediaEventForwarder = new MediaEventForwarder(
                format -> {
                    videoBitrate = format.bitrate;
                    return Unit.INSTANCE;
                },
                format -> {
                    audioBitrate = format.bitrate;
                    return Unit.INSTANCE;
                },
                this.transferEventListener
        );

        player.addVideoListener((VideoListener) this);
        // The transfer listener is registered before this controller, and both receive player
        // events.
        player.addListener((Player.EventListener) this.transferEventListener);
        player.addListener((Player.EventListener) this);
        player.addAudioDebugListener((AudioRendererEventListener) mediaEventForwarder);
        player.addVideoDebugListener((VideoRendererEventListener) mediaEventForwarder);
        trackSelectionHelper = new TrackSelectionHelper(trackSelector, player);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        // timeline not available or not loaded, calculate with 0
        this.timeline = timeline.getWindowCount() <= 0 ? null : timeline;
    }

    @Override
    public void onRenderedFirstFrame() {
        LogExtensionsKt.log(this, "onRenderedFirstFrame");
    }

    /**
     * The external listener is told first; internal play, pause and buffering reporting follows.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        PlayerListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onPlaybackStateChanged(playWhenReady, playbackState);
        }

        updatePlaybackState(playWhenReady, playbackState);
    }

    /**
     * On a normal start, BUFFERING with playWhenReady true stores true; READY then finds no rising
     * edge, but isInitialLoad is still set, so onPlay fires before onBufferingChanged clears the
     * flag and reports initial buffering. After that, play fires only on a false-to-true edge
     * while READY, and pause only on a true-to-false edge while READY.
     */
    private void updatePlaybackState(boolean playWhenReady, int playbackState) {
        if (playbackState == Player.STATE_READY) {

            // Playing state
            if (playWhenReady && (!this.playWhenReady || isInitialLoad)) {

                if (playbackReporter != null) {
                    playbackReporter.onPlay(videoBitrate, audioBitrate, getTime());
                }

                // Pause state
            } else if (!playWhenReady && this.playWhenReady) {

                if (playbackReporter != null) {
                    playbackReporter.onPause(videoBitrate, audioBitrate, getTime());
                }

            }
        }

        // Stored after the checks so the next callback compares against this one.
        this.playWhenReady = playWhenReady;

        // update buffering state
        onBufferingChanged(playbackState == Player.STATE_BUFFERING);
    }

    @Override
    public void onVideoSizeChanged(
            int width,
            int height,
            int unappliedRotationDegrees,
            float pixelWidthHeightRatio
    ) {

        LogExtensionsKt.log(this, "onVideoSizeChanged: [" + width + "," + height + "]");

        // For example, 1920 by 1080 gives about 1.777; with a 4:3 SAR header the listener later
        // receives about 2.37.
        videoAspectRatio = (float) width / height;
        notifyVideoSizeChanged();
    }

    /**
     * Only edges matter: repeated buffering or repeated non-buffering callbacks change nothing.
     * Each finished period's wall-clock length goes to exactly one report, chosen in the order
     * initial load, then seek, then regular. A seek during the initial load is therefore reported
     * as initial, and isSeeking carries over to the next period.
     */
    private void onBufferingChanged(boolean isBuffering) {
        if (!this.isBuffering && isBuffering) {
            // Buffering started
            bufferingStartTime = System.currentTimeMillis();
            LogExtensionsKt.log(this, "Buffering has started, remember timestamp");
        } else if (this.isBuffering && !isBuffering) {
            // Buffering ended
            long duration = System.currentTimeMillis() - bufferingStartTime;

            // initial load
            if (isInitialLoad) {
                if (playbackReporter != null) {
                    playbackReporter.onBufferingInitial(duration, videoBitrate, audioBitrate, getTime());
                }
                isInitialLoad = false;

                // buffering after seek
            } else if (isSeeking) {
                if (playbackReporter != null) {
                    playbackReporter.onBufferingSeek(duration, videoBitrate, audioBitrate, getTime());
                }
                isSeeking = false;

                // regular buffer
            } else {
                if (playbackReporter != null) {
                    playbackReporter.onBufferingIntermediate(duration, videoBitrate, audioBitrate, getTime());
                }
            }

            LogExtensionsKt.log(this, "Buffering has ended, report duration");
        }

        this.isBuffering = isBuffering;
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        String playbackSpeed = String.format("[speed=%.2f, pitch=%.2f]", playbackParameters.speed, playbackParameters.pitch);
        LogExtensionsKt.log(this, "playbackParameters " + playbackSpeed);
    }

    /**
     * HTTP failures are described as the status code plus ": playlist", so a 404 sends "404:
     * playlist" with code 404. Other failures send the cause's message with code 0.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {
        PlayerListener currentListener = listener;
        if (currentListener != null) {
            currentListener.onError(error);
        }

        Throwable cause = error.getCause();
        if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
            // HTTP error - more info to register
            if (playbackReporter != null) {
                HttpDataSource.InvalidResponseCodeException httpError = (HttpDataSource.InvalidResponseCodeException) cause;
                String description = httpError.responseCode + ": playlist";
                int httpResponseCode = httpError.responseCode;

                playbackReporter.onError(videoBitrate, audioBitrate, getTime(), description, httpResponseCode);
            }
        } else {
            if (playbackReporter != null) {
                String message = cause == null ? null : cause.getMessage();
                if (message == null) {
                    // A null cause gives the text "null"; a cause without a message gives its
                    // toString.
                    message = String.valueOf(cause);
                }
                playbackReporter.onError(videoBitrate, audioBitrate, getTime(), message, 0);
            }
        }
    }

    private void createMediaSourceFromUrl(String filePath) {
        mediaSource = MediaSourceFactory.INSTANCE.createFileMediaSource(filePath, handler);
    }

    /**
     * Replaces the media source and analytics reporter, resets the aspect-ratio state, prepares
     * the player, and only then applies playWhenReady.
     */
    public final void load(PreFlightResponse preFlightResponse, String assetId, boolean playWhenReady) {
        prepareFromResponse(preFlightResponse, assetId);

        startPlayback();
        player.setPlayWhenReady(playWhenReady);
    }

    public interface PlayerListener {
        void onAspectRatioChanged(float ratio);

        void onError(Exception error);

        void onPlaybackStateChanged(boolean playWhenReady, int playbackState);
    }

    /**
     * Resetting pixelAspectRatio to 1 and videoAspectRatio to 0 keeps the previous stream's ratio
     * from being reported before the new stream's size arrives.
     */
    private void prepareFromResponse(PreFlightResponse preFlightResponse, String assetId) {
        pixelAspectRatio = 1.0f;
        videoAspectRatio = 0f;

        // The SAR callback is handed to MediaSourceFactory, which sets it on its shared bandwidth
        // meter.
        mediaSource = MediaSourceFactory.INSTANCE.createMediaSource(preFlightResponse.getPlaylist(), userAgent, handler, transferEventListener, header -> {
            onSarHeaderChanged(header);
            return Unit.INSTANCE;
        });

        // A fresh reporter is created for each call, keyed by the asset id and the playlist URL.
        playbackReporter = new AnalyticsPlaybackListener(assetId, preFlightResponse.getPlaylist());
    }

    /**
     * Marks the initial load before prepare, so the first buffering period is reported as initial.
     * mediaSource must already be set by prepareFromResponse or createMediaSourceFromUrl.
     */
    public final void startPlayback() {
        isInitialLoad = true;

        player.prepare(mediaSource);
    }

    public final void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * Notifies only on a change. A parse failure yields 0, so the reported ratio becomes 0 until a
     * valid header arrives, provided the video size is known.
     */
    private void onSarHeaderChanged(String newHeader) {
        float newPixelAspectRatio = parseSarHeader(newHeader);

        if (pixelAspectRatio != newPixelAspectRatio) {
            pixelAspectRatio = newPixelAspectRatio;
            notifyVideoSizeChanged();
        }
    }

    /**
     * Example: "4:3" gives 1.333. A limit of -1 keeps trailing empty fields, so "4:" makes
     * parseFloat throw NumberFormatException. Any non-numeric field throws the same way; both
     * default to 0, as does a field count other than two.
     */
    private float parseSarHeader(String newHeader) {
        LogExtensionsKt.log(this, "parseSarHeader: " + newHeader);
        List<Float> values = new ArrayList<>();
        for (String value : newHeader.split(":", -1)) {
            try {
                values.add(Float.parseFloat(value));
            } catch (NumberFormatException e) {
                return 0.0f;
            }
        }

        if (values.size() != 2) {
            // failed to parse sarHeader, default to 0
            return 0.0f;
        }

        return values.get(0) / values.get(1);
    }

    public final void setListener(PlayerListener listener) {
        this.listener = listener;
    }

    private void notifyVideoSizeChanged() {
        // The video aspect ratio is only known after onVideoSizeChanged; until then it stays 0
        // and nothing is reported.
        if (videoAspectRatio > 0) {
            // The listener and both ratios are read when the posted task runs on the handler's
            // thread, not when it was posted, so any change made in between is already reflected.
            handler.post(() -> {
                PlayerListener currentListener = listener;
                if (currentListener != null) {
                    currentListener.onAspectRatioChanged(pixelAspectRatio * videoAspectRatio);
                }
            });
        }
    }

    /**
     * isSeeking stays set until a buffering period ends, and that period is then reported as seek
     * buffering.
     */
    public final void seekTo(long position) {
        isSeeking = true;
        player.seekTo(position);
    }

    public final SimpleExoPlayer getPlayer() {
        return player;
    }

    public final TrackSelectionHelper getTrackSelectionHelper() {
        return trackSelectionHelper;
    }

    public final Timeline getTimeline() {
        return timeline;
    }

    // Used by heartbeat for player2
    @Override
    public long getTime() {
        // For live timelines the position is relative to the start position from TimelinePosition;
        // for example, a current position of 125000 ms with a start of 120000 ms gives 5000.
        // Non-live and missing timelines return the raw player position.
        Timeline currentTimeline = timeline;
        if (currentTimeline != null) {
            TimelinePosition publishTimeline = new TimelinePosition(currentTimeline, 0L, 2, null);
            return publishTimeline.isLive()
                    ? player.getCurrentPosition() - publishTimeline.getStartPositionMs()    // Live
                    : player.getCurrentPosition();                                          // Vod or epg
        }
        return player.getCurrentPosition();
    }
}
