/*
 * Builds and owns the Retrofit setup: one Retrofit instance for the REST base URL and, when a
 * GraphQL URL is given, a second one sharing the same converters, call adapters and OkHttp client.
 * An interceptor adds User-Agent, Accept-Language, bearer Authorization and the client secret
 * header to requests, reading the fields at send time. Because of this, initAuthorizationToken and
 * setLocale affect later requests without rebuilding anything. Service getters create a new
 * Retrofit proxy on each call.
 */
package com.bradatra.api.clientapi;

import android.content.Context;

import com.google.gson.Gson;
import com.bradatra.api.base.GsonFactory;
import com.bradatra.api.base.ResponseConverterFactory;
import com.bradatra.api.base.StringConverterFactory;
import com.bradatra.api.base.request.ApiCallFactory;
import com.bradatra.api.base.request.ApiFailureCallback;
import com.bradatra.api.service.ads.AdsService;
import com.bradatra.api.service.browse.BrowseService;
import com.bradatra.api.service.browse.RxBrowseService;
import com.bradatra.api.service.config.ConfigService;
import com.bradatra.api.service.config.RxConfigService;
import com.bradatra.api.service.entitlement.EntitlementService;
import com.bradatra.api.service.entitlement.ParentalControlService;
import com.bradatra.api.service.iap.RxInAppPurchaseService;
import com.bradatra.api.service.preflight.PreFlightService;
import com.bradatra.api.service.query.QueryService;
import com.bradatra.api.service.query.RxQueryService;
import com.bradatra.api.service.schedule.RxScheduleService;
import com.bradatra.api.service.schedule.ScheduleService;
import com.bradatra.api.service.signin.RxSignInService;
import com.bradatra.api.service.signin.SignInService;
import com.bradatra.api.service.superscription.RxSuperscriptionService;
import com.bradatra.api.service.telemetry.TelemetryService;
import com.bradatra.api.service.time.RxTimeService;
import com.bradatra.api.service.time.TimeService;
import com.bradatra.api.service.user.UserService;
import com.bradatra.api.utils.AcceptLanguageHelper;
import com.bradatra.api.utils.LocaleHelper;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.util.Locale;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient implements InternalServices, RestServices {

	/**
	 * 10 * 1024 * 1024 = 10,485,760 bytes, the cap on the on-disk response cache.
	 */
	private static final long HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 10 * 1024 * 1024;

	private final String mBaseUrl;
	private final boolean mIsDebug;
	private final Retrofit mRetrofit;
	/**
	 * Stays null when no GraphQL URL is passed, which makes the query service getters throw.
	 */
	private Retrofit mQueryRetrofit = null;
	private String mUseragent;

	final String mClientSecret;
	/**
	 * Package-private and mutable; the interceptor reads it on each request, so a new token
	 * applies to the next call sent.
	 */
	String mAuthorizationToken;

	private Locale mLocale;

	public RetrofitClient(
			String baseUrl,
			String graphQlUrl,
			Context context,
			boolean isDebug,
			String clientSecret,
			String userAgent,
			ApiFailureCallback failureCallback) {
		mBaseUrl = baseUrl;
		mIsDebug = isDebug;
		mUseragent = userAgent;
		mClientSecret = clientSecret;

		Retrofit.Builder builder = new Retrofit.Builder();
		Gson gson = GsonFactory.getDefaultGson();
		// Retrofit asks converter factories in the order they were added and uses the first that
		// accepts a type. Gson accepts any type, so it must stay last or the custom factories
		// would never be reached. Likewise, ApiRequest return types fall past the RxJava factory
		// to ApiCallFactory.
		builder.baseUrl(normalizeUrl(mBaseUrl))
		       .addConverterFactory(ResponseConverterFactory.create(gson))
		       .addConverterFactory(new StringConverterFactory())
		       .addConverterFactory(GsonConverterFactory.create(gson))
		       .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
		       .addCallAdapterFactory(new ApiCallFactory(failureCallback))
		       .client(buildOkHttpClient(context, userAgent));
		mRetrofit = builder.build();
		if (graphQlUrl != null) {
			// Reuses the builder, so this instance differs from mRetrofit only in its base URL.
			mQueryRetrofit = builder.baseUrl(normalizeUrl(graphQlUrl)).build();
		}
	}

	private OkHttpClient buildOkHttpClient(Context context, String userAgent) {
		OkHttpClient.Builder builder = new OkHttpClient.Builder();

		File cacheDirectory = context.getCacheDir();
		// Without a cache directory the client runs with no HTTP cache.
		if (cacheDirectory != null) {
			File cacheFile = new File(cacheDirectory, "HttpResponseCache");
			Cache cache = new Cache(cacheFile, HTTP_RESPONSE_DISK_CACHE_MAX_SIZE);
			builder.cache(cache);
		}

		// header() replaces any value a service method already set for these names, so the values
		// set here win over per-method headers.
		builder.addInterceptor(chain -> {
			Request.Builder requestBuilder = chain.request()
			                                      .newBuilder()
			                                      .header("User-Agent", userAgent)
			                                      .header("Accept-Language", AcceptLanguageHelper
					                                      .getAcceptLanguage(LocaleHelper.getPreferredLocales(getLocale())));

			// A null or empty token sends no Authorization header; a token abc is sent as Bearer
			// abc.
			if (!isEmpty(mAuthorizationToken)) {
				String authorizationHeader = constructAuthorizationHeader(mAuthorizationToken);
				requestBuilder.header("Authorization", authorizationHeader);
			}

			if (!isEmpty(mClientSecret)) {
				requestBuilder.header("Bradatra-AccessToken", mClientSecret);
			}

			Request request = requestBuilder.build();
			return chain.proceed(request);
		});

		Interceptor loggingInterceptor = getLogInterceptor();
		// Added after the header interceptor, so logged requests show the headers added above; in
		// debug mode, BODY level also logs full request and response bodies.
		builder.addInterceptor(loggingInterceptor);

		return builder.build();
	}

	private Interceptor getLogInterceptor() {
		HttpLoggingInterceptor.Level logLevel;
		if (mIsDebug) {
			logLevel = HttpLoggingInterceptor.Level.BODY;
		} else {
			logLevel = HttpLoggingInterceptor.Level.NONE;
		}

		return new HttpLoggingInterceptor().setLevel(logLevel);
	}

	/**
	 * Treats null and length-zero strings alike, so either one leaves out the matching header.
	 */
	static boolean isEmpty(CharSequence str) {
		return (str == null || str.length() == 0);
	}

	private String normalizeUrl(String url) {
		// Retrofit rejects a base URL whose path does not end in a slash, so one is appended: a
		// base ending in /api becomes /api/, while /api/ is left unchanged.
		if (!url.endsWith("/")) {
			return url + "/";
		} else {
			return url;
		}
	}

	String constructAuthorizationHeader(String authorizationToken) {
		return "Bearer " + authorizationToken;
	}

	@Override
	public AdsService getAdsService() {
		return mRetrofit.create(AdsService.class);
	}

	public String getAuthorizationToken() {
		return mAuthorizationToken;
	}

	public String getBaseUrl() {
		return mBaseUrl;
	}

	@Override
	public BrowseService getBrowseService() {
		return mRetrofit.create(BrowseService.class);
	}

	public String getClientSecret() {
		return mClientSecret;
	}

	@Override
	public ConfigService getConfigService() {
		return mRetrofit.create(ConfigService.class);
	}

	@Override
	public EntitlementService getEntitlementService() {
		return mRetrofit.create(EntitlementService.class);
	}

	public Locale getLocale() {
		// Falls back to the device default on each call, so without a custom locale the
		// Accept-Language header follows changes to the default locale.
		return (mLocale != null) ? mLocale : Locale.getDefault();
	}

	@Override
	public ParentalControlService getParentalControlService() {
		return mRetrofit.create(ParentalControlService.class);
	}

	@Override
	public PreFlightService getPreFlightService() {
		return mRetrofit.create(PreFlightService.class);
	}

	@Override
	public QueryService getQueryService() {
		if (mQueryRetrofit == null) {
			// Reached when the constructor got a null graphQlUrl.
			throw new IllegalStateException("You must init the SdkManager with a GraphQl URL to " +
					"use this service");
		}
		return mQueryRetrofit.create(QueryService.class);
	}

	@Override
	public RxBrowseService getRxBrowseService() {
		return mRetrofit.create(RxBrowseService.class);
	}

	@Override
	public RxConfigService getRxConfigService() {
		return mRetrofit.create(RxConfigService.class);
	}

	@Override
	public RxInAppPurchaseService getRxInaAppPurchaseService() {
		return mRetrofit.create(RxInAppPurchaseService.class);
	}

	@Override
	public RxQueryService getRxQueryService() {
		if (mQueryRetrofit == null) {
			throw new IllegalStateException("You must init the SdkManager with a GraphQl URL to " +
					"use this service");
		}
		return mQueryRetrofit.create(RxQueryService.class);
	}

	@Override
	public RxScheduleService getRxScheduleService() {
		return mRetrofit.create(RxScheduleService.class);
	}

	@Override
	public RxSignInService getRxSignInService() {
		return mRetrofit.create(RxSignInService.class);
	}

	@Override
	public RxSuperscriptionService getRxSuperscriptionService() {
		return mRetrofit.create(RxSuperscriptionService.class);
	}

	@Override
	public RxTimeService getRxTimeService() {
		return mRetrofit.create(RxTimeService.class);
	}

	@Override
	public ScheduleService getScheduleService() {
		return mRetrofit.create(ScheduleService.class);
	}

	@Override
	public SignInService getSignInService() {
		return mRetrofit.create(SignInService.class);
	}

	@Override
	public TelemetryService getTelemetryService() {
		return mRetrofit.create(TelemetryService.class);
	}

	@Override
	public TimeService getTimeService() {
		return mRetrofit.create(TimeService.class);
	}

	public String getUserAgent() {
		return mUseragent;
	}

	@Override
	public UserService getUserService() {
		return mRetrofit.create(UserService.class);
	}

	public boolean hasCustomLocale() {
		return mLocale != null;
	}

	/**
	 * Replaces the token used by later requests; a null or empty value stops the Authorization
	 * header from being sent.
	 */
	public RetrofitClient initAuthorizationToken(String authorizationToken) {
		mAuthorizationToken = authorizationToken;
		return this;
	}

	public boolean isDebug() {
		return mIsDebug;
	}

	/**
	 * Passing null clears the custom locale and returns to the default; the return type lets a
	 * caller chain into a service getter.
	 */
	public RestServices setLocale(Locale locale) {
		mLocale = locale;
		return this;
	}
}
