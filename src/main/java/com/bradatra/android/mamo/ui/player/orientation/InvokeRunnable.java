package com.bradatra.android.mamo.ui.player.orientation;

import c.f.b.j;

/**
 * Adapts the action to Runnable; each run() invokes it once.
 */
final class InvokeRunnable implements Runnable {

    private final c.f.a.a_2 action;

    InvokeRunnable(c.f.a.a_2 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        j.a(action.invoke(), "invoke(...)");
    }
}
