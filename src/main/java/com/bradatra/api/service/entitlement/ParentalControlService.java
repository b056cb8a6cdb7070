package com.bradatra.api.service.entitlement;

import com.bradatra.api.service.entitlement.model.ParentalControlSettingsBody;
import com.bradatra.api.service.entitlement.model.ParentalControlStatus;

import rx.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Api service used for parental control.
 */
public interface ParentalControlService {
  /**
   * One path serves three calls: GET fetches the status, PATCH changes the settings, and POST to
   * /reset resets the pin. {userId} comes from the userId argument.
   */
  String PATH_PARENTAL_CONTROL = "parental-control/v1/parental-control/{userId}";

  /**
   * 403 is the status this interface names for an oldCode, from ParentalControlSettingsBody, that
   * is not accepted.
   */
  int HTTP_ERROR_INVALID_OLD_CODE = 403;

  /**
   * Fetch a {@link ParentalControlStatus} for a user.
   *
   * @param userId The user's {@link com.bradatra.api.shared.model.User}
   * @return a {@link Observable} that resolves to a {@link
   * ParentalControlStatus}
   */
  @GET(PATH_PARENTAL_CONTROL)
  Observable<ParentalControlStatus> fetchParentalControlStatus(@Path("userId") String userId);

  /**
   * Activates, deactivates or changes the pin for parental control.
   *
   * @param userId                          The user's {@link com.bradatra.api.shared.model.User}
   * @param parentalControlSettingsBody The settings containing the status and current pin
   * @return a {@link Observable} that resolves to a {@code Void}
   */
  @PATCH(PATH_PARENTAL_CONTROL)
  Observable<Void> changeParentalControlSettings(@Path("userId") String userId, @Body
      ParentalControlSettingsBody parentalControlSettingsBody);

  /**
   * Reset the pin code for parental control.
   *
   * @param userId The user's {@link com.bradatra.api.shared.model.User}
   * @return a {@link Observable} that resolves to a {@code Void}
   */
  @POST(PATH_PARENTAL_CONTROL + "/reset")
  Observable<Void> resetPinCode(@Path("userId") String userId);
}
