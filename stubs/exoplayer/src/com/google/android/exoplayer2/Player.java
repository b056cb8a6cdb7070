// Stand-in for ExoPlayer 2.7's com.google.android.exoplayer2.Player (ExoPlayer is served by no registry).
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/** A media player: state, play/pause, seek, position and duration, and its listeners. */
public interface Player {

  /** Listener of player events; every method is called on the thread that built the player. */
  interface EventListener {

    void onTimelineChanged(Timeline timeline, Object manifest, int reason);

    void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

    void onLoadingChanged(boolean isLoading);

    void onPlayerStateChanged(boolean playWhenReady, int playbackState);

    void onRepeatModeChanged(int repeatMode);

    void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);

    void onPlayerError(ExoPlaybackException error);

    void onPositionDiscontinuity(int reason);

    void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

    void onSeekProcessed();
  }

  /** An EventListener whose methods do nothing. */
  abstract class DefaultEventListener implements EventListener {

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
      // Calls the deprecated two-argument version, as 2.7 does.
      onTimelineChanged(timeline, manifest);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

    @Override
    public void onLoadingChanged(boolean isLoading) {}

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

    @Override
    public void onRepeatModeChanged(int repeatMode) {}

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

    @Override
    public void onPlayerError(ExoPlaybackException error) {}

    @Override
    public void onPositionDiscontinuity(int reason) {}

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

    @Override
    public void onSeekProcessed() {}

    /** @deprecated Use {@link #onTimelineChanged(Timeline, Object, int)}. */
    @Deprecated
    public void onTimelineChanged(Timeline timeline, Object manifest) {}
  }

  int STATE_IDLE = 1;
  int STATE_BUFFERING = 2;
  int STATE_READY = 3;
  int STATE_ENDED = 4;

  /**
   * REPEAT_MODE_ONE (1) and REPEAT_MODE_ALL (2) of ExoPlayer's Player have no constants here, and
   * this stub has no setRepeatMode.
   */
  int REPEAT_MODE_OFF = 0;

  int DISCONTINUITY_REASON_PERIOD_TRANSITION = 0;
  int DISCONTINUITY_REASON_SEEK = 1;
  int DISCONTINUITY_REASON_SEEK_ADJUSTMENT = 2;
  /**
   * Value 3, DISCONTINUITY_REASON_AD_INSERTION in ExoPlayer, has no constant here.
   */
  int DISCONTINUITY_REASON_INTERNAL = 4;

  int TIMELINE_CHANGE_REASON_PREPARED = 0;
  int TIMELINE_CHANGE_REASON_RESET = 1;
  int TIMELINE_CHANGE_REASON_DYNAMIC = 2;

  void addListener(EventListener listener);

  void removeListener(EventListener listener);

  int getPlaybackState();

  void setPlayWhenReady(boolean playWhenReady);

  boolean getPlayWhenReady();

  boolean isLoading();

  void seekTo(long positionMs);

  void stop();

  void release();

  int getRendererCount();

  int getRendererType(int index);

  TrackGroupArray getCurrentTrackGroups();

  TrackSelectionArray getCurrentTrackSelections();

  Object getCurrentManifest();

  Timeline getCurrentTimeline();

  long getDuration();

  long getCurrentPosition();

  long getBufferedPosition();

  int getBufferedPercentage();

  boolean isCurrentWindowDynamic();

  boolean isCurrentWindowSeekable();
}
