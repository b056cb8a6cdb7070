/*
 * A Playable that adds an int duration and its Rights, with getters and setters; Lombok's
 * @EqualsAndHashCode generates equals and hashCode from these fields.
 */
package com.bradatra.android.mamo.api.model;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode
public class ChannelPlayable extends Playable {
    int duration;
    Rights rights;

    public int getDuration() {
        return duration;
    }

    public Rights getRights() {
        return rights;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setRights(Rights rights) {
        this.rights = rights;
    }

}
