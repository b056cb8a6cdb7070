/*
 * Maps any Throwable onto the API exception type and reads error details from it.
 * asApiRequestException reuses the throwable when it already is an ApiRequestException and
 * otherwise wraps it in a new one. Every public helper goes through it, so other exceptions get
 * whatever code and body the wrapper constructor gives them. The two body helpers parse the stored
 * error response JSON with the shared Gson into ApiErrorResponse and read one field of its error
 * section, returning null at the first missing step.
 */
package com.bradatra.android.mamo.common.extensions;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.internal.MamoGsonFactory;
import com.bradatra.api.base.request.ApiRequestException;
import com.bradatra.api.base.request.model.ApiErrorResponse;

public final class ApiErrorExtensionsKt {
    /**
     * The receiver argument is not read: only error decides the result, and every caller here
     * passes the same throwable for both.
     */
    private static final ApiRequestException asApiRequestException(Throwable receiver, Throwable error) {
        ApiRequestException result;
        ApiRequestException apiException = (ApiRequestException)(!(error instanceof ApiRequestException)?null:error);
        if((result = apiException) == null) {
            result = new ApiRequestException(error);
        }

        return result;
    }

    /**
     * Reads the code from the reused or newly wrapped exception.
     */
    public static final int getErrorCode2(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "receiver$0");
        return asApiRequestException(throwable, throwable).getErrorCode();
    }

    public static final boolean isNetworkError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "receiver$0");
        return getErrorCode2(throwable) == ApiRequestException.NETWORK_ERROR;
    }

    public static final String errorResponseBodyOf(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "receiver$0");
        return asApiRequestException(throwable, throwable).getErrorResponseBody();
    }

    /**
     * Returns null when the body is null, when it parses to null or when it has no error object;
     * the body is parsed again on every call.
     */
    public static final Integer errorCodeFromBody(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "receiver$0");
        String body;
        if((body = errorResponseBodyOf(throwable)) != null) {
            com.google.gson.Gson gson = MamoGsonFactory.getDefaultGson();
            Intrinsics.checkExpressionValueIsNotNull(gson, "MamoGsonFactory.getDefaultGson()");
            ApiErrorResponse response;
            if((response = (ApiErrorResponse)gson.fromJson(body, (new com.google.gson.reflect.TypeToken<ApiErrorResponse>() {
            }).getType())) != null) {
                ApiErrorResponse.ErrorData error;
                if((error = response.getError()) != null) {
                    return error.getCode();
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Follows the same parse path as errorCodeFromBody but returns the user-facing message, so
     * calling both parses the body twice.
     */
    public static final String userMessageOf(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "receiver$0");
        String body;
        if((body = errorResponseBodyOf(throwable)) != null) {
            com.google.gson.Gson gson = MamoGsonFactory.getDefaultGson();
            Intrinsics.checkExpressionValueIsNotNull(gson, "MamoGsonFactory.getDefaultGson()");
            ApiErrorResponse response;
            if((response = (ApiErrorResponse)gson.fromJson(body, (new com.google.gson.reflect.TypeToken<ApiErrorResponse>() {
            }).getType())) != null) {
                ApiErrorResponse.ErrorData error;
                if((error = response.getError()) != null) {
                    return error.getUser_message();
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }
}
