/*
 * Turns any error from the entitlement request into an error Observable that carries an
 * EntitlementRequestException wrapping the original throwable. It is meant for onErrorResumeNext,
 * and the single stateless INSTANCE is shared.
 */
package com.bradatra.android.player2.preflight;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.api.service.entitlement.model.EntitlementResponse;

import rx.functions.Func1;
import rx.Observable;

final class EntitlementErrorMapper<T, R> implements Func1 {
    public static final EntitlementErrorMapper INSTANCE = new EntitlementErrorMapper();

    EntitlementErrorMapper() {
    }

    public final Observable<EntitlementResponse> toEntitlementException(Throwable throwable) {
        Intrinsics.checkExpressionValueIsNotNull(throwable, "throwable");

        return Observable.error((Throwable) new EntitlementRequestException(throwable));
    }

    /**
     * This is the raw Func1 entry point; its argument must be a Throwable, or the cast throws.
     */
    @Override
    public Object call(Object o) {
        return toEntitlementException((Throwable) o);
    }
}
