/*
 * Immutable telemetry context for a playback bitrate change. It holds the video and audio bitrates
 * before and after the change, the seconds buffered, and network, device, airing and user
 * identifiers, with getters and a builder generated by Lombok.
 */
package com.bradatra.android.tracking.telemetry.models;

import com.bradatra.api.service.telemetry.model.TelemetryContext;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class TelemetryBitrateChangeContext implements TelemetryContext {
    private final int playback_video_bitrate_from;
    private final int playback_video_bitrate_to;
    private final int playback_audio_bitrate_from;
    private final int playback_audio_bitrate_to;
    private final double playback_buffer_seconds;
    private final String network_type;
    private final String device_type;
    private final String device_model;
    private final String airing_id;
    private final String user_id;
}
