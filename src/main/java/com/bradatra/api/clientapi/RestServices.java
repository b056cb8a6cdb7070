/*
 * Lists the API service interfaces a client can hand out, one getter each, with Rx-prefixed
 * getters for the variants whose names start with Rx. RetrofitClient implements it by creating
 * each service from its Retrofit instance. Its setLocale returns this interface, so setting a
 * locale can be chained into a service lookup.
 */
package com.bradatra.api.clientapi;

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
import com.bradatra.api.service.time.RxTimeService;
import com.bradatra.api.service.time.TimeService;
import com.bradatra.api.service.user.UserService;

public interface RestServices {

	AdsService getAdsService();

	BrowseService getBrowseService();

	ConfigService getConfigService();

	EntitlementService getEntitlementService();

	ParentalControlService getParentalControlService();

	PreFlightService getPreFlightService();

	/**
	 * RetrofitClient serves this and getRxQueryService from the GraphQL Retrofit instance and
	 * throws IllegalStateException when no GraphQL URL was given.
	 */
	QueryService getQueryService();

	RxBrowseService getRxBrowseService();

	RxConfigService getRxConfigService();

	RxInAppPurchaseService getRxInaAppPurchaseService();

	RxQueryService getRxQueryService();

	RxScheduleService getRxScheduleService();

	RxSignInService getRxSignInService();

	RxSuperscriptionService getRxSuperscriptionService();

	RxTimeService getRxTimeService();

	ScheduleService getScheduleService();

	SignInService getSignInService();

	TimeService getTimeService();

	UserService getUserService();

}
