package com.bradatra.api.service.telemetry.model;

/**
 * The context of a {@link TelemetryReport}: each kind of event has its own fields.
 */
public interface TelemetryContext {
}
