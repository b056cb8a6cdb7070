/*
 * Declares a Retrofit GET for the ads of one asset, sending the device platform and type as
 * headers and putting the asset id into PATH.
 */
package com.bradatra.api.service.ads;

import com.bradatra.api.base.request.ApiRequest;
import com.bradatra.api.service.ads.model.AdsResponse;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

public interface AdsService {
    String PATH = "ads/v1/{assetId}";

    @GET(PATH)
    ApiRequest<AdsResponse> getAds(
            @Header("Bradatra-Play-DevicePlatform") String platform,
            @Header("Bradatra-Play-DeviceType") String deviceType,
            @Path("assetId") String assetId
    );

}
