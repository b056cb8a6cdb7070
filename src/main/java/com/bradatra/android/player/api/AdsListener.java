package com.bradatra.android.player.api;

import com.bradatra.api.service.ads.model.AdsResponse;

/**
 * Reports the ad request lifecycle, requested then received, followed by ad playback start, pause,
 * resume and finish.
 */
public interface AdsListener {
    /**
     * Called when ads have been requested from the server.
     */
    void onAdsRequested();

    /**
     * Called when ads have been requested and received
     * from the server.
     *
     * @param ads the model object containing the ads.
     */
    void onAdsReceived(AdsResponse ads);

    /**
     * Called when ad playback has started.
     */
    void onAdsStarted();

    /**
     * Called when ad playback has been paused.
     */
    void onAdsPaused();

    /**
     * Called when ad playback has been resumed.
     */
    void onAdsResumed();

    /**
     * Called when ad playback has finished.
     */
    void onAdsFinished();
}
