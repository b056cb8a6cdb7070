/*
 * Adds the provider used to the common device and app fields of a signup report.
 */
package com.bradatra.android.tracking.telemetry.models;

/**
 * A signup and the provider it went through.
 */
public class TelemetryUserSignupContext extends TelemetryContextBase {
    private String provider;

    public TelemetryUserSignupContext provider(String provider) {
        this.provider = provider;
        return this;
    }
}
