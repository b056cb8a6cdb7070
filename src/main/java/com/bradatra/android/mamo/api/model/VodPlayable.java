/*
 * Adds offline availability, a resume position and a length to what Playable holds.
 */
package com.bradatra.android.mamo.api.model;

/**
 * A video-on-demand playable. watchOffset and duration are in seconds.
 */
public class VodPlayable extends Playable {
    boolean offlineAvailable;
    /**
     * Only this field has a setter, so outside this package the resume position is the one value
     * that methods can change.
     */
    int watchOffset;
    int duration;

    public boolean isOfflineAvailable() {
        return offlineAvailable;
    }

    public int getWatchOffset() {
        return watchOffset;
    }

    public void setWatchOffset(int watchOffset) {
        this.watchOffset = watchOffset;
    }

    public int getDuration() {
        return duration;
    }
}
