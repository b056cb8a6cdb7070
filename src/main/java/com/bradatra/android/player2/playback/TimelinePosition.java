package com.bradatra.android.player2.playback;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.Timeline;
import com.bradatra.android.player2.controls.PlaybackController;

/**
 * A SeekWindow built on the first window of the timeline; every position is derived from that
 * window's fields.
 */
public final class TimelinePosition implements PlaybackController.SeekWindow {
    private final Timeline timeline;
    private long startPositionMs;
    private final Timeline.Window window = new Timeline.Window();

    public TimelinePosition(final Timeline timeline, final long startPositionMs) {
        Intrinsics.checkParameterIsNotNull(timeline, "timeline");
        this.timeline = timeline;
        this.startPositionMs = startPositionMs;
        // A start position only applies to a live window and within its duration
        if (!getWindow().isDynamic || getWindow().getDurationMs() < this.startPositionMs) {
            this.startPositionMs = 0L;
        }
    }

    /**
     * Synthetic overload: when bit 2 of defaultsMask is set, startPositionMs is treated as omitted
     * and 0 is used.
     */
    public /* synthetic */ TimelinePosition(final Timeline timeline,
                                            final long startPositionMs,
                                            final int defaultsMask,
                                            final DefaultConstructorMarker defaultConstructorMarker) {
        this(timeline, (defaultsMask & 2) != 0 ? 0L : startPositionMs);
    }

    /**
     * Every getter goes through here, passing index 0 and the same reused window object; no call
     * allocates a new window.
     */
    private Timeline.Window getWindow() {
        timeline.getWindow(0, window);
        return window;
    }

    @Override
    public long getDefaultPosition() {
        return getWindow().windowStartTimeMs;
    }

    @Override
    public long getPositionAt(final double progress) {
        final long windowStart = getWindow().windowStartTimeMs;
        // Example: with windowStartTimeMs = 1000 and getDurationMs() = 60000, progress 0.5 gives 1000 + 30000 = 31000; the
        // cast truncates toward zero.
        return (long) (windowStart + progress * getWindow().getDurationMs());
    }

    @Override
    public long getEnd() {
        // Java evaluates the left operand first, so getWindow() has run before window.getDurationMs() is read
        // directly.
        return getWindow().windowStartTimeMs + window.getDurationMs();
    }

    @Override
    public long getPositionInWindow() {
        // After the constructor resets startPositionMs to 0, this equals getDurationMs() itself.
        return getWindow().getDurationMs() - startPositionMs;
    }

    public long getStartPositionMs() {
        return startPositionMs;
    }

    @Override
    public boolean isLive() {
        return getWindow().isDynamic;
    }
}
