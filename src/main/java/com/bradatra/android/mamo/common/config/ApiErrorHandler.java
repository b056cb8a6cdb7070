/*
 * Turns an error from an entitlement call into one of four kinds. It asks EntitlementErrorMapper
 * first and only then looks at the exception type. Every call returns a fresh object, so callers
 * test the kind with instanceof.
 */
package com.bradatra.android.mamo.common.config;

import com.bradatra.api.base.request.ApiRequestException;

import retrofit2.HttpException;

/**
 * Sorts a failed entitlement request: a PIN that is missing or wrong, another answer of the
 * backend (ApiError), or anything else (Other).
 */
public final class ApiErrorHandler {
    public static final ApiErrorHandler INSTANCE = new ApiErrorHandler();

    private ApiErrorHandler() {
    }

    public final ErrorType classify(Throwable error) {
        // The PIN checks come first, so a PIN error carried inside a backend or HTTP exception is
        // reported as PinRequired or WrongPin, not as ApiError.
        EntitlementErrorMapper.EntitlementError entitlementError = EntitlementErrorMapper.INSTANCE.fromThrowable(error);
        if (entitlementError instanceof EntitlementErrorMapper.EntitlementError.PincodeNotSubmitted) {
            return new ErrorType.PinRequired();
        } else if (entitlementError instanceof EntitlementErrorMapper.EntitlementError.PincodeIncorrect) {
            return new ErrorType.WrongPin();
        } else if (error instanceof ApiRequestException || error instanceof HttpException) {
            return new ErrorType.ApiError();
        }
        // Anything else ends here, including plain I/O errors that the mapper does not read as a
        // PIN error.
        return new ErrorType.Other();
    }

    public abstract static class ErrorType {

        private ErrorType() {
        }

        public static final class ApiError extends ErrorType {
        }

        public static final class WrongPin extends ErrorType {
        }

        public static final class PinRequired extends ErrorType {
        }

        public static final class Other extends ErrorType {
        }
    }
}
