/*
 * Singleton Kotlin function that starts playback on the BradatraPlayerView passed to it and
 * returns Unit; the activity runs it through withPlayerView, so only when the view is ready.
 */
package com.bradatra.android.player2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class PlayAction extends Lambda implements Function1 {

    @Override
    public Object invoke(Object p1) {
        play((BradatraPlayerView) p1);
        return Unit.INSTANCE;
    }

    public final void play(BradatraPlayerView it) {
        it.play();
    }


    public static final PlayAction INSTANCE = new PlayAction();

    PlayAction() {
        super(1);
    }
}
