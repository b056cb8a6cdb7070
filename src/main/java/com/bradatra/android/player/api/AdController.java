package com.bradatra.android.player.api;

import com.bradatra.android.ads.vast.model.Ad;

/**
 * An interface representing an ad player.
 */
public interface AdController {
    /**
     * Add listener to the given playback events.
     *
     * @param listener listener
     */
    void addListener(AdPlaybackListener listener);

    /**
     * Get current playback position.
     *
     * @return position in milliseconds
     */
    long getPosition();

    /**
     * Loads an ad.
     *
     * @param videoPath video path
     * @param ad        ad info
     */
    void loadAd(String videoPath, Ad ad);

    /**
     * Release this ad player.
     */
    void release();
}
