/*
 * Adapts a Kotlin no-argument function to Runnable, so it can be passed wherever a Runnable is
 * accepted.
 */
package com.bradatra.android.mamo.ui.player.orientation;

import kotlin.jvm.internal.Intrinsics;

final class InvokeRunnable implements Runnable {

    private final kotlin.jvm.functions.Function0 action;

    InvokeRunnable(kotlin.jvm.functions.Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        // The action's result is discarded but must not be null; Intrinsics throws if it is.
        Intrinsics.checkExpressionValueIsNotNull(action.invoke(), "invoke(...)");
    }
}
