/*
 * Declares Retrofit GET endpoints of the superscription API as RxJava Observables; each
 * placeholder in a path template is filled from the @Path argument of the same name.
 */
package com.bradatra.api.service.superscription;

import com.bradatra.api.service.superscription.model.ProductsResponse;
import com.bradatra.api.service.superscription.model.SubscriptionResponse;

import rx.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

@SuppressWarnings("unused")
public interface RxSuperscriptionService {

  String PATH_SUPERSCRIPTION_THIRDPARTY_PRODUCTS = "superscription/v2/users/{userId}/thirdparty/{thirdparty}";
  String PATH_SUPERSCRIPTION_THIRDPARTY_CAN_BUY = "superscription/v2/users/{userId}/thirdparty/{thirdparty}/canbuy";
  String PATH_SUPERSCRIPTION_THIRDPARTY_CAN_BUY_WITH_ID = "superscription/v2/users/{userId}/thirdparty/{thirdparty}/canbuy/{thirdpartyUserId}";
  String PATH_SUPERSCRIPTION_USER_SUBSCRIPTION = "superscription/v2/users/{userId}/subscription";
  /**
   * Values meant for the {thirdparty} path segment.
   */
  String THIRD_PARTY_AMAZON = "amazon";
  String THIRD_PARTY_GOOGLE = "google";

  @GET(PATH_SUPERSCRIPTION_THIRDPARTY_PRODUCTS) Observable<ProductsResponse> fetchThirdPartyProducts(
      @Path("userId") String userId,
      @Path("thirdparty") String thirdParty
  );

  /**
   * The Void body is discarded, so the caller learns the outcome only from whether the Observable
   * completes or errors.
   */
  @GET(PATH_SUPERSCRIPTION_THIRDPARTY_CAN_BUY) Observable<Void> fetchCanBuyAtThirdParty(
      @Path("userId") String userId,
      @Path("thirdparty") String thirdParty
  );

  /**
   * Same check with the third-party user id appended as a final path segment.
   */
  @GET(PATH_SUPERSCRIPTION_THIRDPARTY_CAN_BUY_WITH_ID) Observable<Void> fetchCanBuyAtThirdParty(
      @Path("userId") String userId,
      @Path("thirdparty") String thirdParty,
      @Path("thirdpartyUserId") String thirdPartyUserId
  );

  @GET(PATH_SUPERSCRIPTION_USER_SUBSCRIPTION) Observable<SubscriptionResponse> fetchSubscription(
      @Path("userId") String userId
  );
}
