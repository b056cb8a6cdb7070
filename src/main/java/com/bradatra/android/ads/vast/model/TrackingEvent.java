package com.bradatra.android.ads.vast.model;

/**
 * An enumeration of supported tracking URL:s of a model.
 */
public enum TrackingEvent {
    /**
     * valueOf is case-sensitive, so renaming a constant changes which event name maps to it.
     */
    creativeView,
    start,
    midpoint,
    firstQuartile,
    thirdQuartile,
    complete,
    mute,
    unmute,
    pause,
    rewind,
    resume,
    fullscreen,
    exitFullscreen,
    expand,
    collapse,
    skip,
    progress,
    closeLinear,
    close;
}
