package com.bradatra.android.player2.playback;

import c.f.b.g;
import c.f.b.j;

import com.google.android.exoplayer2.ad;
import com.bradatra.android.player2.controls.PlaybackController;

/**
 * A SeekWindow built on the first window of the timeline; every position is derived from that
 * window's fields.
 */
public final class TimelinePosition implements PlaybackController.SeekWindow {
    private final ad timeline;
    private long startPositionMs;
    private final ad.b_2 window = new ad.b_2();

    public TimelinePosition(final ad timeline, final long startPositionMs) {
        j.b(timeline, "timeline");
        this.timeline = timeline;
        this.startPositionMs = startPositionMs;
        // A start position only applies to a live window and within its duration
        if (!getWindow().e || getWindow().b() < this.startPositionMs) {
            this.startPositionMs = 0L;
        }
    }

    /**
     * Synthetic overload: when bit 2 of defaultsMask is set, startPositionMs is treated as omitted
     * and 0 is used.
     */
    public /* synthetic */ TimelinePosition(final ad timeline,
                                            final long startPositionMs,
                                            final int defaultsMask,
                                            final g defaultConstructorMarker) {
        this(timeline, (defaultsMask & 2) != 0 ? 0L : startPositionMs);
    }

    /**
     * Every getter goes through here, passing index 0 and the same reused window object; no call
     * allocates a new window.
     */
    private ad.b_2 getWindow() {
        timeline.a(0, window);
        return window;
    }

    @Override
    public long getDefaultPosition() {
        return getWindow().c;
    }

    @Override
    public long getPositionAt(final double progress) {
        final long windowStart = getWindow().c;
        // Example: with c = 1000 and b() = 60000, progress 0.5 gives 1000 + 30000 = 31000; the
        // cast truncates toward zero.
        return (long) (windowStart + progress * getWindow().b());
    }

    @Override
    public long getEnd() {
        // Java evaluates the left operand first, so getWindow() has run before window.b() is read
        // directly.
        return getWindow().c + window.b();
    }

    @Override
    public long getPositionInWindow() {
        // After the constructor resets startPositionMs to 0, this equals b() itself.
        return getWindow().b() - startPositionMs;
    }

    @Override
    public boolean isLive() {
        return getWindow().e;
    }
}
