/*
 * Declares the metadata operations the app uses to load viewables, collections, channel and EPG
 * data, to add to or remove from the user's list, to buy offers and to search. Every call returns
 * an RxJava 1 Observable.
 */
package com.bradatra.android.mamo.api.data

import com.bradatra.android.mamo.api.model.BuyOffer
import com.bradatra.android.mamo.api.model.MyListPayload
import com.bradatra.android.mamo.api.model.UserChannelsConnection
import com.bradatra.android.mamo.api.model.ViewableCollection
import com.bradatra.android.mamo.api.model.ViewableConnection
import com.bradatra.android.mamo.api.model.ViewableInterface
import rx.Observable

interface MetadataService {

    fun getChannelWithBroadcastById(channelId: String, broadcastId: String): Observable<ViewableInterface>

    fun getDayScheduleViewable(channelId: String, date: String): Observable<ViewableInterface>

    fun getViewable(id: String, type: String): Observable<ViewableInterface>

    /**
     * This overload takes no type, and callers that know the type can use the two-argument form
     * above.
     */
    fun getViewable(id: String): Observable<ViewableInterface>

    /**
     * showAll defaults to false when omitted.
     */
    fun getRootCollection(id: String, showAll: Boolean = false): Observable<List<ViewableCollection>>

    fun getGenreCollection(genreId: String): Observable<ViewableCollection>

    fun getZapChannelsCollection(id: String): Observable<ViewableConnection>

    fun getCollection(id: String, withEntitlements: Boolean, pageSize: Int): Observable<ViewableCollection>

    /**
     * pageSize may be null, while before and after are always required.
     */
    fun getEpgData(pageSize: Int?, before: String, after: String): Observable<UserChannelsConnection>

    fun getUserChannels(withEntitlements: Boolean): Observable<UserChannelsConnection>

    fun addToMyList(id: String): Observable<MyListPayload>

    fun removeFromMyList(id: String): Observable<MyListPayload>

    /**
     * The code is optional and defaults to null.
     */
    fun buyOffer(offerId: String, code: String? = null): Observable<BuyOffer>

    fun search(query: String): Observable<ViewableConnection>

    fun getZapChannels(): Observable<UserChannelsConnection>

    fun getContentListTvCollection(id: String): Observable<List<ViewableCollection>>
}
