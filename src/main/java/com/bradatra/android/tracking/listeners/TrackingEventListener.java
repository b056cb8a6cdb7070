/*
 * Callbacks for playback events. Play and pause carry a timestamp first; initial, intermediate and
 * seek buffering carry a duration first and the timestamp last; errors carry an error type and id
 * instead of bitrates.
 */
package com.bradatra.android.tracking.listeners;

public interface TrackingEventListener {

    void onPlaybackIntermediate(int duration, String playlistUrl, String assetId, int videoBitrate, int audioBitrate, long timestamp);

    void onPlaybackPlay(long timestamp, String playlistUrl, String assetId, int videoBitrate, int audioBitrate);

    void onPlaybackError(String errorType, int errorId, String playlistUrl, String assetId);

    void onPlaybackInitial(int duration, String playlistUrl, String assetId, int videoBitrate, int audioBitrate, long timestamp);

    void onPlaybackPause(long timestamp, String playlistUrl, String assetId, int videoBitrate, int audioBitrate);

    void onPlaybackSeek(int duration, String playlistUrl, String assetId, int videoBitrate, int audioBitrate, long timestamp);
}
