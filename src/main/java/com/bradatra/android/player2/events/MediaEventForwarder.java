/*
 * Sits between ExoPlayer's audio and video renderers and the player. It holds only the three
 * references set at construction and keeps no state between callbacks. The format callbacks log
 * first, then notify the caller's function. Every other callback goes to the logger alone.
 */
package com.bradatra.android.player2.events;

import android.view.Surface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.bradatra.android.player2.logging.EventLogger;

/**
 * Passes every AudioRendererEventListener and VideoRendererEventListener callback to eventLogger; the two format callbacks also go to the
 * constructor's listeners.
 */
final public class MediaEventForwarder implements AudioRendererEventListener, VideoRendererEventListener {
    /**
     * Stored with the narrowed type Function1<Format, Unit>, so invoke() takes a Format without
     * further casts.
     */
    private final Function1<Format, Unit> videoFormatChanged;
    private final Function1<Format, Unit> audioFormatChanged;
    /**
     * Receives every callback from both interfaces, always before any format listener runs.
     */
    private final EventLogger eventLogger;

    /**
     * The casts only narrow the parameter type: a listener that accepts a supertype of Format also
     * accepts any Format.
     */
    @SuppressWarnings("unchecked")
    public MediaEventForwarder(final Function1<? super Format, Unit> videoFormatChanged,
                               final Function1<? super Format, Unit> audioFormatChanged,
                               final EventLogger eventLogger) {
        // All three must be non-null; a null throws at construction instead of on the first
        // renderer event.
        Intrinsics.checkParameterIsNotNull(videoFormatChanged, "videoFormatChanged");
        Intrinsics.checkParameterIsNotNull(audioFormatChanged, "audioFormatChanged");
        Intrinsics.checkParameterIsNotNull(eventLogger, "eventLogger");
        this.videoFormatChanged = (Function1<Format, Unit>) videoFormatChanged;
        this.audioFormatChanged = (Function1<Format, Unit>) audioFormatChanged;
        this.eventLogger = eventLogger;
    }

    @Override
    public void onAudioSessionId(final int audioSessionId) {
        // The session id is only logged; neither format listener sees it.
        eventLogger.onAudioSessionId(audioSessionId);
    }

    @Override
    public void onVideoSizeChanged(final int width,
                  final int height,
                  final int unappliedRotationDegrees,
                  final float pixelWidthHeightRatio) {
        // Size and rotation go only to the logger; callers that need them must read EventLogger.
        eventLogger.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public void onDroppedFrames(final int count, final long elapsedms) {
        eventLogger.onDroppedFrames(count, elapsedms);
    }

    @Override
    public void onVideoEnabled(final DecoderCounters counts) {
        eventLogger.onVideoEnabled(counts);
    }

    @Override
    public void onAudioSinkUnderrun(final int bufferSize,
                  final long bufferSizeMs,
                  final long elapsedSinceLastFeedMs) {
        eventLogger.onAudioSinkUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }

    @Override
    public void onVideoDecoderInitialized(final String decoderName,
                  final long initializedTimestampMs,
                  final long initializationDurationMs) {
        eventLogger.onVideoDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
    }

    @Override
    public void onVideoInputFormatChanged(final Format format) {
        // A null format throws here, so neither the logger nor the listener ever gets null.
        Intrinsics.checkParameterIsNotNull(format, "format");
        eventLogger.onVideoInputFormatChanged(format);
        // The listener runs after logging, so the log entry exists even if the listener throws.
        videoFormatChanged.invoke(format);
    }

    @Override
    public void onRenderedFirstFrame(final Surface surface) {
        eventLogger.onRenderedFirstFrame(surface);
    }

    @Override
    public void onVideoDisabled(final DecoderCounters counts) {
        eventLogger.onVideoDisabled(counts);
    }

    @Override
    public void onAudioInputFormatChanged(final Format format) {
        Intrinsics.checkParameterIsNotNull(format, "format");
        // Same order as the video case: log, then notify audioFormatChanged.
        eventLogger.onAudioInputFormatChanged(format);
        audioFormatChanged.invoke(format);
    }

    @Override
    public void onAudioDecoderInitialized(final String decoderName,
                  final long initializedTimestampMs,
                  final long initializationDurationMs) {
        eventLogger.onAudioDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
    }

    @Override
    public void onAudioEnabled(final DecoderCounters counts) {
        eventLogger.onAudioEnabled(counts);
    }

    @Override
    public void onAudioDisabled(final DecoderCounters counts) {
        eventLogger.onAudioDisabled(counts);
    }
}
