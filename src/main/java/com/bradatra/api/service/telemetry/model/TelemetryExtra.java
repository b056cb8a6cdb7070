package com.bradatra.api.service.telemetry.model;

/**
 * Additional information of a {@link TelemetryReport}, such as the player version.
 */
public interface TelemetryExtra {
}
