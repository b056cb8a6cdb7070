package com.bradatra.android.ads.vast.model;

import java.beans.ConstructorProperties;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.ToString;

/**
 * A model representing a creative.
 */
@ToString
public class Creative {
    /**
     * Map of tracking events, such as video start, etc.
     */
    @Getter
    Map<TrackingEvent, List<String>> trackingEvents;

    /**
     * Map of progress events.
     */
    @Getter
    Map<String, List<String>> progressEvents;

    /**
     * A container for handling video clicks, video click-through and video custom click.
     */
    @Getter
    VideoClicks videoClicks;

    /**
     * Standard model constructor.
     *
     * @param trackingEvents map of tracking events.
     * @param progressEvents map of progress events.
     * @param videoClicks    video clicks object.
     */
    @ConstructorProperties({"trackingEvents", "progressEvents", "videoClicks"})
    public Creative(Map<TrackingEvent, List<String>> trackingEvents,
                    Map<String, List<String>> progressEvents,
                    VideoClicks videoClicks) {
        // @ConstructorProperties names the parameters so bean tools can map properties onto this
        // constructor. The arguments are stored as given, without copies, so the caller's map and
        // clicks instances are shared.
        this.trackingEvents = trackingEvents;
        this.progressEvents = progressEvents;
        this.videoClicks = videoClicks;
    }
}
