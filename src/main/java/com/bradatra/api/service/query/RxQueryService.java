package com.bradatra.api.service.query;

import com.google.gson.JsonElement;
import com.bradatra.api.service.query.model.QueryBody;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Same request as QueryService, but returns Observable instead of ApiRequest.
 */
public interface RxQueryService {

    @POST(".")
    Observable<JsonElement> postQuery(@Body QueryBody body);

}
