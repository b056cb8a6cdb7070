/*
 * Describes a failed playback on top of the common device and app fields. It repeats the stream
 * and asset fields of TelemetryPlaybackContext instead of inheriting them, so it carries no
 * bitrates or position.
 */
package com.bradatra.android.tracking.telemetry.models;

/**
 * A playback error: the stream, the asset, the error type as error_id and its number as error_code.
 * Each setter returns this, so calls chain.
 */
public class TelemetryPlaybackErrorContext extends TelemetryContextBase {
    private String playback_protocol;
    private String playlist_url;
    private String asset_id;
    private String error_id;
    /**
     * error_code is an int and stays 0 until set, while error_id stays null.
     */
    private int error_code;

    public TelemetryPlaybackErrorContext playback_protocol(String playback_protocol) {
        this.playback_protocol = playback_protocol;
        return this;
    }

    public TelemetryPlaybackErrorContext playlist_url(String playlist_url) {
        this.playlist_url = playlist_url;
        return this;
    }

    public TelemetryPlaybackErrorContext asset_id(String asset_id) {
        this.asset_id = asset_id;
        return this;
    }

    public TelemetryPlaybackErrorContext error_id(String error_id) {
        this.error_id = error_id;
        return this;
    }

    public TelemetryPlaybackErrorContext error_code(int error_code) {
        this.error_code = error_code;
        return this;
    }
}
