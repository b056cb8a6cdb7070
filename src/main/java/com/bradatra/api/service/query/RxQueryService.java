package com.bradatra.api.service.query;

import com.google.a.l;
import com.bradatra.api.service.query.model.QueryBody;

import f.e_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Same request as QueryService, but returns e_2 instead of ApiRequest.
 */
public interface RxQueryService {

    @POST(".")
    e_2<l> postQuery(@Body QueryBody body);

}
