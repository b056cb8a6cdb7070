/*
 * Each value RxJava hands to call is passed on to the wrapped function.
 */
package com.bradatra.android.downloader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Action1;

// Adapts a Kotlin function to an RxJava action.
final class ActionAdapter implements Action1 {
    private final Function1 function;

    ActionAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void call(Object o) {
        // The result is only checked for null, which throws, and is then dropped.
        Intrinsics.checkExpressionValueIsNotNull(function.invoke(o), "invoke(...)");
    }
}
