package com.bradatra.android.mamo.downloads.metadata;

import android.content.Context;

import c.f.b.g;
import c.f.b.j;

import com.bradatra.android.mamo.api.QueryService;
import com.bradatra.android.mamo.api.data.MetadataService;
import com.bradatra.android.mamo.api.model.BuyOffer;
import com.bradatra.android.mamo.api.model.MyListPayload;
import com.bradatra.android.mamo.api.model.UserChannelsConnection;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableConnection;
import com.bradatra.android.mamo.api.model.ViewableInterface;

import f.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards almost every call to queryService. Only the downloads collection, viewable lookups and
 * the root list with includeDownloads set also use downloadsMetadataSource.
 */
public final class DownloadsMetadataService implements MetadataService {

    private final QueryService queryService;
    private final DownloadsMetadataSource downloadsMetadataSource;

    // Default-argument constructor: bit 4 of the mask means no metadata source was passed
    public DownloadsMetadataService(QueryService queryService, Context context,
            DownloadsMetadataSource downloadsMetadataSource, int defaultsMask, g marker) {
        // Only bit 4 is tested. With defaultsMask 6 (6 & 4 = 4) a fresh source is built from
        // context and the argument is discarded; with defaultsMask 2 the passed source is kept.
        // marker is never read.
        this(queryService, context, (defaultsMask & 4) != 0 ? new DownloadsMetadataSource(context) : downloadsMetadataSource);
    }

    public DownloadsMetadataService(QueryService queryService, Context context,
            DownloadsMetadataSource downloadsMetadataSource) {
        j.b(queryService, "queryService");
        // context is checked but not stored, so the source must already exist when this
        // constructor runs.
        j.b(context, "context");
        j.b(downloadsMetadataSource, "downloadsMetadataSource");
        this.queryService = queryService;
        this.downloadsMetadataSource = downloadsMetadataSource;
    }

    @Override
    public e_2<MyListPayload> addToMyList(String viewableId) {
        j.b(viewableId, "viewableId");
        e_2<MyListPayload> addToMyList = queryService.addToMyList(viewableId);
        j.a(addToMyList, "queryService.addToMyList(viewableId)");
        return addToMyList;
    }

    @Override
    public e_2<BuyOffer> buyOffer(String offerId, String returnUrl) {
        j.b(offerId, "offerId");
        e_2<BuyOffer> buyOffer = queryService.buyOffer(offerId, returnUrl);
        j.a(buyOffer, "queryService.buyOffer(offerId, returnUrl)");
        return buyOffer;
    }

    @Override
    public e_2<ViewableInterface> getChannelWithBroadcastById(String channelId, String broadcastId) {
        j.b(channelId, "channelId");
        j.b(broadcastId, "broadcastId");
        e_2<ViewableInterface> channelWithBroadcastById = queryService.getChannelWithBroadcastById(channelId, broadcastId);
        j.a(channelWithBroadcastById, "queryService.getChannelW\u2026d(channelId, broadcastId)");
        return channelWithBroadcastById;
    }

    @Override
    public e_2<ViewableCollection> getCollection(String bradatraId, boolean fetchMax, int limit) {
        j.b(bradatraId, "bradatraId");
        e_2<ViewableCollection> collection;
        // The "downloads" id is answered entirely from local downloads, so fetchMax and limit do
        // not apply to it. buildDownloadsCollection sets this same id, so the two literals must
        // stay equal.
        if (j.a((Object) bradatraId, (Object) "downloads")) {
            collection = downloadsMetadataSource.getDownloadsCollection();
        } else {
            collection = queryService.getCollection(bradatraId, fetchMax, limit);
            j.a(collection, "queryService.getCollecti\u2026agineId, fetchMax, limit)");
        }
        return collection;
    }

    @Override
    public e_2<List<ViewableCollection>> getContentListTvCollection(String bradatraId) {
        j.b(bradatraId, "bradatraId");
        e_2<List<ViewableCollection>> contentListTvCollection = queryService.getContentListTvCollection(bradatraId);
        j.a(contentListTvCollection, "queryService.getContentListTvCollection(bradatraId)");
        return contentListTvCollection;
    }

    @Override
    public e_2<ViewableInterface> getDayScheduleViewable(String bradatraId, String date) {
        j.b(bradatraId, "bradatraId");
        j.b(date, "date");
        // This uses the same chain as getViewable(String, String), so the two must be kept alike
        // when either changes.
        e_2<ViewableInterface> viewable = queryService.getViewable(bradatraId, date).b(downloadsMetadataSource.getViewable(bradatraId));
        j.a(viewable, "queryService.getViewable\u2026ableObservable(bradatraId))");
        return viewable;
    }

    @Override
    public e_2<UserChannelsConnection> getEpgData(Integer first, String after, String date) {
        // first and after may be null; only date is checked.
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
    public e_2<List<ViewableCollection>> getRootCollection(String bradatraId, boolean includeDownloads) {
        e_2<List<ViewableCollection>> rootCollection;
        String message;
        j.b(bradatraId, "bradatraId");
        // With includeDownloads, ViewableAppender adds the downloads collection to the root list
        // it receives, so the downloads entry always comes after the remote collections.
        if (includeDownloads) {
            rootCollection = e_2.b(queryService.getRootCollection(bradatraId).b(e_2.a(new ArrayList<ViewableCollection>())), downloadsMetadataSource.getDownloadsCollection(),
                    ViewableAppender.INSTANCE);
            message = "Observable.zip(queryServ\u2026> o1.apply { add(o2) } })";
        } else {
            rootCollection = queryService.getRootCollection(bradatraId);
            message = "queryService.getRootCollection(bradatraId)";
        }
        j.a(rootCollection, message);
        return rootCollection;
    }

    @Override
    public e_2<UserChannelsConnection> getUserChannels(boolean fetchAllData) {
        e_2<UserChannelsConnection> userChannels = queryService.getUserChannels(fetchAllData);
        j.a(userChannels, "queryService.getUserChannels(fetchAllData)");
        return userChannels;
    }

    @Override
    public e_2<ViewableInterface> getViewable(String bradatraId) {
        j.b(bradatraId, "bradatraId");
        // A null date is forwarded, so both overloads share one path.
        return getViewable(bradatraId, null);
    }

    @Override
    public e_2<ViewableInterface> getViewable(String bradatraId, String date) {
        j.b(bradatraId, "bradatraId");
        // The local lookup uses the same id. It emits nothing when the downloader reports no asset
        // list, and fails with "Item not found" when no stored asset has that id.
        e_2<ViewableInterface> viewable = queryService.getViewable(bradatraId, date).b(downloadsMetadataSource.getViewable(bradatraId));
        j.a(viewable, "queryService.getViewable\u2026ableObservable(bradatraId))");
        return viewable;
    }

    @Override
    public e_2<UserChannelsConnection> getZapChannels() {
        e_2<UserChannelsConnection> zapChannels = queryService.getZapChannels();
        j.a(zapChannels, "queryService.zapChannels");
        return zapChannels;
    }

    @Override
    public e_2<ViewableConnection> getZapChannelsCollection(String collectionId) {
        j.b(collectionId, "collectionId");
        e_2<ViewableConnection> zapChannelsCollection = queryService.getZapChannelsCollection(collectionId);
        j.a(zapChannelsCollection, "queryService.getZapChann\u2026sCollection(collectionId)");
        return zapChannelsCollection;
    }

    @Override
    public e_2<MyListPayload> removeFromMyList(String viewableId) {
        j.b(viewableId, "viewableId");
        e_2<MyListPayload> removeFromMyList = queryService.removeFromMyList(viewableId);
        j.a(removeFromMyList, "queryService.removeFromMyList(viewableId)");
        return removeFromMyList;
    }

    @Override
    public e_2<ViewableConnection> search(String query) {
        j.b(query, "query");
        e_2<ViewableConnection> search = queryService.search(query);
        j.a(search, "queryService.search(query)");
        return search;
    }
}
