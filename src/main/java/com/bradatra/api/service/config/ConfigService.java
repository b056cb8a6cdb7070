package com.bradatra.api.service.config;

import com.google.gson.JsonElement;
import com.bradatra.api.base.request.ApiRequest;
import com.bradatra.api.service.config.model.LocalizationResponse;

import retrofit2.http.GET;

/**
 * {@link ConfigService} contains all methods fetching configuration related service calls.
 * All methods return a {@link ApiRequest} instance
 */
public interface ConfigService {

  /**
   * Shared by ConfigService and RxConfigService, so both interfaces always call the same
   * endpoints; changing it moves both.
   */
  static final String PATH = "config/v1";

  /**
   * Performs a {@link LocalizationResponse} call on the server
   *
   * @return {@link ApiRequest} containing string resources and plurals {@link LocalizationResponse}
   */
  @GET(PATH + "/localization-android")
  ApiRequest<LocalizationResponse> getLocalization();

  /**
   * Performs a template GET call via a {@link ApiRequest}.
   *
   * @return {@link ApiRequest} containing template data
   */
  @GET(PATH + "/template")
  ApiRequest<JsonElement> getTemplate();
}
