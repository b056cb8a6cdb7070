package com.bradatra.android.player.api;

/**
 * Positions and duration are int milliseconds, unlike AdController.getPosition, which returns a
 * long.
 */
public interface VideoPlayer {
    /**
     * Add the specified listener.
     *
     * @param listener listener
     */
    void addListener(Listener listener);

    /**
     * Get the current playback position.
     *
     * @return position in milliseconds
     */
    int getCurrentPosition();

    /**
     * Get the total video duration.
     *
     * @return duration in milliseconds
     */
    int getDuration();

    /**
     * Get the current video path.
     *
     * @return video path
     */
    String getVideoPath();

    /**
     * Stop playback.
     */
    void stopPlayback();

    /**
     * VideoPlayerView calls these only on a state change, and playing after a pause arrives as
     * onResumed.
     */
    interface Listener {
        void onCompleted();

        void onError(int what);

        void onPaused();

        void onPlaying();

        void onResumed();
    }
}
