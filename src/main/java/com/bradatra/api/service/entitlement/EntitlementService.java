package com.bradatra.api.service.entitlement;

import com.bradatra.api.base.request.ApiRequest;
import com.bradatra.api.service.entitlement.model.EntitlementPinBody;
import com.bradatra.api.service.entitlement.model.EntitlementRequest;
import com.bradatra.api.service.entitlement.model.EntitlementResponse;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * {@link EntitlementService} contains all methods fetching entitlement service calls.
 */
public interface EntitlementService {

  static final String PATH_ENTITLEMENT = "entitlement/v2/asset/{assetId}";

  static final String PATH_SUBSCRIPTION = "entitlement/v1/subscription";

  /**
   * Fetches an entitlement for an asset.
   *
   * @param assetId ID of the asset for which to request an entitlement
   * @return An {@link ApiRequest} resolving to an {@link EntitlementResponse}
   */
  @POST(PATH_ENTITLEMENT)
  ApiRequest<EntitlementResponse> fetchEntitlement(@Path("assetId") String assetId);


  /**
   * Same endpoint as fetchEntitlement, but returns an Observable instead of an ApiRequest.
   */
  @POST(EntitlementService.PATH_ENTITLEMENT)
  Observable<EntitlementResponse> fetchEntitlementRx(@Path("assetId") String assetId);

  /**
   * Sends the pin as the POST body to the same endpoint. The overload without a pin sends no body.
   */
  @POST(EntitlementService.PATH_ENTITLEMENT)
  Observable<EntitlementResponse> fetchEntitlementRx(@Path("assetId") String assetId,
                                                  @Body EntitlementPinBody pin);

  /**
   * Posts to the v1 subscription path with a request body, not to the per-asset v2 path.
   */
  @Deprecated
  @POST(PATH_SUBSCRIPTION)
  ApiRequest<EntitlementResponse> legacyFetchEntitlementToken(@Body EntitlementRequest entitlementRequest);

}
