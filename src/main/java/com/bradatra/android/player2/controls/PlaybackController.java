package com.bradatra.android.player2.controls;

import c.f.a.b_2;
import c.f.a.m;
import c.t;

import com.bradatra.android.player2.track.TrackItem;

import java.util.List;

/**
 * Control surface for one player: preparation, play state, seeking, tracks and listeners for
 * buffering, seek, warning and fatal errors.
 */
public interface PlaybackController {
    Defaults DEFAULTS = Defaults.INSTANCE;

    void prepare();

    void setSeekListener(b_2<? super Integer, t> listener);

    void setPlayWhenReady(boolean playWhenReady);

    void setBufferListener(b_2<? super Integer, t> listener);

    void pause();

    boolean isPlaying();

    void stop();

    boolean isLoading();

    boolean isSeeking();

    long getCurrentPosition();

    long getDuration();

    SeekWindow getSeekWindow();

    boolean isEnded();

    void setFatalErrorListener(m<? super Integer, ? super Throwable, t> listener);

    void setWarningListener(m<? super Integer, ? super Throwable, t> listener);

    List<TrackItem> getTracks(int trackType);

    TrackItem getSelectedTrack(int trackType, List<TrackItem> tracks);

    void setTrack(int trackType, TrackItem track);

    void seekTo(long positionMs);

    /**
     * The seekable range; in TimelinePosition, getPositionAt maps a fraction from 0 to 1 across
     * the window.
     */
    interface SeekWindow {

        long getDefaultPosition();

        long getPositionAt(double fraction);

        long getEnd();

        long getPositionInWindow();

        boolean isLive();
    }

    /**
     * Holds no members; DEFAULTS only exposes this single instance.
     */
    final class Defaults {
        static final Defaults INSTANCE = new Defaults();

        private Defaults() {
        }
    }
}
