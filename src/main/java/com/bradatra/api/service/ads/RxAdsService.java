/*
 * Mirrors AdsService's ads request but returns an RxJava Observable, reusing AdsService.PATH and
 * the same header names, which must stay in step.
 */
package com.bradatra.api.service.ads;

import com.bradatra.api.service.ads.model.AdsResponse;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface RxAdsService {

    @GET(AdsService.PATH)
    Observable<AdsResponse> getAds(
            @Header("Bradatra-Play-DevicePlatform") String platform,
            @Header("Bradatra-Play-DeviceType") String deviceType,
            @Path("assetId") String assetId
    );

}
