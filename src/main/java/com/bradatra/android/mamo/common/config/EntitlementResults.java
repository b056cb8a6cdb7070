/*
 * Maps an entitlement error response to one of three outcomes, using EntitlementErrorMapper only
 * when the response does not already read as granted. Each call returns a new result, so callers
 * check the kind with instanceof.
 */
package com.bradatra.android.mamo.common.config;

import com.bradatra.api.service.entitlement.model.EntitlementErrorResponse;

/**
 * The entitlement answer the Cast receiver passes on: Granted (no error), Denied (a PIN is
 * missing or wrong) or Failed (any other error, or no answer).
 */
public final class EntitlementResults {

    private EntitlementResults() {
    }

    public static final class Mapper {

        private Mapper() {
        }

        public static Result map(EntitlementErrorResponse response) {
            if (response == null) {
                return new Result.Failed();
            }
            // Either test alone grants access: a 2xx code passes even with errors listed, and a
            // code of 403 with an empty error list also passes.
            if ((response.getCode() >= 200 && response.getCode() < 300)
                    || response.getErrors() == null || response.getErrors().isEmpty()) {
                return new Result.Granted();
            }
            EntitlementErrorMapper.EntitlementError error = EntitlementErrorMapper.INSTANCE.fromResponse(response);
            if (error instanceof EntitlementErrorMapper.EntitlementError.PincodeNotSubmitted
                    || error instanceof EntitlementErrorMapper.EntitlementError.PincodeIncorrect) {
                return new Result.Denied();
            }
            // Errors other than the two PIN cases end here.
            return new Result.Failed();
        }
    }

    public abstract static class Result {

        private Result() {
        }

        public static final class Granted extends Result {
        }

        public static final class Denied extends Result {
        }

        public static final class Failed extends Result {
        }
    }
}
