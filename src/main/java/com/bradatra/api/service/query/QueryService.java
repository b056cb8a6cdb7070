/*
 * Posts a QueryBody to the service's base URL and returns the response as an untyped JSON tree.
 */
package com.bradatra.api.service.query;

import com.google.gson.JsonElement;
import com.bradatra.api.base.request.ApiRequest;
import com.bradatra.api.service.query.model.QueryBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface QueryService {

    /**
     * "." resolves to the Retrofit base URL itself, so no path is added.
     */
    @POST(".")
    ApiRequest<JsonElement> postQuery(@Body QueryBody body);

}
