/*
 * Progress bar that follows how far a Broadcast has run. startProgress schedules a PeriodicRunner
 * on a Handler made on the calling thread, and each tick asks DateTimeUtils.progressOf for the
 * current value. When the value reaches the bar's maximum, the bar is pinned at the maximum, the
 * timer is cancelled and the end listener runs. A new startProgress call replaces any earlier run,
 * and detaching from the window cancels the timer.
 */
package com.bradatra.android.mamo.ui.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.bradatra.android.common.rx.PeriodicRunner;
import com.bradatra.android.mamo.api.model.Broadcast;
import com.bradatra.android.mamo.common.config.DateTimeUtils;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BroadcastProgressBar extends ProgressBar {
    public static final Companion Companion = new Companion();
    private PeriodicRunner progressTimer;
    private HashMap _$_findViewCache;

    public BroadcastProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BroadcastProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private final void updateProgress(Broadcast broadcast) {
        // A value at or above getMax ends the run. For example, with max 100, a progress of 100 or
        // 120 sets the bar to 100, cancels the timer and calls the listener.
        int progress = DateTimeUtils.progressOf(broadcast);
        if (progress < this.getMax()) {
            setProgress(progress);
        } else {
            setProgress(this.getMax());
            if (progressTimer != null) {
                PeriodicRunner timer = progressTimer;
                if (timer != null) {
                    timer.cancel();
                }

            }

            if (onEndListener != null) {
                Function0<Unit> listener = onEndListener;
                if (listener != null) {
                    listener.invoke();
                }

            }

        }
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    public final void startProgress(final Broadcast broadcast) {
        // Cancelling first means only one timer updates the bar at a time.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        PeriodicRunner timer = new PeriodicRunner(new Handler(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                BroadcastProgressBar.this.updateProgress(broadcast);
                return Unit.INSTANCE;
            }
        });
        timer.start(30L, 0L);
        progressTimer = timer;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ticks when the view leaves the window; the end listener is not called in this
        // case.
        if (progressTimer != null) {
            PeriodicRunner timer = progressTimer;
            if (timer != null) {
                timer.cancel();
            }
        }

        super.onDetachedFromWindow();
    }

    /**
     * Runs when progress reaches the maximum; may be null.
     */
    public final void setOnEndListener(Function0<Unit> onEndListener) {
        this.onEndListener = onEndListener;
    }

    private Function0<Unit> onEndListener;

    public static final class Companion {
        private Companion() {
        }
    }

}
