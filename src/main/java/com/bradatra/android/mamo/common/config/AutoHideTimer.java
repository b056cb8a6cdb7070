/*
 * Posts the given action to a Handler on the main looper five seconds after start(), keeping at
 * most one run pending; the action therefore runs on the UI thread whichever thread called
 * start().
 */
package com.bradatra.android.mamo.common.config;

import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the action once, a few seconds after start(); start() again restarts the wait and cancel()
 * drops it.
 */
public final class AutoHideTimer {
    private static final long HIDE_DELAY_MS = 5000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable runnable;

    public AutoHideTimer(final Function0<Unit> action) {
        this.runnable = new Runnable() {
            @Override
            public void run() {
                action.invoke();
            }
        };
    }

    public final void start() {
        // Dropping the earlier post first leaves only one run pending: start at 0 s and again at 3
        // s, and the action runs once, at 8 s.
        cancel();
        handler.postDelayed(runnable, HIDE_DELAY_MS);
    }

    public final void cancel() {
        handler.removeCallbacks(runnable);
    }
}
