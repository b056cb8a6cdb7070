/*
 * Immutable description of one video quality offered for download. It holds the quality's position
 * in ascending bitrate order as mediaId, its estimated total size in whole MB including audio and
 * a 1.3 margin, its bitrate and its frame size. Equality and hashing cover all five fields, so
 * entries at the same position from different manifests differ when any value differs.
 */
package com.bradatra.android.downloader.dash;

public final class MediaQuality {
    private final int height;
    private final int width;
    private final int bitrate;
    private final long sizeMb;
    private final int mediaId;

    public MediaQuality(int mediaId, long sizeMb, int bitrate, int width, int height) {
        super();
        this.mediaId = mediaId;
        this.sizeMb = sizeMb;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
    }

    public final int getMediaId() {
        return this.mediaId;
    }

    public final long getSizeMb() {
        return this.sizeMb;
    }

    @java.lang.Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof MediaQuality) {
                MediaQuality quality = (MediaQuality) other;
                if (this.mediaId == quality.mediaId && this.sizeMb == quality.sizeMb && this.bitrate == quality.bitrate
                        && this.width == quality.width && this.height == quality.height) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        int v0 = this.mediaId;
        long v2 = this.sizeMb;
        // Folds the long size into an int by XORing its two halves, then combines the fields by
        // repeated multiply-by-31.
        return ((((v0 * 31 + (((int)(v2 ^ v2 >>> 32)))) * 31 + this.bitrate) * 31 + this.width) * 31) + this.height;
    }

    @java.lang.Override
    public String toString() {
        return "MediaQuality(mediaId=" + this.mediaId + ", sizeMb=" + this.sizeMb + ", bitrate=" + this.bitrate + ", width=" + this.width + ", height=" + this.height + ")";
    }
}
