/*
 * Implements the metadata API by forwarding nearly every request to the query service, and mixes
 * in locally downloaded content in three places. The "downloads" collection id is answered from
 * the downloads source alone. Single viewable lookups fall back to the downloaded copy when the
 * remote call errors. The root listing can get a downloads collection appended. Each forwarded
 * result goes through a Kotlin null check whose string is only the message of the exception thrown
 * when the service returns null. The query service and downloads source are fixed at construction
 * and shared by all calls.
 */
package com.bradatra.android.mamo.downloads.metadata;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.QueryService;
import com.bradatra.android.mamo.api.data.MetadataService;
import com.bradatra.android.mamo.api.model.BuyOffer;
import com.bradatra.android.mamo.api.model.MyListPayload;
import com.bradatra.android.mamo.api.model.UserChannelsConnection;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableConnection;
import com.bradatra.android.mamo.api.model.ViewableInterface;

import rx.Observable;

import java.util.ArrayList;
import java.util.List;

public final class DownloadsMetadataService implements MetadataService {

    private final QueryService queryService;
    private final DownloadsMetadataSource downloadsMetadataSource;

    // Default-argument constructor: bit 4 of the mask means no metadata source was passed
    public DownloadsMetadataService(QueryService queryService, Context context,
            DownloadsMetadataSource downloadsMetadataSource, int defaultsMask, DefaultConstructorMarker marker) {
        // With bit 4 clear the passed source is used as given, so a null source then fails the
        // null check in the main constructor.
        this(queryService, context, (defaultsMask & 4) != 0 ? new DownloadsMetadataSource(context) : downloadsMetadataSource);
    }

    public DownloadsMetadataService(QueryService queryService, Context context,
            DownloadsMetadataSource downloadsMetadataSource) {
        Intrinsics.checkParameterIsNotNull(queryService, "queryService");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The context is checked but not stored; only the defaulting constructor above uses it, to
        // build a source.
        Intrinsics.checkParameterIsNotNull(downloadsMetadataSource, "downloadsMetadataSource");
        this.queryService = queryService;
        this.downloadsMetadataSource = downloadsMetadataSource;
    }

    @Override
    public Observable<MyListPayload> addToMyList(String viewableId) {
        Intrinsics.checkParameterIsNotNull(viewableId, "viewableId");
        Observable<MyListPayload> addToMyList = queryService.addToMyList(viewableId);
        // Throws if the query service returned null instead of an Observable; the same check
        // follows every forwarded call below.
        Intrinsics.checkExpressionValueIsNotNull(addToMyList, "queryService.addToMyList(viewableId)");
        return addToMyList;
    }

    @Override
    public Observable<BuyOffer> buyOffer(String offerId, String returnUrl) {
        // returnUrl is not null-checked and passes through as given, possibly null.
        Intrinsics.checkParameterIsNotNull(offerId, "offerId");
        Observable<BuyOffer> buyOffer = queryService.buyOffer(offerId, returnUrl);
        Intrinsics.checkExpressionValueIsNotNull(buyOffer, "queryService.buyOffer(offerId, returnUrl)");
        return buyOffer;
    }

    @Override
    public Observable<ViewableInterface> getChannelWithBroadcastById(String channelId, String broadcastId) {
        Intrinsics.checkParameterIsNotNull(channelId, "channelId");
        Intrinsics.checkParameterIsNotNull(broadcastId, "broadcastId");
        Observable<ViewableInterface> channelWithBroadcastById = queryService.getChannelWithBroadcastById(channelId, broadcastId);
        Intrinsics.checkExpressionValueIsNotNull(channelWithBroadcastById, "queryService.getChannelW\u2026d(channelId, broadcastId)");
        return channelWithBroadcastById;
    }

    @Override
    public Observable<ViewableCollection> getCollection(String bradatraId, boolean fetchMax, int limit) {
        Intrinsics.checkParameterIsNotNull(bradatraId, "bradatraId");
        Observable<ViewableCollection> collection;
        // "downloads" is the id that buildDownloadsCollection assigns, so fetching the downloads
        // collection by its own id stays local and never reaches the query service; fetchMax and
        // limit are not used on this branch.
        if (Intrinsics.areEqual((Object) bradatraId, (Object) "downloads")) {
            collection = downloadsMetadataSource.getDownloadsCollection();
        } else {
            collection = queryService.getCollection(bradatraId, fetchMax, limit);
            Intrinsics.checkExpressionValueIsNotNull(collection, "queryService.getCollecti\u2026agineId, fetchMax, limit)");
        }
        return collection;
    }

    @Override
    public Observable<List<ViewableCollection>> getContentListTvCollection(String bradatraId) {
        Intrinsics.checkParameterIsNotNull(bradatraId, "bradatraId");
        Observable<List<ViewableCollection>> contentListTvCollection = queryService.getContentListTvCollection(bradatraId);
        Intrinsics.checkExpressionValueIsNotNull(contentListTvCollection, "queryService.getContentListTvCollection(bradatraId)");
        return contentListTvCollection;
    }

    @Override
    public Observable<ViewableInterface> getDayScheduleViewable(String bradatraId, String date) {
        Intrinsics.checkParameterIsNotNull(bradatraId, "bradatraId");
        Intrinsics.checkParameterIsNotNull(date, "date");
        // The date only shapes the remote request, while the fallback finds a downloaded viewable
        // by id alone. The fallback errors with "Item not found" when nothing matches, and
        // completes empty when the downloader has no asset list. The fallback Observable is built
        // now, so the downloaded-asset list is read when this method runs, even if the remote call
        // later succeeds.
        Observable<ViewableInterface> viewable = queryService.getViewable(bradatraId, date).onErrorResumeNext(downloadsMetadataSource.getViewable(bradatraId));
        Intrinsics.checkExpressionValueIsNotNull(viewable, "queryService.getViewable\u2026ableObservable(bradatraId))");
        return viewable;
    }

    @Override
    public Observable<UserChannelsConnection> getEpgData(Integer first, String after, String date) {
        // first and after are passed through unchecked and may be null.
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
    public Observable<List<ViewableCollection>> getRootCollection(String bradatraId, boolean includeDownloads) {
        Observable<List<ViewableCollection>> rootCollection;
        String message;
        Intrinsics.checkParameterIsNotNull(bradatraId, "bradatraId");
        if (includeDownloads) {
            // A failing remote root listing is replaced by an empty list so that the downloads
            // collection can still appear. Zip pairs the first remote list with the single
            // downloads collection, and ViewableAppender adds that collection at the end, so [A,
            // B] becomes [A, B, downloads]. If the downloader has no asset list, the downloads
            // Observable is empty and zip completes without emitting anything.
            rootCollection = Observable.zip(queryService.getRootCollection(bradatraId).onErrorResumeNext(Observable.just(new ArrayList<ViewableCollection>())), downloadsMetadataSource.getDownloadsCollection(),
                    ViewableAppender.INSTANCE);
            message = "Observable.zip(queryServ\u2026> o1.apply { add(o2) } })";
        } else {
            // Without downloads, remote errors reach the subscriber unchanged.
            rootCollection = queryService.getRootCollection(bradatraId);
            message = "queryService.getRootCollection(bradatraId)";
        }
        Intrinsics.checkExpressionValueIsNotNull(rootCollection, message);
        return rootCollection;
    }

    @Override
    public Observable<UserChannelsConnection> getUserChannels(boolean fetchAllData) {
        Observable<UserChannelsConnection> userChannels = queryService.getUserChannels(fetchAllData);
        Intrinsics.checkExpressionValueIsNotNull(userChannels, "queryService.getUserChannels(fetchAllData)");
        return userChannels;
    }

    @Override
    public Observable<ViewableInterface> getViewable(String bradatraId) {
        Intrinsics.checkParameterIsNotNull(bradatraId, "bradatraId");
        // Delegates with a null date, so the same remote-then-downloads fallback applies.
        return getViewable(bradatraId, null);
    }

    @Override
    public Observable<ViewableInterface> getViewable(String bradatraId, String date) {
        Intrinsics.checkParameterIsNotNull(bradatraId, "bradatraId");
        // On any remote error the viewable is looked up among downloads by id; as above, the asset
        // list is read when this method runs.
        Observable<ViewableInterface> viewable = queryService.getViewable(bradatraId, date).onErrorResumeNext(downloadsMetadataSource.getViewable(bradatraId));
        Intrinsics.checkExpressionValueIsNotNull(viewable, "queryService.getViewable\u2026ableObservable(bradatraId))");
        return viewable;
    }

    @Override
    public Observable<UserChannelsConnection> getZapChannels() {
        Observable<UserChannelsConnection> zapChannels = queryService.getZapChannels();
        Intrinsics.checkExpressionValueIsNotNull(zapChannels, "queryService.zapChannels");
        return zapChannels;
    }

    @Override
    public Observable<ViewableConnection> getZapChannelsCollection(String collectionId) {
        Intrinsics.checkParameterIsNotNull(collectionId, "collectionId");
        Observable<ViewableConnection> zapChannelsCollection = queryService.getZapChannelsCollection(collectionId);
        Intrinsics.checkExpressionValueIsNotNull(zapChannelsCollection, "queryService.getZapChann\u2026sCollection(collectionId)");
        return zapChannelsCollection;
    }

    @Override
    public Observable<MyListPayload> removeFromMyList(String viewableId) {
        Intrinsics.checkParameterIsNotNull(viewableId, "viewableId");
        Observable<MyListPayload> removeFromMyList = queryService.removeFromMyList(viewableId);
        Intrinsics.checkExpressionValueIsNotNull(removeFromMyList, "queryService.removeFromMyList(viewableId)");
        return removeFromMyList;
    }

    @Override
    public Observable<ViewableConnection> search(String query) {
        Intrinsics.checkParameterIsNotNull(query, "query");
        Observable<ViewableConnection> search = queryService.search(query);
        Intrinsics.checkExpressionValueIsNotNull(search, "queryService.search(query)");
        return search;
    }
}
