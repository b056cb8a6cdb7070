package com.bradatra.api.service.iap;

import com.bradatra.api.service.iap.model.AmazonReceiptBody;
import com.bradatra.api.service.iap.model.GoogleReceiptBody;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Both calls return Observable<Void>, so no response body is read; callers learn only success or failure.
 */
public interface RxInAppPurchaseService {

  /**
   * {userId} is filled from the userId argument, which comes after the body in each method. The
   * store segment of the path picks the receipt handler.
   */
  static final String PATH_BILLING_AMAZON_RECEIPT =
      "iap/v1/users/{userId}/amazon/handle-receipt";

  static final String PATH_BILLING_GOOGLE_RECEIPT =
      "iap/v1/users/{userId}/google/handle-receipt";

  /**
   * Posts a google purchase receipt to the api.
   *
   * @param googleReceiptBody A body containing a list of google receipts
   * @param userId            The user id of the user performing the purchase
   * @return An {@link Observable}.
   */
  @POST(PATH_BILLING_GOOGLE_RECEIPT)
  Observable<Void> postGooglePurchaseReceipt(@Body GoogleReceiptBody googleReceiptBody, @Path("userId")
  String userId);

  /**
   * Posts a amazon purchase receipt to the api.
   *
   * @param amazonReceiptBody A body containing a list of amazon receipts
   * @param userId            The user id of the user performing the purchase
   * @return An {@link Observable}.
   */
  @POST(PATH_BILLING_AMAZON_RECEIPT)
  Observable<Void> postAmazonPurchaseReceipt(@Body AmazonReceiptBody amazonReceiptBody,
                                          @Path("userId") String userId);
}
