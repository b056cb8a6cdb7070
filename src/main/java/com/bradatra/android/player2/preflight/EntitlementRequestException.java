package com.bradatra.android.player2.preflight;

import c.f.b.g;

import com.google.a.f_2;
import com.google.a.t;
import com.bradatra.api.base.request.ApiRequestException;
import com.bradatra.api.service.entitlement.model.EntitlementErrorResponse;

public final class EntitlementRequestException extends ApiRequestException {
    public static final Companion Companion = new Companion(null);

    public EntitlementRequestException(Throwable cause) {
        super(cause);
    }

    /**
     * Returns null when there is no error body, or when parsing it throws t. The parse failure is
     * only printed, not rethrown, so callers must handle null.
     */
    public EntitlementErrorResponse getErrorResponse() {
        final String body = getErrorResponseBody();

        if (body != null) {
            try {
                final f_2 gson = new f_2();
                return gson.a(body, EntitlementErrorResponse.class);
            } catch (t e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(g marker) {
            this();
        }
    }
}
