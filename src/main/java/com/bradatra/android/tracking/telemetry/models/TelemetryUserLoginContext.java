/*
 * Adds the sign-in provider to the common device and app fields of a login report.
 */
package com.bradatra.android.tracking.telemetry.models;

/**
 * A login and the provider it went through.
 */
public class TelemetryUserLoginContext extends TelemetryContextBase {
    private String provider;

    public TelemetryUserLoginContext provider(String provider) {
        this.provider = provider;
        return this;
    }
}
