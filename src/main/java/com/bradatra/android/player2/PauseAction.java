/*
 * Singleton Kotlin function that pauses the BradatraPlayerView passed to it and returns Unit; the
 * activity runs it through withPlayerView, so only when the view is ready.
 */
package com.bradatra.android.player2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PauseAction extends Lambda implements Function1 {

    @Override
    public Object invoke(Object p1) {
        pause((BradatraPlayerView) p1);
        return Unit.INSTANCE;
    }

    public final void pause(BradatraPlayerView it) {
        it.pause();
    }

    public static final PauseAction INSTANCE = new PauseAction();

    PauseAction() {
        super(1);
    }
}
