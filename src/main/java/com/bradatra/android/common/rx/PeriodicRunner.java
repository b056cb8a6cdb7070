/*
 * Runs an action repeatedly on the thread of a given Handler. A single-thread scheduler fires at a
 * fixed rate in seconds, and each tick posts the action to the handler. start cancels any previous
 * schedule, shuts that executor down and creates a fresh one; cancel stops both. start$default
 * fills in an omitted initialDelay from a bitmask.
 */
package com.bradatra.android.common.rx;

import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class PeriodicRunner {
    private final Handler handler;
    private final Function0<Unit> action;
    private ScheduledExecutorService executor;
    private ScheduledFuture<?> future;

    public PeriodicRunner(Handler handler, Function0<Unit> action) {
        this.handler = handler;
        this.action = action;
        // Replaced on every start, because cancel shuts the executor down and a shut-down executor
        // accepts no new tasks.
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
        this.executor = service;
    }

    /**
     * Mask bit value 2 replaces initialDelay with 0, so a mask of 2 with delay 5 calls start(5,
     * 0).
     */
    public static void start$default(PeriodicRunner runner, long delay, long initialDelay, int mask, Object marker) {
        if((mask & 2) != 0) {
            initialDelay = 0L;
        }

        runner.start(delay, initialDelay);
    }

    public final void cancel() {
        ScheduledFuture current = this.future;
        if(current != null) {
            // cancel(true) may interrupt a tick in progress; actions already posted to the handler
            // still run.
            current.cancel(true);
        }

        this.executor.shutdownNow();
        this.future = (ScheduledFuture)null;
    }

    public final void start(long delay, long initialDelay) {
        this.cancel();
        // A fresh executor is needed because the cancel call above shut the old one down.
        this.executor = Executors.newSingleThreadScheduledExecutor();
        // Runs on the executor and hands the action over to the handler's thread
        final Runnable task =
            (Runnable)(new Runnable() {
                @Override
                public final void run() {
                    // Only a post happens on the executor thread, so ticks never wait for the
                    // action to finish on the handler's thread.
                    PeriodicRunner.getHandler(PeriodicRunner.this).post((Runnable)(new Runnable() {
                        @Override
                        public final void run() {
                            PeriodicRunner.getAction(PeriodicRunner.this).invoke();
                        }
                    }));
                }
            });
        // Both values are in seconds: start(5, 0) posts the action at 0, 5, 10 seconds and so on.
        this.future = this.executor.scheduleAtFixedRate(task, initialDelay, delay, TimeUnit.SECONDS);
    }

    public static final Handler getHandler(PeriodicRunner $this) {
        return $this.handler;
    }

    public static final Function0 getAction(PeriodicRunner $this) {
        return $this.action;
    }
}
