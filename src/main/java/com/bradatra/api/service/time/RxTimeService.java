/*
 * Declares a Retrofit call that fetches the server's time as an RxJava Observable.
 */
package com.bradatra.api.service.time;

import com.bradatra.api.service.time.model.Time;

import rx.Observable;

import retrofit2.http.GET;

/**
 * Time-based service calls.
 */
public interface RxTimeService {

    @GET("time/v1")
    Observable<Time> getServerTime();

}
