/*
 * Gives SDK code access to the telemetry service it uses internally.
 */
package com.bradatra.api.clientapi;

import com.bradatra.api.service.telemetry.TelemetryService;

/**
 * Services that the SDK itself uses and that are not offered to apps through {@link RestServices}.
 */
public interface InternalServices {

	TelemetryService getTelemetryService();

}
