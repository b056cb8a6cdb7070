/*
 * Turns each audio and video renderer callback into one log line tagged with this logger. Every
 * event goes out at debug level except a sink underrun, which goes out at error level. The class
 * keeps no state and every method only logs, so the order of calls does not matter to it. Most
 * lines name the event and add its key values in brackets. The DecoderCounters, timestamps and
 * durations that the callbacks pass are not logged.
 */
package com.bradatra.android.player2.logging;

import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.bradatra.android.common.trace.LogExtensionsKt;

/**
 * Logs the audio and video renderer events that MediaEventForwarder passes on.
 */
public class EventLogger implements AudioRendererEventListener, VideoRendererEventListener {

    @Override
    public void onAudioEnabled(DecoderCounters counters) {
        LogExtensionsKt.logDebug(this, "audioEnabled");
    }

    @Override
    public void onAudioSessionId(int audioSessionId) {
        LogExtensionsKt.logDebug(this, "audioSessionId [" + audioSessionId + "]");
    }

    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        LogExtensionsKt.logDebug(this, "audioDecoderInitialized [" + decoderName + "]");
    }

    /**
     * Only the id and bitrate of the format are logged, read from Format's public fields. For
     * example, a format with id "a1" and bitrate 128000 logs as audioFormatChanged [a1, 128000].
     */
    @Override
    public void onAudioInputFormatChanged(Format format) {
        LogExtensionsKt.logDebug(this, "audioFormatChanged [" + format.id + ", " + format.bitrate + "]");
    }

    /**
     * An underrun of the audio sink is the one event sent through logError. Its three values
     * appear in the order bufferSize, bufferSizeMs, elapsedSinceLastFeedMs.
     */
    @Override
    public void onAudioSinkUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
        LogExtensionsKt.logError(this, "audioTrackUnderrun [" + bufferSize + ", " + bufferSizeMs + ", " + elapsedSinceLastFeedMs + "]");
    }

    @Override
    public void onAudioDisabled(DecoderCounters counters) {
        LogExtensionsKt.logDebug(this, "audioDisabled");
    }

    @Override
    public void onVideoEnabled(DecoderCounters counters) {
        LogExtensionsKt.logDebug(this, "videoEnabled");
    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        LogExtensionsKt.logDebug(this, "videoDecoderInitialized [" + decoderName + "]");
    }

    @Override
    public void onVideoInputFormatChanged(Format format) {
        LogExtensionsKt.logDebug(this, "videoFormatChanged [" + format.id + ", " + format.bitrate + "]");
    }

    /**
     * Only the count is logged. elapsedMs, the time over which the frames were dropped, is left
     * out.
     */
    @Override
    public void onDroppedFrames(int count, long elapsedMs) {
        LogExtensionsKt.logDebug(this, "droppedFrames [" + count + "]");
    }

    /**
     * Rotation and pixel aspect ratio are not logged, so a 1920x1080 frame logs as
     * videoSizeChanged [1920, 1080] whatever its rotation.
     */
    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        LogExtensionsKt.logDebug(this, "videoSizeChanged [" + width + ", " + height + "]");
    }

    /**
     * The surface is added through string concatenation, so the line shows whatever Surface's
     * toString prints.
     */
    @Override
    public void onRenderedFirstFrame(Surface surface) {
        LogExtensionsKt.logDebug(this, "renderedFirstFrame [" + surface + "]");
    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {
        LogExtensionsKt.logDebug(this, "videoDisabled");
    }
}
