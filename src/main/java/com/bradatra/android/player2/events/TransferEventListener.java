/*
 * Every callback builds one short bracketed message and hands it to LogExtensionsKt with this
 * listener as receiver: logError for the player, load and DRM failures, logDebug for the rest. No
 * callback changes playback or keeps state. Most log only one or two of their arguments, so the
 * messages show the order of events rather than full detail.
 */
package com.bradatra.android.player2.events;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.source.AdaptiveMediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.bradatra.android.common.trace.LogExtensionsKt;
import com.bradatra.android.player2.logging.EventLogger;

import java.io.IOException;

/**
 * Logs the player's, the media source's and the DRM session manager's events, besides the
 * renderer events of EventLogger. The track selector gives the tracks it logs.
 */
public final class TransferEventListener extends EventLogger implements Player.EventListener, AdaptiveMediaSourceEventListener, DefaultDrmSessionManager.EventListener {

    /**
     * Must be non-null, since onTracksChanged calls it without a check.
     */
    private final MappingTrackSelector trackSelector;

    public TransferEventListener(MappingTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        // Logs only the window count and reason and ignores the manifest; a single-window
        // timeline, for example, logs windows=1.
        LogExtensionsKt.logDebug(this, "timelineChanged [windows=" + timeline.getWindowCount() + ", reason=" + reason + "]");
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // This is null until the selector has mapped tracks to renderers, and the message then
        // reads "no tracks"; otherwise it gives the renderer count, e.g. tracksChanged [2
        // renderers]. The trackGroups and trackSelections arguments are not used.
        MappingTrackSelector.MappedTrackInfo trackInfo = trackSelector.getCurrentMappedTrackInfo();
        LogExtensionsKt.logDebug(this, "tracksChanged [" + (trackInfo == null ? "no tracks" : trackInfo.length + " renderers") + "]");
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        LogExtensionsKt.logDebug(this, "loading [" + isLoading + "]");
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // playbackState is logged as the raw int constant rather than a name, so reading the log
        // needs Player's STATE_ values.
        LogExtensionsKt.logDebug(this, "state [" + playWhenReady + ", " + playbackState + "]");
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        LogExtensionsKt.logDebug(this, "repeatMode [" + repeatMode + "]");
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        LogExtensionsKt.logDebug(this, "shuffleModeEnabled [" + shuffleModeEnabled + "]");
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The error enters by string concatenation, so only its toString (class and message) is
        // logged, without a stack trace.
        LogExtensionsKt.logError(this, "playerFailed [" + error + "]");
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        LogExtensionsKt.logDebug(this, "positionDiscontinuity [" + reason + "]");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // Only speed is written, so a change of pitch alone logs the same speed as before.
        LogExtensionsKt.logDebug(this, "playbackParameters [" + playbackParameters.speed + "]");
    }

    @Override
    public void onSeekProcessed() {
        LogExtensionsKt.logDebug(this, "seekProcessed");
    }

    @Override
    public void onLoadStarted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs) {
        LogExtensionsKt.logDebug(this, "loadStarted [" + dataSpec.uri + "]");
    }

    @Override
    public void onLoadCompleted(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        // Adds the byte count, e.g. loadCompleted [uri, 5120 bytes]; the duration and media times
        // are dropped.
        LogExtensionsKt.logDebug(this, "loadCompleted [" + dataSpec.uri + ", " + bytesLoaded + " bytes]");
    }

    @Override
    public void onLoadCanceled(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded) {
        LogExtensionsKt.logDebug(this, "loadCanceled [" + dataSpec.uri + "]");
    }

    @Override
    public void onLoadError(DataSpec dataSpec, int dataType, int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaStartTimeMs, long mediaEndTimeMs, long elapsedRealtimeMs, long loadDurationMs, long bytesLoaded, IOException error, boolean wasCanceled) {
        // wasCanceled is not logged, so canceled and uncanceled failing loads look the same. The
        // IOException appears only as its toString.
        LogExtensionsKt.logError(this, "loadError [" + dataSpec.uri + ", " + error + "]");
    }

    @Override
    public void onUpstreamDiscarded(int trackType, long mediaStartTimeMs, long mediaEndTimeMs) {
        LogExtensionsKt.logDebug(this, "upstreamDiscarded [" + trackType + "]");
    }

    @Override
    public void onDownstreamFormatChanged(int trackType, Format trackFormat, int trackSelectionReason, Object trackSelectionData, long mediaTimeMs) {
        // trackFormat may be null, and the guard turns that into the text null, e.g.
        // downstreamFormatChanged [2, null]. A format whose id is null prints the same.
        LogExtensionsKt.logDebug(this, "downstreamFormatChanged [" + trackType + ", " + (trackFormat == null ? null : trackFormat.id) + "]");
    }

    @Override
    public void onDrmKeysLoaded() {
        LogExtensionsKt.logDebug(this, "drmKeysLoaded");
    }

    @Override
    public void onDrmSessionManagerError(Exception e) {
        // Logged at error level with only the exception's toString, as in onPlayerError.
        LogExtensionsKt.logError(this, "drmSessionManagerError [" + e + "]");
    }

    @Override
    public void onDrmKeysRestored() {
        LogExtensionsKt.logDebug(this, "drmKeysRestored");
    }

    @Override
    public void onDrmKeysRemoved() {
        LogExtensionsKt.logDebug(this, "drmKeysRemoved");
    }
}
