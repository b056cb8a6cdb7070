/*
 * Turns PlaybackListener events into tracking calls. Each callback logs one line, then passes the
 * event to the listener TrackingDispatcher returns, adding the playlist and asset id fixed at
 * construction. Renderer and track indices pass through unchanged, and buffering durations are
 * narrowed from long to int. Errors keep only their id and code.
 */
package com.bradatra.android.player2.events;

import static com.bradatra.android.common.trace.LogExtensionsKt.log;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.player2.controls.PlaybackListener;
import com.bradatra.android.tracking.TrackingDispatcher;

public final class AnalyticsPlaybackListener implements PlaybackListener {
    /**
     * Fixed for the listener's life; every tracking call carries both, so one instance reports for
     * one asset and playlist.
     */
    private final String assetId;
    private final String playlist;

    public AnalyticsPlaybackListener(final String assetId, final String playlist) {
        Intrinsics.checkParameterIsNotNull(assetId, "assetId");
        Intrinsics.checkParameterIsNotNull(playlist, "playlist");
        this.assetId = assetId;
        this.playlist = playlist;
    }

    @Override
    public void onPlay(final int rendererIndex,
                       final int trackIndex,
                       final long playbackPositionMs) {
        log(this, "playbackPlay: playbackPositionMs: " + playbackPositionMs);
        // The tracking listener is fetched from TrackingDispatcher on each event; this class keeps
        // no reference to it.
        TrackingDispatcher.getTrackingEventListener().onPlaybackPlay(
                playbackPositionMs,
                playlist,
                assetId,
                rendererIndex,
                trackIndex);
    }

    @Override
    public void onError(final int rendererIndex, final
    int trackIndex,
                        final long playbackPositionMs,
                        final String errorId, final int errorCode) {
        // A null errorId throws here, before anything is logged or sent.
        Intrinsics.checkParameterIsNotNull(errorId, "errorId");
        log(this, "error: errorId: " + errorId + ", errorCode: " + errorCode);
        // Renderer index, track index and position are received but aren't part of this call.
        TrackingDispatcher.getTrackingEventListener().onPlaybackError(
                errorId,
                errorCode,
                playlist,
                assetId);
    }

    @Override
    public void onBufferingInitial(final long bufferDuration,
                                   final int rendererIndex,
                                   final int trackIndex,
                                   final long playbackPositionMs) {
        log(this, "bufferingInitial: bufferDuration: " + bufferDuration +
                ", playbackPositionMs: " + playbackPositionMs);
        TrackingDispatcher.getTrackingEventListener().onPlaybackInitial(
                (int) bufferDuration,
                playlist,
                assetId,
                rendererIndex,
                trackIndex,
                playbackPositionMs);
    }

    @Override
    public void onPause(final int rendererIndex,
                        final int trackIndex,
                        final long playbackPositionMs) {
        log(this, "playbackPause: playbackPositionMs: " + playbackPositionMs);
        // Play and pause pass the position first, while the buffering calls pass it last, after
        // the indices.
        TrackingDispatcher.getTrackingEventListener().onPlaybackPause(
                playbackPositionMs,
                playlist,
                assetId,
                rendererIndex,
                trackIndex);
    }

    @Override
    public void onBufferingIntermediate(final long bufferDuration,
                                        final int rendererIndex,
                                        final int trackIndex, final long playbackPositionMs) {
        log(this, "bufferingIntermediate: bufferDuration: " + bufferDuration +
                ", playbackPositionMs: " + playbackPositionMs);
        TrackingDispatcher.getTrackingEventListener().onPlaybackIntermediate(
                (int) bufferDuration,
                playlist,
                assetId,
                rendererIndex,
                trackIndex,
                playbackPositionMs);
    }

    @Override
    public void onBufferingSeek(final long bufferDuration,
                                final int rendererIndex,
                                final int trackIndex,
                                final long playbackPositionMs) {
        log(this, "bufferingSeek: bufferDuration: " + bufferDuration +
                ", playbackPositionMs: " + playbackPositionMs);
        // Seek buffering keeps the same argument order as the other two buffering calls.
        TrackingDispatcher.getTrackingEventListener().onPlaybackSeek(
                (int) bufferDuration,
                playlist,
                assetId,
                rendererIndex,
                trackIndex,
                playbackPositionMs);
    }
}
