package com.bradatra.android.player2.events;

import android.view.Surface;

import c.f.a.b_2;
import c.f.b.j;
import c.t;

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
    private final b_2<Format, t> videoFormatChanged;
    private final b_2<Format, t> audioFormatChanged;
    private final EventLogger eventLogger;

    /**
     * The casts only narrow the parameter type: a listener that accepts a supertype of Format also
     * accepts any Format.
     */
    @SuppressWarnings("unchecked")
    public MediaEventForwarder(final b_2<? super Format, t> videoFormatChanged,
                               final b_2<? super Format, t> audioFormatChanged,
                               final EventLogger eventLogger) {
        j.b(videoFormatChanged, "videoFormatChanged");
        j.b(audioFormatChanged, "audioFormatChanged");
        j.b(eventLogger, "eventLogger");
        this.videoFormatChanged = (b_2<Format, t>) videoFormatChanged;
        this.audioFormatChanged = (b_2<Format, t>) audioFormatChanged;
        this.eventLogger = eventLogger;
    }

    @Override
    public void onAudioSessionId(final int audioSessionId) {
        eventLogger.onAudioSessionId(audioSessionId);
    }

    @Override
    public void onVideoSizeChanged(final int width,
                  final int height,
                  final int unappliedRotationDegrees,
                  final float pixelWidthHeightRatio) {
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

    /**
     * eventLogger receives the format before videoFormatChanged runs, so a throwing listener still
     * leaves the change logged.
     */
    @Override
    public void onVideoInputFormatChanged(final Format format) {
        j.b(format, "format");
        eventLogger.onVideoInputFormatChanged(format);
        videoFormatChanged.a(format);
    }

    @Override
    public void onRenderedFirstFrame(final Surface surface) {
        eventLogger.onRenderedFirstFrame(surface);
    }

    @Override
    public void onVideoDisabled(final DecoderCounters counts) {
        eventLogger.onVideoDisabled(counts);
    }

    /**
     * Same order as the video path, but the listener called is audioFormatChanged.
     */
    @Override
    public void onAudioInputFormatChanged(final Format format) {
        j.b(format, "format");
        eventLogger.onAudioInputFormatChanged(format);
        audioFormatChanged.a(format);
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
