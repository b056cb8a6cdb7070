/*
 * Adds the buffering type and its duration to the playback fields of TelemetryPlaybackContext. The
 * inherited setters return the parent types, so these two setters must be called first in a chain.
 */
package com.bradatra.android.tracking.telemetry.models;

/**
 * A playback event with the buffering type ("initial", "intermediate" or "seek") and its duration.
 */
public class TelemetryBufferingContext extends TelemetryPlaybackContext {
    private String playback_buffering_type;
    private int duration;

    public TelemetryBufferingContext playback_buffering_type(String playback_buffering_type) {
        this.playback_buffering_type = playback_buffering_type;
        return this;
    }

    public TelemetryBufferingContext duration(int duration) {
        this.duration = duration;
        return this;
    }
}
