package com.bradatra.api.service.preflight;

import com.bradatra.api.base.request.ApiRequest;
import com.bradatra.api.service.preflight.model.PreFlightResponse;

import rx.Observable;

import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The service that is used to perform the PreFlight check.
 */
public interface PreFlightService {

  /**
   * {assetId} is filled from the last parameter of both preflight methods.
   */
  String PATH_PRE_FLIGHT = "playback/v1/preflight/asset/{assetId}";

  /**
   * These header names are shared by both preflight methods, so renaming one changes what both
   * send. Retrofit leaves out a header whose argument is null.
   */
  String HEADER_ENTITLEMENT_ID = "Bradatra-Play-EntitlementId";

  String HEADER_DEVICE_ID = "Bradatra-Play-DeviceId";

  String HEADER_DEVICE_TYPE = "Bradatra-Play-DeviceType";

  String HEADER_DEVICE_MODEL = "Bradatra-Play-DeviceModel";

  String HEADER_DEVICE_PLATFORM = "Bradatra-Play-DevicePlatform";

  /**
   * Performs a preflight service call with the specified parameters.
   *
   * @param entitlementId     Entitlement id for this service call
   * @param deviceId          Id of this device
   * @param deviceType        Type (Tablet, Phone, BigScreen) of this device
   * @param deviceModel       Model of this device
   * @param devicePlatform    Platform (Android) of this device
   * @param assetId           Asset id for whom we are requesting this service call
   * @return {@link PreFlightResponse} object containing preflight result data.
   */
  @Headers({
      "Bradatra-Play-DRM: widevine",
      "Bradatra-Play-Protocol: dash"
  })
  @POST(PATH_PRE_FLIGHT)
  ApiRequest<PreFlightResponse> performPreFlightCheck(
      @Header(HEADER_ENTITLEMENT_ID) String entitlementId,
      @Header(HEADER_DEVICE_ID) String deviceId,
      @Header(HEADER_DEVICE_TYPE) String deviceType,
      @Header(HEADER_DEVICE_MODEL) String deviceModel,
      @Header(HEADER_DEVICE_PLATFORM) String devicePlatform,
      @Path("assetId") String assetId);

  /**
   * Repeats the fixed DRM and protocol headers of performPreFlightCheck. Change both lists
   * together, or the two calls send different headers to the same endpoint.
   */
  @Headers({
      "Bradatra-Play-DRM: widevine",
      "Bradatra-Play-Protocol: dash"
  })
  @POST(PATH_PRE_FLIGHT)
  Observable<PreFlightResponse> performPreFlightCheckRx(
      @Header(HEADER_ENTITLEMENT_ID) String entitlementId,
      @Header(HEADER_DEVICE_ID) String deviceId,
      @Header(HEADER_DEVICE_TYPE) String deviceType,
      @Header(HEADER_DEVICE_MODEL) String deviceModel,
      @Header(HEADER_DEVICE_PLATFORM) String devicePlatform,
      @Path("assetId") String assetId);

}
