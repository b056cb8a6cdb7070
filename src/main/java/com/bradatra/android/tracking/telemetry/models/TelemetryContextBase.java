/*
 * Holds the device and app fields that every telemetry context shares, and marks them all as
 * TelemetryContext. Subclasses add their own fields and setters. Each setter stores one value and
 * returns the same object.
 */
package com.bradatra.android.tracking.telemetry.models;

import com.bradatra.api.service.telemetry.model.TelemetryContext;

/**
 * The device and app fields that every telemetry context carries. Each setter returns this, so
 * calls chain.
 */
public abstract class TelemetryContextBase implements TelemetryContext {
    private String network_type;
    private String device_type;
    private String device_platform;
    private String device_id;
    private String device_model;
    private int app_build;
    private String app_version;

    /**
     * These setters are typed to return TelemetryContextBase. After one of them, a chain can only
     * call base setters, so a subclass's own setters have to come earlier in the chain.
     */
    public TelemetryContextBase network_type(String network_type) {
        this.network_type = network_type;
        return this;
    }

    public TelemetryContextBase device_type(String device_type) {
        this.device_type = device_type;
        return this;
    }

    public TelemetryContextBase device_platform(String device_platform) {
        this.device_platform = device_platform;
        return this;
    }

    public TelemetryContextBase device_id(String device_id) {
        this.device_id = device_id;
        return this;
    }

    public TelemetryContextBase device_model(String device_model) {
        this.device_model = device_model;
        return this;
    }

    /**
     * app_build is an int and stays 0 until set; the other fields here stay null.
     */
    public TelemetryContextBase app_build(int app_build) {
        this.app_build = app_build;
        return this;
    }

    public TelemetryContextBase app_version(String app_version) {
        this.app_version = app_version;
        return this;
    }
}
