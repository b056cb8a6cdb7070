/*
 * Gathers the service objects the data layer hands out and keeps each one for the life of the
 * manager. Nine are pulled from a RestServices instance and checked for null, and three are passed
 * in and checked. The Pioneer service is created here. A manager that finishes construction
 * therefore never holds a null service. The getters only return those fields, so every caller of
 * one manager shares the same instances. The nested QueryServiceSource is a MetadataService that
 * forwards each call to a QueryService, with null checks on the way in and out. The second
 * constructor installs it when the defaults mask asks for it.
 */
package com.bradatra.android.mamo.api.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.api.PioneerServiceSource;
import com.bradatra.android.mamo.api.QueryService;
import com.bradatra.android.mamo.api.model.BuyOffer;
import com.bradatra.android.mamo.api.model.MyListPayload;
import com.bradatra.android.mamo.api.model.UserChannelsConnection;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableConnection;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.api.clientapi.RestServices;
import com.bradatra.api.service.ads.AdsService;
import com.bradatra.api.service.config.RxConfigService;
import com.bradatra.api.service.entitlement.EntitlementService;
import com.bradatra.api.service.entitlement.ParentalControlService;
import com.bradatra.api.service.iap.RxInAppPurchaseService;
import com.bradatra.api.service.schedule.RxScheduleService;
import com.bradatra.api.service.signin.RxSignInService;
import com.bradatra.api.service.superscription.RxSuperscriptionService;
import com.bradatra.api.service.user.UserService;

import rx.Observable;

import java.util.List;

/**
 * Implements DataManager only as a holder. No method here starts a request or keeps state beyond
 * the references set at construction.
 */
public final class MamoDataManager implements DataManager {

    /**
     * All thirteen fields are final and are assigned only in the main constructor, so each getter
     * returns the same reference for the manager's whole life.
     */
    private final AdsService adsService;
    private final EntitlementService entitlementService;
    private final MetadataService metaDataService;
    private final ParentalControlService parentalControlService;
    private final PioneerService pioneerService;
    private final PlaybackService playbackService;
    private final QueryService queryService;
    private final RxConfigService configService;
    private final RxInAppPurchaseService inaAppPurchaseService;
    private final RxScheduleService scheduleService;
    private final RxSignInService signInService;
    private final RxSuperscriptionService superscriptionService;
    private final UserService userService;

    /**
     * The four arguments are checked before anything else runs, so a null argument throws before
     * restServices is read. Each service taken from restServices is then checked right after its
     * getter returns. The first null one stops construction with an exception whose message names
     * that getter.
     */
    public MamoDataManager(
            RestServices restServices,
            QueryService queryService,
            PlaybackService playbackService,
            MetadataService metaDataService) {
        Intrinsics.checkParameterIsNotNull(restServices, "restServices");
        Intrinsics.checkParameterIsNotNull(queryService, "queryService");
        Intrinsics.checkParameterIsNotNull(playbackService, "playbackService");
        Intrinsics.checkParameterIsNotNull(metaDataService, "metaDataService");

        // The three passed-in services are stored as given; the defaults constructor may already
        // have replaced metaDataService before this point.
        this.queryService = queryService;
        this.playbackService = playbackService;
        this.metaDataService = metaDataService;

        AdsService adsService = restServices.getAdsService();
        Intrinsics.checkExpressionValueIsNotNull(adsService, "restServices.adsService");
        this.adsService = adsService;

        RxSignInService signInService = restServices.getRxSignInService();
        Intrinsics.checkExpressionValueIsNotNull(signInService, "restServices.rxSignInService");
        this.signInService = signInService;

        RxInAppPurchaseService inaAppPurchaseService = restServices.getRxInaAppPurchaseService();
        Intrinsics.checkExpressionValueIsNotNull(inaAppPurchaseService, "restServices.rxInaAppPurchaseService");
        this.inaAppPurchaseService = inaAppPurchaseService;

        RxSuperscriptionService superscriptionService = restServices.getRxSuperscriptionService();
        Intrinsics.checkExpressionValueIsNotNull(superscriptionService, "restServices.rxSuperscriptionService");
        this.superscriptionService = superscriptionService;

        UserService userService = restServices.getUserService();
        Intrinsics.checkExpressionValueIsNotNull(userService, "restServices.userService");
        this.userService = userService;

        ParentalControlService parentalControlService = restServices.getParentalControlService();
        Intrinsics.checkExpressionValueIsNotNull(parentalControlService, "restServices.parentalControlService");
        this.parentalControlService = parentalControlService;

        EntitlementService entitlementService = restServices.getEntitlementService();
        Intrinsics.checkExpressionValueIsNotNull(entitlementService, "restServices.entitlementService");
        this.entitlementService = entitlementService;

        RxConfigService configService = restServices.getRxConfigService();
        Intrinsics.checkExpressionValueIsNotNull(configService, "restServices.rxConfigService");
        this.configService = configService;

        // This service is not taken from restServices: each manager builds its own
        // PioneerServiceSource. It needs no null check because a constructor call cannot yield
        // null.
        this.pioneerService = new PioneerServiceSource();

        RxScheduleService scheduleService = restServices.getRxScheduleService();
        Intrinsics.checkExpressionValueIsNotNull(scheduleService, "restServices.rxScheduleService");
        this.scheduleService = scheduleService;
    }

    // Default-arguments constructor: bit 8 of the mask means metaDataService was omitted
    // and falls back to a source backed by the query service.
    public MamoDataManager(
            RestServices restServices,
            QueryService queryService,
            PlaybackService playbackService,
            MetadataService metaDataService,
            int defaultsMask,
            DefaultConstructorMarker marker) {
        // Only the mask value 8 is tested. With defaultsMask 8 or 9, the metadata service becomes
        // a new QueryServiceSource over the same queryService, and the metaDataService argument is
        // ignored even if non-null. With 0 or 1, the argument is used as given, so a null there
        // fails the main constructor's check. The QueryServiceSource is built before the main
        // constructor runs, so a null queryService with that bit set throws from
        // QueryServiceSource's own check first. The marker argument is never read.
        this(
                restServices,
                queryService,
                playbackService,
                (defaultsMask & 8) != 0 ? new QueryServiceSource(queryService) : metaDataService
        );
    }

    /**
     * These getters do no work beyond returning the stored field. There is no lazy creation and no
     * copy, so repeated calls return the identical object.
     */
    @Override
    public AdsService getAdsService() {
        return adsService;
    }

    @Override
    public RxConfigService getConfigService() {
        return configService;
    }

    @Override
    public EntitlementService getEntitlementService() {
        return entitlementService;
    }

    @Override
    public RxInAppPurchaseService getInaAppPurchaseService() {
        return inaAppPurchaseService;
    }

    /**
     * Returns either the MetadataService given to the main constructor or the QueryServiceSource
     * chosen by the defaults constructor; callers cannot tell which from the declared type.
     */
    @Override
    public MetadataService getMetaDataService() {
        return metaDataService;
    }

    @Override
    public ParentalControlService getParentalControlService() {
        return parentalControlService;
    }

    @Override
    public PioneerService getPioneerService() {
        return pioneerService;
    }

    @Override
    public PlaybackService getPlaybackService() {
        return playbackService;
    }

    @Override
    public RxScheduleService getScheduleService() {
        return scheduleService;
    }

    @Override
    public RxSignInService getSignInService() {
        return signInService;
    }

    @Override
    public RxSuperscriptionService getSuperscriptionService() {
        return superscriptionService;
    }

    @Override
    public UserService getUserService() {
        return userService;
    }

    /**
     * Holds no state apart from the wrapped QueryService. Each method checks the arguments it
     * requires, calls the matching QueryService method, checks that an Observable came back and
     * returns it unchanged. Subscribing, and any error the Observable later emits, are left to the
     * caller.
     */
    public static final class QueryServiceSource implements MetadataService {

        private final QueryService queryService;

        public QueryServiceSource(QueryService queryService) {
            // A null queryService throws here, so every forwarding method below can call it
            // without its own check.
            Intrinsics.checkParameterIsNotNull(queryService, "queryService");

            this.queryService = queryService;
        }

        @Override
        public Observable<MyListPayload> addToMyList(String viewableId) {
            Intrinsics.checkParameterIsNotNull(viewableId, "viewableId");

            Observable<MyListPayload> result = queryService.addToMyList(viewableId);

            // Throws if the query service returns null instead of an Observable, so a caller that
            // gets a result from addToMyList can always subscribe to it.
            Intrinsics.checkExpressionValueIsNotNull(result, "queryService.addToMyList(viewableId)");

            return result;
        }

        /**
         * Only offerId is passed to Intrinsics.checkParameterIsNotNull here; returnUrl goes to queryService as it was given.
         */
        @Override
        public Observable<BuyOffer> buyOffer(
                String offerId,
                String returnUrl) {
            // A null offerId throws synchronously here, before any Observable exists, rather than
            // surfacing as an emitted error.
            Intrinsics.checkParameterIsNotNull(offerId, "offerId");

            Observable<BuyOffer> result = queryService.buyOffer(offerId, returnUrl);

            Intrinsics.checkExpressionValueIsNotNull(result, "queryService.buyOffer(offerId, returnUrl)");

            return result;
        }

        @Override
        public Observable<ViewableInterface> getChannelWithBroadcastById(
                String channelId,
                String broadcastId) {
            // Both ids are checked, and either being null throws before queryService is called.
            Intrinsics.checkParameterIsNotNull(channelId, "channelId");
            Intrinsics.checkParameterIsNotNull(broadcastId, "broadcastId");

            Observable<ViewableInterface> channelWithBroadcastById =
                    queryService.getChannelWithBroadcastById(channelId, broadcastId);

            Intrinsics.checkExpressionValueIsNotNull(
                    channelWithBroadcastById,
                    "queryService.getChannelW…d(channelId, broadcastId)"
            );

            return channelWithBroadcastById;
        }

        @Override
        public Observable<ViewableCollection> getCollection(
                String bradatraId,
                boolean fetchAllData,
                int itemLimit) {
            // fetchAllData and itemLimit are primitives and go through unchecked, so an itemLimit
            // of 0 or a negative value reaches queryService as given.
            Intrinsics.checkParameterIsNotNull(bradatraId, "bradatraId");

            Observable<ViewableCollection> collection =
                    queryService.getCollection(bradatraId, fetchAllData, itemLimit);

            Intrinsics.checkExpressionValueIsNotNull(collection, "queryService.getCollecti…agineId, fetchMax, limit)");

            return collection;
        }

        @Override
        public Observable<List<ViewableCollection>> getContentListTvCollection(String bradatraId) {
            Intrinsics.checkParameterIsNotNull(bradatraId, "bradatraId");

            Observable<List<ViewableCollection>> contentListTvCollection =
                    queryService.getContentListTvCollection(bradatraId);

            Intrinsics.checkExpressionValueIsNotNull(
                    contentListTvCollection,
                    "queryService.getContentListTvCollection(bradatraId)"
            );

            return contentListTvCollection;
        }

        @Override
        public Observable<ViewableInterface> getDayScheduleViewable(String bradatraId, String date) {
            // Both bradatraId and date are checked here, unlike first and after in getEpgData.
            Intrinsics.checkParameterIsNotNull(bradatraId, "bradatraId");
            Intrinsics.checkParameterIsNotNull(date, "date");

            Observable<ViewableInterface> dayScheduleViewable =
                    queryService.getDayScheduleViewable(bradatraId, date);

            Intrinsics.checkExpressionValueIsNotNull(
                    dayScheduleViewable,
                    "queryService.getDaySched…eViewable(bradatraId, date)"
            );

            return dayScheduleViewable;
        }

        /**
         * Only date is passed to Intrinsics.checkParameterIsNotNull. The Integer first and the String after go through as given,
         * null included.
         */
        @Override
        public Observable<UserChannelsConnection> getEpgData(
                Integer first,
                String after,
                String date) {
            Intrinsics.checkParameterIsNotNull(date, "date");

            Observable<UserChannelsConnection> epgData = queryService.getEpgData(first, after, date);

            Intrinsics.checkExpressionValueIsNotNull(epgData, "queryService.getEpgData(first, after, date)");

            return epgData;
        }

        @Override
        public Observable<ViewableCollection> getGenreCollection(String bradatraId) {
            Intrinsics.checkParameterIsNotNull(bradatraId, "bradatraId");

            Observable<ViewableCollection> genreCollection = queryService.getGenreCollection(bradatraId);

            Intrinsics.checkExpressionValueIsNotNull(genreCollection, "queryService.getGenreCollection(bradatraId)");

            return genreCollection;
        }

        @Override
        public Observable<List<ViewableCollection>> getRootCollection(
                String bradatraId,
                boolean fetchMax) {
            Intrinsics.checkParameterIsNotNull(bradatraId, "bradatraId");

            Observable<List<ViewableCollection>> rootCollection =
                    queryService.getRootCollection(bradatraId);

            Intrinsics.checkExpressionValueIsNotNull(rootCollection, "queryService.getRootCollection(bradatraId)");

            return rootCollection;
        }

        /**
         * There are no arguments to check, so only the returned value goes to Intrinsics.checkExpressionValueIsNotNull.
         */
        @Override
        public Observable<UserChannelsConnection> getUserChannels(boolean fetchAllData) {
            Observable<UserChannelsConnection> userChannels = queryService.getUserChannels(fetchAllData);

            Intrinsics.checkExpressionValueIsNotNull(userChannels, "queryService.getUserChannels(fetchAllData)");

            return userChannels;
        }

        @Override
        public Observable<ViewableInterface> getViewable(String bradatraId) {
            Intrinsics.checkParameterIsNotNull(bradatraId, "bradatraId");

            Observable<ViewableInterface> viewable = queryService.getViewable(bradatraId);

            Intrinsics.checkExpressionValueIsNotNull(viewable, "queryService.getViewable(bradatraId)");

            return viewable;
        }

        @Override
        public Observable<ViewableInterface> getViewable(
                String bradatraId,
                String date) {
            // Only bradatraId is checked. date goes through as given, null included, so this
            // overload accepts a null date where getDayScheduleViewable would throw.
            Intrinsics.checkParameterIsNotNull(bradatraId, "bradatraId");

            Observable<ViewableInterface> viewable = queryService.getViewable(bradatraId, date);

            Intrinsics.checkExpressionValueIsNotNull(viewable, "queryService.getViewable(bradatraId, date)");

            return viewable;
        }

        @Override
        public Observable<UserChannelsConnection> getZapChannels() {
            // Takes no input, so only the returned Observable is checked.
            Observable<UserChannelsConnection> zapChannels = queryService.getZapChannels();

            Intrinsics.checkExpressionValueIsNotNull(zapChannels, "queryService.zapChannels");

            return zapChannels;
        }

        @Override
        public Observable<ViewableConnection> getZapChannelsCollection(String collectionId) {
            // An empty collectionId passes the null check and is forwarded; only null is rejected.
            Intrinsics.checkParameterIsNotNull(collectionId, "collectionId");

            Observable<ViewableConnection> zapChannelsCollection =
                    queryService.getZapChannelsCollection(collectionId);

            Intrinsics.checkExpressionValueIsNotNull(
                    zapChannelsCollection,
                    "queryService.getZapChann…sCollection(collectionId)"
            );

            return zapChannelsCollection;
        }

        @Override
        public Observable<MyListPayload> removeFromMyList(String viewableId) {
            // Mirrors addToMyList: the id is checked, and a null result from queryService throws
            // instead of reaching the caller.
            Intrinsics.checkParameterIsNotNull(viewableId, "viewableId");

            Observable<MyListPayload> result = queryService.removeFromMyList(viewableId);

            Intrinsics.checkExpressionValueIsNotNull(result, "queryService.removeFromMyList(viewableId)");

            return result;
        }

        @Override
        public Observable<ViewableConnection> search(String query) {
            // Only null is rejected; an empty or blank query is passed to queryService as given.
            Intrinsics.checkParameterIsNotNull(query, "query");

            Observable<ViewableConnection> result = queryService.search(query);

            Intrinsics.checkExpressionValueIsNotNull(result, "queryService.search(query)");

            return result;
        }

    }
}
