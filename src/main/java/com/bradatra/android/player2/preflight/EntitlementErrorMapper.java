package com.bradatra.android.player2.preflight;

import c.f.b.j;

import com.bradatra.api.service.entitlement.model.EntitlementResponse;

import f.c.d_2;
import f.e_2;

/**
 * Holds no state, so the single INSTANCE is shared by every request. call casts its argument to
 * Throwable.
 */
final class EntitlementErrorMapper<T, R> implements d_2 {
    public static final EntitlementErrorMapper INSTANCE = new EntitlementErrorMapper();

    EntitlementErrorMapper() {
    }

    /**
     * The original throwable becomes the cause, so its details stay reachable from the new
     * exception.
     */
    public final e_2<EntitlementResponse> toEntitlementException(Throwable throwable) {
        j.a(throwable, "throwable");

        return e_2.a((Throwable) new EntitlementRequestException(throwable));
    }

    @Override
    public Object call(Object o) {
        return toEntitlementException((Throwable) o);
    }
}
