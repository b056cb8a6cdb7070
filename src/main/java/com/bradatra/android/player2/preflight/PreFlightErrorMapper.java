package com.bradatra.android.player2.preflight;

import c.f.b.j;

import com.bradatra.api.service.preflight.model.PreFlightResponse;

import f.c.d_2;
import f.e_2;

/**
 * Holds no state, so one INSTANCE serves every pre-flight call. call casts its argument to
 * Throwable.
 */
final class PreFlightErrorMapper<T, R> implements d_2 {
    public static final PreFlightErrorMapper INSTANCE = new PreFlightErrorMapper();

    PreFlightErrorMapper() {
    }

    public final e_2<PreFlightResponse> toPreFlightException(Throwable throwable) {
        j.a(throwable, "throwable");

        // Keeps the original throwable as the cause, so the underlying request error is not lost.
        return e_2.a((Throwable) new PreFlightRequestException(throwable));
    }

    @Override
    public Object call(Object o) {
        return toPreFlightException((Throwable) o);
    }
}
