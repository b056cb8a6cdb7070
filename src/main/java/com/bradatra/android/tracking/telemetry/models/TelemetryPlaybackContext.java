/*
 * Adds the stream, asset, bitrates and position of a playback to the common fields.
 * TelemetryBufferingContext extends this class with buffering details.
 */
package com.bradatra.android.tracking.telemetry.models;

import java.math.BigDecimal;

/**
 * A playback event: the stream, the asset, the bitrates and the position in seconds. Each setter
 * returns this, so calls chain.
 */
public class TelemetryPlaybackContext extends TelemetryContextBase {
    private String playback_protocol;
    private String playlist_url;
    private String asset_id;
    private int playback_video_bitrate;
    private int playback_audio_bitrate;
    /**
     * BigDecimal holds the position in seconds as an exact decimal, e.g. 12.5 for twelve and a
     * half seconds, with no binary floating-point rounding.
     */
    private BigDecimal playback_position;

    /**
     * Each of these setters returns TelemetryPlaybackContext. On a TelemetryBufferingContext, the
     * buffering setters must therefore come before these in a chain.
     */
    public TelemetryPlaybackContext playback_protocol(String playback_protocol) {
        this.playback_protocol = playback_protocol;
        return this;
    }

    public TelemetryPlaybackContext playlist_url(String playlist_url) {
        this.playlist_url = playlist_url;
        return this;
    }

    public TelemetryPlaybackContext asset_id(String asset_id) {
        this.asset_id = asset_id;
        return this;
    }

    /**
     * Both bitrates are ints and stay 0 until set.
     */
    public TelemetryPlaybackContext playback_video_bitrate(int playback_video_bitrate) {
        this.playback_video_bitrate = playback_video_bitrate;
        return this;
    }

    public TelemetryPlaybackContext playback_audio_bitrate(int playback_audio_bitrate) {
        this.playback_audio_bitrate = playback_audio_bitrate;
        return this;
    }

    public TelemetryPlaybackContext playback_position(BigDecimal playback_position) {
        this.playback_position = playback_position;
        return this;
    }
}
