package com.bradatra.android.tracking.telemetry.models;

/**
 * A page view. It carries only the common fields; the page name travels as the report's component.
 */
public class TelemetryUserPageViewContext extends TelemetryContextBase {
}
