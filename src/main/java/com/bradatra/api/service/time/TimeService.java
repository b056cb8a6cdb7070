/*
 * Declares a single Retrofit GET whose reply is converted to a Time and handed back in the same
 * ApiRequest wrapper that TelemetryService uses.
 */
package com.bradatra.api.service.time;

import com.bradatra.api.base.request.ApiRequest;
import com.bradatra.api.service.time.model.Time;

import retrofit2.http.GET;

/**
 * Time-based service calls, as {@link ApiRequest}s.
 */
public interface TimeService {

    @GET("time/v1")
    ApiRequest<Time> getServerTime();
}
