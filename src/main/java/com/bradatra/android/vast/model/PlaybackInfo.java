/*
 * Holds the playback position and content id that the tracking steps pass to MacroUtils when
 * filling player macros into URLs.
 */
package com.bradatra.android.vast.model;

public class PlaybackInfo {
    private long position;
    private String contentId;

    public PlaybackInfo(long position, String contentId) {
        this.position = position;
        this.contentId = contentId;
    }

    public long getPosition() {
        return position;
    }

    public String getContentId() {
        return contentId;
    }
}
