package com.bradatra.android.mamo.common.config;

import com.bradatra.android.player2.preflight.EntitlementRequestException;
import com.bradatra.api.service.entitlement.model.EntitlementErrorResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

/**
 * Maps entitlement errors to an {@link EntitlementError}.
 * <p>
 * A forbidden response may carry a parsable json error response that includes entitlement error reasons,
 * eg, entitlement is forbidden because of a missing or incorrect pin code.
 */
public final class EntitlementErrorMapper {

    /**
     * Stateless singleton with a private constructor.
     */
    public static final EntitlementErrorMapper INSTANCE = new EntitlementErrorMapper();

    /**
     * Map a {@link Throwable} to a {@link EntitlementError}.
     *
     * @param throwable the throwable to map into an error type.
     * @return the entitlement error.
     */
    public final EntitlementError fromThrowable(Throwable throwable) {
        return toEntitlementError(wrapThrowable(throwable));
    }

    /**
     * Wraps a (unknown) throwable into a {@link EntitlementRequestException}.
     *
     * @param throwable the throwable to wrap to the parsable error.
     * @return the parsable entitlement error.
     */
    private EntitlementRequestException wrapThrowable(Throwable throwable) {
        // The RxJava adapter's HttpException is rebuilt as a retrofit2.HttpException from the same
        // response before wrapping. Other throwables are wrapped as they are.
        return (throwable instanceof EntitlementRequestException) ?
                (EntitlementRequestException) throwable
                : (throwable instanceof HttpException)
                ? new EntitlementRequestException(
                        new retrofit2.HttpException(
                                ((HttpException) throwable).response()))
                : new EntitlementRequestException(throwable);
    }

    private EntitlementError toEntitlementError(EntitlementRequestException throwable) {
        // Only a 403 is examined for pin code reasons; every other code maps to GenericError.
        if (throwable.getErrorCode() != 403) {
            return new EntitlementError.GenericError();
        } else {
            EntitlementErrorResponse response = throwable.getErrorResponse();

            if (hasErrorDetails(response)) {
                return fromResponse(response);
            } else {
                return new EntitlementError.Forbidden();
            }
        }
    }

    /**
     * Both errors and message must be non-null; otherwise a 403 becomes plain Forbidden.
     */
    private boolean hasErrorDetails(EntitlementErrorResponse response) {
        return response != null && response.getErrors() != null && response.getMessage() != null;
    }

    /**
     * Returns GenericError for a null response, a non-403 code, a null error list, or a 403 whose
     * reasons match neither pin code value.
     */
    public final EntitlementError fromResponse(EntitlementErrorResponse response) {
        EntitlementError entitlementError = new EntitlementError.GenericError();

        if (response != null && response.getCode() == 403) {
            List<EntitlementErrorResponse.Error> errors = response.getErrors();

            if (errors != null) {
                List<String> reasons = new ArrayList<>();

                for (EntitlementErrorResponse.Error error : errors) {
                    reasons.add(error.getReason());
                }

                // PINCODE_NOT_SUBMITTED takes precedence when both reasons are present.
                if (reasons.contains("PINCODE_NOT_SUBMITTED")) {
                    entitlementError = new EntitlementError.PincodeNotSubmitted();
                } else if (reasons.contains("PINCODE_INCORRECT")) {
                    entitlementError = new EntitlementError.PincodeIncorrect();
                }
            }
        }

        return entitlementError;
    }



    private EntitlementErrorMapper() {
    }

    public abstract static class EntitlementError {

        private EntitlementError() {
        }

        public static final class PincodeNotSubmitted extends EntitlementError {

        }

        public static final class PincodeIncorrect extends EntitlementError {

        }

        public static final class Forbidden extends EntitlementError {

        }

        public static final class GenericError extends EntitlementError {

        }
    }

}
