package com.bradatra.android.mamo.api.data;

import c.f.b.g;
import c.f.b.j;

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

import f.e_2;

import java.util.List;

/**
 * Holds one instance of each backend service. Every getter returns the instance fixed in the
 * constructor, so all callers share it.
 */
public final class MamoDataManager implements DataManager {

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
     * The first four arguments are stored as given. Every other service except Pioneer is read
     * from restServices. Each message string names the argument or restServices accessor its value
     * came from, so keep the strings in step if an accessor is renamed.
     */
    public MamoDataManager(
            RestServices restServices,
            QueryService queryService,
            PlaybackService playbackService,
            MetadataService metaDataService) {
        j.b(restServices, "restServices");
        j.b(queryService, "queryService");
        j.b(playbackService, "playbackService");
        j.b(metaDataService, "metaDataService");

        // Any MetadataService is kept as given, including the QueryServiceSource built by the
        // defaults constructor below.
        this.queryService = queryService;
        this.playbackService = playbackService;
        this.metaDataService = metaDataService;

        AdsService adsService = restServices.getAdsService();
        j.a(adsService, "restServices.adsService");
        this.adsService = adsService;

        RxSignInService signInService = restServices.getRxSignInService();
        j.a(signInService, "restServices.rxSignInService");
        this.signInService = signInService;

        RxInAppPurchaseService inaAppPurchaseService = restServices.getRxInaAppPurchaseService();
        j.a(inaAppPurchaseService, "restServices.rxInaAppPurchaseService");
        this.inaAppPurchaseService = inaAppPurchaseService;

        RxSuperscriptionService superscriptionService = restServices.getRxSuperscriptionService();
        j.a(superscriptionService, "restServices.rxSuperscriptionService");
        this.superscriptionService = superscriptionService;

        UserService userService = restServices.getUserService();
        j.a(userService, "restServices.userService");
        this.userService = userService;

        ParentalControlService parentalControlService = restServices.getParentalControlService();
        j.a(parentalControlService, "restServices.parentalControlService");
        this.parentalControlService = parentalControlService;

        EntitlementService entitlementService = restServices.getEntitlementService();
        j.a(entitlementService, "restServices.entitlementService");
        this.entitlementService = entitlementService;

        RxConfigService configService = restServices.getRxConfigService();
        j.a(configService, "restServices.rxConfigService");
        this.configService = configService;

        // Pioneer is the one service not taken from restServices. Each manager builds its own
        // PioneerServiceSource.
        this.pioneerService = new PioneerServiceSource();

        RxScheduleService scheduleService = restServices.getRxScheduleService();
        j.a(scheduleService, "restServices.rxScheduleService");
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
            g marker) {
        // Only bit 8 of defaultsMask is read, so a mask of 8 or 9 gives the same result. With that
        // bit set, a non-null metaDataService argument is discarded too.
        this(
                restServices,
                queryService,
                playbackService,
                (defaultsMask & 8) != 0 ? new QueryServiceSource(queryService) : metaDataService
        );
    }

    /**
     * These getters only return fields. Nothing is created lazily, and the same object comes back
     * on every call.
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
     * MetadataService that forwards every call to the wrapped queryService and returns its result
     * unchanged. It keeps no state other than that reference.
     */
    public static final class QueryServiceSource implements MetadataService {

        private final QueryService queryService;

        public QueryServiceSource(QueryService queryService) {
            j.b(queryService, "queryService");

            this.queryService = queryService;
        }

        @Override
        public e_2<MyListPayload> addToMyList(String viewableId) {
            j.b(viewableId, "viewableId");

            e_2<MyListPayload> result = queryService.addToMyList(viewableId);

            j.a(result, "queryService.addToMyList(viewableId)");

            return result;
        }

        /**
         * Only offerId is passed to j.b here; returnUrl goes to queryService as it was given.
         */
        @Override
        public e_2<BuyOffer> buyOffer(
                String offerId,
                String returnUrl) {
            j.b(offerId, "offerId");

            e_2<BuyOffer> result = queryService.buyOffer(offerId, returnUrl);

            j.a(result, "queryService.buyOffer(offerId, returnUrl)");

            return result;
        }

        @Override
        public e_2<ViewableInterface> getChannelWithBroadcastById(
                String channelId,
                String broadcastId) {
            j.b(channelId, "channelId");
            j.b(broadcastId, "broadcastId");

            e_2<ViewableInterface> channelWithBroadcastById =
                    queryService.getChannelWithBroadcastById(channelId, broadcastId);

            j.a(
                    channelWithBroadcastById,
                    "queryService.getChannelW…d(channelId, broadcastId)"
            );

            return channelWithBroadcastById;
        }

        /**
         * fetchAllData and itemLimit are forwarded without any range check, so a zero or negative
         * itemLimit reaches queryService unchanged.
         */
        @Override
        public e_2<ViewableCollection> getCollection(
                String bradatraId,
                boolean fetchAllData,
                int itemLimit) {
            j.b(bradatraId, "bradatraId");

            e_2<ViewableCollection> collection =
                    queryService.getCollection(bradatraId, fetchAllData, itemLimit);

            j.a(collection, "queryService.getCollecti…agineId, fetchMax, limit)");

            return collection;
        }

        @Override
        public e_2<List<ViewableCollection>> getContentListTvCollection(String bradatraId) {
            j.b(bradatraId, "bradatraId");

            e_2<List<ViewableCollection>> contentListTvCollection =
                    queryService.getContentListTvCollection(bradatraId);

            j.a(
                    contentListTvCollection,
                    "queryService.getContentListTvCollection(bradatraId)"
            );

            return contentListTvCollection;
        }

        @Override
        public e_2<ViewableInterface> getDayScheduleViewable(String bradatraId, String date) {
            j.b(bradatraId, "bradatraId");
            j.b(date, "date");

            e_2<ViewableInterface> dayScheduleViewable =
                    queryService.getDayScheduleViewable(bradatraId, date);

            j.a(
                    dayScheduleViewable,
                    "queryService.getDaySched…eViewable(bradatraId, date)"
            );

            return dayScheduleViewable;
        }

        /**
         * Only date is passed to j.b. The Integer first and the String after go through as given,
         * null included.
         */
        @Override
        public e_2<UserChannelsConnection> getEpgData(
                Integer first,
                String after,
                String date) {
            j.b(date, "date");

            e_2<UserChannelsConnection> epgData = queryService.getEpgData(first, after, date);

            j.a(epgData, "queryService.getEpgData(first, after, date)");

            return epgData;
        }

        @Override
        public e_2<ViewableCollection> getGenreCollection(String bradatraId) {
            j.b(bradatraId, "bradatraId");

            e_2<ViewableCollection> genreCollection = queryService.getGenreCollection(bradatraId);

            j.a(genreCollection, "queryService.getGenreCollection(bradatraId)");

            return genreCollection;
        }

        @Override
        public e_2<List<ViewableCollection>> getRootCollection(
                String bradatraId,
                boolean fetchMax) {
            j.b(bradatraId, "bradatraId");

            e_2<List<ViewableCollection>> rootCollection =
                    queryService.getRootCollection(bradatraId);

            j.a(rootCollection, "queryService.getRootCollection(bradatraId)");

            return rootCollection;
        }

        /**
         * There are no arguments to check, so only the returned value goes to j.a.
         */
        @Override
        public e_2<UserChannelsConnection> getUserChannels(boolean fetchAllData) {
            e_2<UserChannelsConnection> userChannels = queryService.getUserChannels(fetchAllData);

            j.a(userChannels, "queryService.getUserChannels(fetchAllData)");

            return userChannels;
        }

        @Override
        public e_2<ViewableInterface> getViewable(String bradatraId) {
            j.b(bradatraId, "bradatraId");

            e_2<ViewableInterface> viewable = queryService.getViewable(bradatraId);

            j.a(viewable, "queryService.getViewable(bradatraId)");

            return viewable;
        }

        @Override
        public e_2<ViewableInterface> getViewable(
                String bradatraId,
                String date) {
            j.b(bradatraId, "bradatraId");

            e_2<ViewableInterface> viewable = queryService.getViewable(bradatraId, date);

            j.a(viewable, "queryService.getViewable(bradatraId, date)");

            return viewable;
        }

        /**
         * Takes no arguments. The message string names the zapChannels property of queryService.
         */
        @Override
        public e_2<UserChannelsConnection> getZapChannels() {
            e_2<UserChannelsConnection> zapChannels = queryService.getZapChannels();

            j.a(zapChannels, "queryService.zapChannels");

            return zapChannels;
        }

        @Override
        public e_2<ViewableConnection> getZapChannelsCollection(String collectionId) {
            j.b(collectionId, "collectionId");

            e_2<ViewableConnection> zapChannelsCollection =
                    queryService.getZapChannelsCollection(collectionId);

            j.a(
                    zapChannelsCollection,
                    "queryService.getZapChann…sCollection(collectionId)"
            );

            return zapChannelsCollection;
        }

        @Override
        public e_2<MyListPayload> removeFromMyList(String viewableId) {
            j.b(viewableId, "viewableId");

            e_2<MyListPayload> result = queryService.removeFromMyList(viewableId);

            j.a(result, "queryService.removeFromMyList(viewableId)");

            return result;
        }

        @Override
        public e_2<ViewableConnection> search(String query) {
            j.b(query, "query");

            e_2<ViewableConnection> result = queryService.search(query);

            j.a(result, "queryService.search(query)");

            return result;
        }

    }
}
