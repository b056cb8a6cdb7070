/*
 * Marks a failed preflight request by its type, so callers can tell it apart from an
 * EntitlementRequestException. It only passes the cause to the ApiRequestException constructor.
 */
package com.bradatra.android.player2.preflight;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.bradatra.api.base.request.ApiRequestException;

public final class PreFlightRequestException extends ApiRequestException {
    public static final Companion Companion = new Companion(null);

    /**
     * PreFlightErrorMapper passes the original error from the preflight Observable as the cause.
     */
    public PreFlightRequestException(Throwable cause) {
        super(cause);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * 401 is the standard HTTP Unauthorized status.
     */
    private static final int HTTP_UNAUTHORIZED = 401;
    private static final int ERROR_CODE_520 = 520;
    private static final int ERROR_CODE_521 = 521;
    private static final int ERROR_CODE_531 = 531;
    private static final int ERROR_CODE_535 = 535;
    private static final int ERROR_CODE_536 = 536;
    private static final int ERROR_CODE_546 = 546;
    private static final int ERROR_CODE_550 = 550;
    private static final int ERROR_CODE_551 = 551;

    private static final int ERROR_CODE_768 = 768;
}
