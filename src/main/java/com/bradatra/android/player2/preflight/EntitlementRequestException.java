package com.bradatra.android.player2.preflight;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bradatra.api.base.request.ApiRequestException;
import com.bradatra.api.service.entitlement.model.EntitlementErrorResponse;

public final class EntitlementRequestException extends ApiRequestException {
    public static final Companion Companion = new Companion(null);

    public EntitlementRequestException(Throwable cause) {
        super(cause);
    }

    /**
     * Returns null when there is no error body, or when parsing it throws JsonSyntaxException. The parse failure is
     * only printed, not rethrown, so callers must handle null.
     */
    public EntitlementErrorResponse getErrorResponse() {
        final String body = getErrorResponseBody();

        if (body != null) {
            try {
                final Gson gson = new Gson();
                return gson.fromJson(body, EntitlementErrorResponse.class);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
