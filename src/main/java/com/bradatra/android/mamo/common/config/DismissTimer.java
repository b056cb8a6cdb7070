package com.bradatra.android.mamo.common.config;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Timer that calls a callback function after a fixed time period (5000 by default)
 *
 * <p>The timer must be scheduled, so it will call the callback function after the delay specified.
 * Call scheduleDismiss when the timer needs to be launched.</p>
 *
 * @param onDismiss  the function that is called after the delay specified and if it wasn't just canceled
 * */
public final class DismissTimer {
    /**
     * Default delay used only by scheduleDismiss$default.
     */
    private final long delayMillis = 5000;
    private final Function0<Unit> onDismiss;
    /**
     * Bound to the main looper, so onDismiss runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DismissTimer(Function0<Unit> onDismiss) {
        this.onDismiss = onDismiss;
    }

    public final void scheduleDismiss(long delayMillis) {
        // Rescheduling restarts the countdown instead of queuing a second callback.
        cancel();
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                onDismiss.invoke();
            }
        }, delayMillis);
    }

    // Default-argument variant: bit 0 of the mask selects the default delay.
    public static void scheduleDismiss$default(DismissTimer timer, long delayMillis, int mask, Object marker) {
        if ((mask & 1) != 0) {
            delayMillis = timer.delayMillis;
        }

        timer.scheduleDismiss(delayMillis);
    }

    public final void cancel() {
        // A null token removes every pending callback and message on this handler.
        this.handler.removeCallbacksAndMessages((Object) null);
    }
}
