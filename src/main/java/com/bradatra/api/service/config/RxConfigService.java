package com.bradatra.api.service.config;

import com.google.gson.JsonElement;
import com.bradatra.api.service.config.model.LocalizationResponse;

import rx.Observable;

import retrofit2.http.GET;

/**
 * A RxJava version of {@link ConfigService}.
 */
public interface RxConfigService {

  /**
   * Performs a {@link LocalizationResponse} call on the server
   *
   * @return {@link Observable} containing string resources and plurals {@link LocalizationResponse}
   */
  @GET(ConfigService.PATH + "/localization-android")
  Observable<LocalizationResponse> getLocalization();

  /**
   * Performs a template GET call via a {@link Observable}.
   *
   * @return {@link Observable} containing template data
   */
  @GET(ConfigService.PATH + "/template")
  Observable<JsonElement> getTemplate();
}
