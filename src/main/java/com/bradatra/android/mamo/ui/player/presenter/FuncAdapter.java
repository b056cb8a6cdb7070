/*
 * Lets a Kotlin one-argument function be used where RxJava expects a Func1, by passing each call
 * to invoke and returning its result.
 */
package com.bradatra.android.mamo.ui.player.presenter;

final class FuncAdapter implements rx.functions.Func1 {
    private final kotlin.jvm.functions.Function1 function;

    FuncAdapter(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final Object call(Object obj) {
        return this.function.invoke(obj);
    }
}
