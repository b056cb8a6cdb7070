/*
 * Holds the fields of a failed-request report on top of the common device and app fields from
 * TelemetryContextBase. The setters inherited from the base return TelemetryContextBase, so in a
 * chain these setters must come first.
 */
package com.bradatra.android.tracking.telemetry.models;

/**
 * A failed API request. Each setter returns this, so calls chain.
 */
public class TelemetryApiErrorContext extends TelemetryContextBase {
    private String key;
    private boolean is_success;
    /**
     * An int, so it stays 0 until set and cannot be told apart from an explicit 0.
     */
    private int status_code;
    private String message;
    private String url;

    public TelemetryApiErrorContext key(String key) {
        this.key = key;
        return this;
    }

    public TelemetryApiErrorContext is_success(boolean is_success) {
        this.is_success = is_success;
        return this;
    }

    public TelemetryApiErrorContext status_code(int status_code) {
        this.status_code = status_code;
        return this;
    }

    public TelemetryApiErrorContext message(String message) {
        this.message = message;
        return this;
    }

    public TelemetryApiErrorContext url(String url) {
        this.url = url;
        return this;
    }
}
