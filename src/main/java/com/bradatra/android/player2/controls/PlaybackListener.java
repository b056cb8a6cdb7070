/*
 * Callbacks for playback events (play, pause, error and three kinds of buffering), each tagged
 * with renderer and track ids and the position; AnalyticsPlaybackListener forwards them to
 * tracking.
 */
package com.bradatra.android.player2.controls;

public interface PlaybackListener {
    void onPlay(int renderId, int trackId, long playbackPositionMs);
    void onError(int renderId, int trackId, long playbackPositionMs, String errorId, int errorCode);
    void onBufferingInitial(long elapsed, int renderId, int trackId, long playbackPositionMs);
    void onPause(int renderId, int trackId, long playbackPositionMs);
    void onBufferingIntermediate(long elapsed, int renderId, int trackId, long playbackPositionMs);
    void onBufferingSeek(long elapsed, int renderId, int trackId, long playbackPositionMs);
}
