package com.bradatra.android.player.api;

/**
 * Listener that gets notified when an ad is played.
 */
public interface AdPlaybackListener {
    /**
     * Called once playback has started.
     */
    void onPlaybackStarted();

    /**
     * Called when the mute status has changed.
     *
     * @param muted a boolean indicating the mute status
     */
    void onMuteChanged(boolean muted);

    /**
     * Called once playback has been paused.
     */
    void onPlaybackPaused();

    /**
     * Called once playback resumes.
     */
    void onPlaybackResumed();

    /**
     * Called once playback has completed.
     */
    void onPlaybackCompleted();

    /**
     * Called when the user skips the ad.
     */
    void onPlaybackSkipped();
}
