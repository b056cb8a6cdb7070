package com.bradatra.api.service.config;

import com.google.a.l;
import com.bradatra.api.service.config.model.LocalizationResponse;

import f.e_2;

import retrofit2.http.GET;

/**
 * A RxJava version of {@link ConfigService}.
 */
public interface RxConfigService {

  /**
   * Performs a {@link LocalizationResponse} call on the server
   *
   * @return {@link e_2} containing string resources and plurals {@link LocalizationResponse}
   */
  @GET(ConfigService.PATH + "/localization-android")
  e_2<LocalizationResponse> getLocalization();

  /**
   * Performs a template GET call via a {@link e_2}.
   *
   * @return {@link e_2} containing template data
   */
  @GET(ConfigService.PATH + "/template")
  e_2<l> getTemplate();
}
