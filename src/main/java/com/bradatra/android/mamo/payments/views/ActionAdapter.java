/*
 * Lets a Kotlin Function1 stand in for an RxJava Action1, so the presenter can hand its lambdas to
 * subscribe.
 */
package com.bradatra.android.mamo.payments.views;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to a single-argument callback
final class ActionAdapter implements rx.functions.Action1 {

    private final Function1 callback;

    ActionAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void call(Object value) {
        // The result is discarded but must be non-null: Unit.INSTANCE passes, while a null result
        // throws.
        Intrinsics.checkExpressionValueIsNotNull(this.callback.invoke(value), "invoke(...)");
    }
}
