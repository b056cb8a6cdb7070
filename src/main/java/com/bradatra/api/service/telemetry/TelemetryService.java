/*
 * Declares a single Retrofit call that posts every given report in one request body and returns
 * ApiRequest<Void>, so no response content is read.
 */
package com.bradatra.api.service.telemetry;

import com.bradatra.api.base.request.ApiRequest;
import com.bradatra.api.service.telemetry.model.TelemetryReport;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TelemetryService {

    @POST("tracker/v1/telemetry-events")
    ApiRequest<Void> sendTelemetryEvents(@Body TelemetryReport[] reports);
}
