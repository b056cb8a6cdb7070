/*
 * Declares what a playback engine offers its callers: lifecycle and play/pause control, state and
 * position queries, seeking, choosing tracks by an int track type, zoom mode, and listener
 * registration through Kotlin function types. The nested SeekWindow describes the seekable range,
 * and TimelinePosition implements it over an ExoPlayer Timeline.
 */
package com.bradatra.android.player2.controls;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.bradatra.android.player2.track.TrackItem;

import java.util.List;

public interface PlaybackController {
    /**
     * A shared constant that every implementation inherits; Defaults has no members, and its
     * private constructor makes INSTANCE its only instance.
     */
    Defaults DEFAULTS = Defaults.INSTANCE;

    void prepare();

    void setSeekListener(Function1<? super Integer, Unit> listener);

    void setPlayWhenReady(boolean playWhenReady);

    void setBufferListener(Function1<? super Integer, Unit> listener);

    void pause();

    boolean isPlaying();

    void stop();

    boolean isLoading();

    boolean isSeeking();

    long getCurrentPosition();

    long getDuration();

    SeekWindow getSeekWindow();

    boolean isEnded();

    void setFatalErrorListener(Function2<? super Integer, ? super Throwable, Unit> listener);

    void setWarningListener(Function2<? super Integer, ? super Throwable, Unit> listener);

    List<TrackItem> getTracks(int trackType);

    TrackItem selectTrack(int trackType, List<TrackItem> tracks);

    void setTrack(int trackType, TrackItem track);

    void seekTo(long positionMs);

    boolean isReady();

    boolean isZoomModeEnabled();

    void setZoomModeEnabled(boolean zoomModeEnabled);

    void addStateListener(Function1<? super Integer, Unit> listener);

    void removeStateListener(Function1<? super Integer, Unit> listener);

    void resume();

    void restart();

    /**
     * All positions are longs; TimelinePosition reports them in milliseconds from the window
     * start.
     */
    interface SeekWindow {

        long getDefaultPosition();

        /**
         * fraction is a share of the window's length; TimelinePosition returns windowStart +
         * fraction × duration, truncated to a long.
         */
        long getPositionAt(double fraction);

        long getEnd();

        long getPositionInWindow();

        boolean isLive();
    }

    /**
     * Has a private constructor, so it can't be instantiated outside the interface.
     */
    final class Defaults {
        static final Defaults INSTANCE = new Defaults();

        private Defaults() {
        }
    }
}
