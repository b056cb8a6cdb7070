/*
 * Immutable telemetry extra that carries only the player version, built through the builder Lombok
 * generates.
 */
package com.bradatra.android.tracking.telemetry.models;

import com.bradatra.api.service.telemetry.model.TelemetryExtra;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class TelemetryExtraAndroid implements TelemetryExtra {
    private final String player_version;
}
