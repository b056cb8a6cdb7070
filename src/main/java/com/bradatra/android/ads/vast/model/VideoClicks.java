/*
 * Holds a creative's click-through URL and its click-tracking and custom-click URL lists;
 * VastParser copies the click-through into the ad's click URL.
 */
package com.bradatra.android.ads.vast.model;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Video clicks representation.
 */
@ToString
public class VideoClicks {

    @Getter
    @Setter
    private String clickThrough;

    private List<String> clickTracking;

    private List<String> customClick;

    // The lists are created on first access.
    public List<String> getClickTracking() {
        // The field itself is returned, so whatever a caller adds to it stays in this object.
        if (clickTracking == null) {
            clickTracking = new ArrayList<>();
        }
        return clickTracking;
    }

    public List<String> getCustomClick() {
        if (customClick == null) {
            customClick = new ArrayList<>();
        }
        return customClick;
    }

}
