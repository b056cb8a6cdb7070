package com.bradatra.api.service.telemetry.model;

import java.math.BigDecimal;

import lombok.Builder;
import lombok.Data;

/**
 * Encapsulates event data that is meant to be aggregated and collected on a telemetry endpoint.
 */
@Builder
@Data
public final class TelemetryReport {

    /**
     * Timestamp of the event.
     */
    private final BigDecimal timestamp;

    /**
     * Type of source that originated the event - i.e. APP_ACTION, APP_ERROR etc.
     */
    private final String source;

    /**
     * Application component that originated the event - maybe a screen like 'MyComponent', or
     * component path '/my/recommended/component', etc. Can be used to query for specific component
     * actions.
     */
    private final String component;
    /**
     * The action associated with the event.
     */
    private final String action;

    /**
     * A sequence id to aid in tracking events closer to how they may have occurred in time.
     */
    private final int seqId;

    /**
     * The context of the event.
     */
    private final TelemetryContext context;

    /**
     * Additional information about the event.
     */
    private final TelemetryExtra extra;
}
