/*
 * Checks how ApiError.from sorts a thrown error into Offline, Restricted, Failure with its HTTP
 * code, or Unknown, for plain exceptions and for ones wrapped in ApiRequestException.
 */
package com.bradatra.android.mamo.common.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bradatra.api.base.request.ApiRequestException;

import org.junit.Test;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

public class ApiErrorTest {

    /**
     * A Retrofit HttpException for an error response with [code] and an empty JSON body, as a
     * failed call would throw.
     */
    private static HttpException http(int code) {
        return new HttpException(Response.error(code, ResponseBody.create(null, "{}")));
    }

    @Test
    public void eachKindOfFailure() {
        assertTrue(ApiError.from(new SocketTimeoutException()) instanceof ApiError.Result.Offline);
        // The wrapper is looked through: an IOException inside it counts as offline, just as a
        // timeout on its own does.
        assertTrue(ApiError.from(new ApiRequestException(new IOException())) instanceof ApiError.Result.Offline);
        assertTrue(ApiError.from(http(401)) instanceof ApiError.Result.Restricted);
        assertTrue(ApiError.from(new ApiRequestException(http(403))) instanceof ApiError.Result.Restricted);
        ApiError.Result failure = ApiError.from(new ApiRequestException(http(500)));
        // The cast throws ClassCastException unless 500 was sorted into Failure; the status code
        // is kept on it.
        assertEquals(500, ((ApiError.Result.Failure) failure).getCode());
        assertTrue(ApiError.from(new IllegalStateException("bug")) instanceof ApiError.Result.Unknown);
    }
}
