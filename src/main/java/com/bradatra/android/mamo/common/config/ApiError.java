/*
 * Reduces any failure from the request layer to one of four outcomes. It first takes a numeric
 * code from a backend exception, an HTTP response or a network I/O error, then tests that code.
 * The three outcomes without a code are shared singletons with private constructors, so they can
 * be compared by identity; Failure is built on each call and keeps the code.
 */
package com.bradatra.android.mamo.common.config;

import com.bradatra.api.base.request.ApiRequestException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Sorts a failed request into what the player does about it: Offline (no network), Restricted
 * (the user may not watch: 401 or 403), Failure (any other answer of the backend) or Unknown (not
 * a request failure).
 */
public final class ApiError {

    private ApiError() {
    }

    /**
     * Expects a non-null throwable. Only one level of cause is examined: an IOException nested two
     * levels deep falls through to Unknown.
     */
    public static Result from(Throwable throwable) {
        int code;
        if (throwable instanceof ApiRequestException) {
            code = ((ApiRequestException) throwable).getErrorCode();
        } else if (throwable instanceof HttpException) {
            code = ((HttpException) throwable).code();
        } else if (throwable instanceof IOException || throwable.getCause() instanceof IOException) {
            code = ApiRequestException.NETWORK_ERROR;
        } else {
            return Result.Unknown.INSTANCE;
        }
        // This is tested before the restriction check, so the no-network code always wins.
        if (code == ApiRequestException.NETWORK_ERROR) {
            return Result.Offline.INSTANCE;
        }
        if (code == ApiRequestException.UNAUTHORIZED || code == 403) {
            return Result.Restricted.INSTANCE;
        }
        return new Result.Failure(code);
    }

    public abstract static class Result {

        private Result() {
        }

        public static final class Offline extends Result {
            public static final Offline INSTANCE = new Offline();

            private Offline() {
            }
        }

        public static final class Restricted extends Result {
            public static final Restricted INSTANCE = new Restricted();

            private Restricted() {
            }
        }

        public static final class Failure extends Result {
            private final int code;

            public Failure(int code) {
                this.code = code;
            }

            public int getCode() {
                return code;
            }
        }

        public static final class Unknown extends Result {
            public static final Unknown INSTANCE = new Unknown();

            private Unknown() {
            }
        }
    }
}
