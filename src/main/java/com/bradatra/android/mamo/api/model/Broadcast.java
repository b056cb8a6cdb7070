/*
 * Holds one broadcast's values behind read-only getters; the fields are package-private so the
 * parcel wrapper beside it can set them directly. Lombok's @EqualsAndHashCode derives equals and
 * hashCode from all nine fields.
 */
package com.bradatra.android.mamo.api.model;

import lombok.EqualsAndHashCode;

/**
 * One airing on a channel. start and stop are epoch seconds.
 */
@EqualsAndHashCode
public class Broadcast {
    String id;
    String title;
    String description;
    /**
     * Nullable; a missing time stays null, and the parcel format keeps null apart from zero.
     */
    Long start;
    Long stop;
    String image;
    Catchup catchup;
    Rights rights;
    boolean liveAvailable;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Long getStart() {
        return start;
    }

    public Long getStop() {
        return stop;
    }

    public String getImage() {
        return image;
    }

    public Catchup getCatchup() {
        return catchup;
    }

    public Rights getRights() {
        return rights;
    }

    public boolean isLiveAvailable() {
        return liveAvailable;
    }
}
