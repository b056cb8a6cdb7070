package com.bradatra.android.player2.events;

import android.view.Surface;

import c.f.a.b_2;
import c.f.b.j;
import c.t;

import com.google.android.exoplayer2.a.e_2;
import com.google.android.exoplayer2.b.d_2;
import com.google.android.exoplayer2.l_2;
import com.google.android.exoplayer2.m.h;
import com.bradatra.android.player2.logging.EventLogger;

/**
 * Passes every e_2 and h callback to eventLogger; the two format callbacks also go to the
 * constructor's listeners.
 */
final public class MediaEventForwarder implements e_2, h {
    private final b_2<l_2, t> videoFormatChanged;
    private final b_2<l_2, t> audioFormatChanged;
    private final EventLogger eventLogger;

    /**
     * The casts only narrow the parameter type: a listener that accepts a supertype of l_2 also
     * accepts any l_2.
     */
    @SuppressWarnings("unchecked")
    public MediaEventForwarder(final b_2<? super l_2, t> videoFormatChanged,
                               final b_2<? super l_2, t> audioFormatChanged,
                               final EventLogger eventLogger) {
        j.b(videoFormatChanged, "videoFormatChanged");
        j.b(audioFormatChanged, "audioFormatChanged");
        j.b(eventLogger, "eventLogger");
        this.videoFormatChanged = (b_2<l_2, t>) videoFormatChanged;
        this.audioFormatChanged = (b_2<l_2, t>) audioFormatChanged;
        this.eventLogger = eventLogger;
    }

    @Override
    public void a(final int audioSessionId) {
        eventLogger.a(audioSessionId);
    }

    @Override
    public void a(final int width,
                  final int height,
                  final int unappliedRotationDegrees,
                  final float pixelWidthHeightRatio) {
        eventLogger.a(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
    }

    @Override
    public void a(final int count, final long elapsedms) {
        eventLogger.a(count, elapsedms);
    }

    @Override
    public void a(final d_2 counts) {
        eventLogger.a(counts);
    }

    @Override
    public void a(final int bufferSize,
                  final long bufferSizeMs,
                  final long elapsedSinceLastFeedMs) {
        eventLogger.a(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
    }

    @Override
    public void a(final String decoderName,
                  final long initializedTimestampMs,
                  final long initializationDurationMs) {
        eventLogger.a(decoderName, initializedTimestampMs, initializationDurationMs);
    }

    /**
     * eventLogger receives the format before videoFormatChanged runs, so a throwing listener still
     * leaves the change logged.
     */
    @Override
    public void a(final l_2 format) {
        j.b(format, "format");
        eventLogger.a(format);
        videoFormatChanged.a(format);
    }

    @Override
    public void a(final Surface surface) {
        eventLogger.a(surface);
    }

    @Override
    public void b(final d_2 counts) {
        eventLogger.b(counts);
    }

    /**
     * Same order as the video path, but the listener called is audioFormatChanged.
     */
    @Override
    public void b(final l_2 format) {
        j.b(format, "format");
        eventLogger.b(format);
        audioFormatChanged.a(format);
    }

    @Override
    public void b(final String decoderName,
                  final long initializedTimestampMs,
                  final long initializationDurationMs) {
        eventLogger.b(decoderName, initializedTimestampMs, initializationDurationMs);
    }

    @Override
    public void c(final d_2 counts) {
        eventLogger.c(counts);
    }

    @Override
    public void d(final d_2 counts) {
        eventLogger.d(counts);
    }
}
