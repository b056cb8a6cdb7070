/*
 * Adapts a Kotlin one-argument function to an RxJava Action1, invoking it for each value and
 * discarding the result.
 */
package com.bradatra.android.mamo.ui.splash;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

final class FunctionActionAdapter implements Action1 {

    FunctionActionAdapter(Function1 function) {
        this.function = function;
    }

    private final Function1 function;

    @Override
    public final void call(Object p1) {
        // A null result from the function throws here.
        Intrinsics.checkExpressionValueIsNotNull(function.invoke(p1), "invoke(...)");
    }

}
