/*
 * Turns any error from the preflight request into an error Observable that carries a
 * PreFlightRequestException wrapping the original throwable. It is meant for onErrorResumeNext,
 * and the single stateless INSTANCE is shared.
 */
package com.bradatra.android.player2.preflight;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.api.service.preflight.model.PreFlightResponse;

import rx.functions.Func1;
import rx.Observable;

final class PreFlightErrorMapper<T, R> implements Func1 {
    public static final PreFlightErrorMapper INSTANCE = new PreFlightErrorMapper();

    PreFlightErrorMapper() {
    }

    public final Observable<PreFlightResponse> toPreFlightException(Throwable throwable) {
        Intrinsics.checkExpressionValueIsNotNull(throwable, "throwable");

        return Observable.error((Throwable) new PreFlightRequestException(throwable));
    }

    /**
     * This is the raw Func1 entry point; it casts its argument to Throwable.
     */
    @Override
    public Object call(Object o) {
        return toPreFlightException((Throwable) o);
    }
}
