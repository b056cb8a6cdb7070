/*
 * Declares the single access point from which app code obtains each backend service client
 * (configuration, playback, metadata, entitlement, sign-in, schedule, ads, in-app purchase,
 * parental control, user and more), so callers depend on one interface rather than building
 * services themselves.
 */
package com.bradatra.android.mamo.api;

import com.bradatra.android.mamo.api.data.MetadataService;
import com.bradatra.android.mamo.api.data.PioneerService;
import com.bradatra.android.mamo.api.data.PlaybackService;
import com.bradatra.api.service.ads.AdsService;
import com.bradatra.api.service.config.RxConfigService;
import com.bradatra.api.service.entitlement.EntitlementService;
import com.bradatra.api.service.entitlement.ParentalControlService;
import com.bradatra.api.service.iap.RxInAppPurchaseService;
import com.bradatra.api.service.schedule.RxScheduleService;
import com.bradatra.api.service.signin.RxSignInService;
import com.bradatra.api.service.superscription.RxSuperscriptionService;
import com.bradatra.api.service.user.UserService;

public interface DataManager {

    /**
     * Some getters return Rx-prefixed service types and others return plain ones; nothing here
     * says whether implementations reuse instances between calls.
     */
    RxConfigService getConfigService();

    PlaybackService getPlaybackService();

    MetadataService getMetaDataService();

    EntitlementService getEntitlementService();

    RxSignInService getSignInService();

    RxSuperscriptionService getSuperscriptionService();

    RxScheduleService getScheduleService();

    AdsService getAdsService();

    /**
     * PioneerServiceSource in this package is one implementation of the returned type.
     */
    PioneerService getPioneerService();

    RxInAppPurchaseService getInaAppPurchaseService();

    ParentalControlService getParentalControlService();

    UserService getUserService();

}
