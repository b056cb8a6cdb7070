package com.bradatra.android.mamo.api.data

import com.bradatra.android.mamo.api.model.BuyOffer
import com.bradatra.android.mamo.api.model.MyListPayload
import com.bradatra.android.mamo.api.model.UserChannelsConnection
import com.bradatra.android.mamo.api.model.ViewableCollection
import com.bradatra.android.mamo.api.model.ViewableConnection
import com.bradatra.android.mamo.api.model.ViewableInterface
import f.e_2

interface MetadataService {

    fun getChannelWithBroadcastById(channelId: String, broadcastId: String): e_2<ViewableInterface>

    fun getDayScheduleViewable(channelId: String, date: String): e_2<ViewableInterface>

    fun getViewable(id: String, type: String): e_2<ViewableInterface>

    fun getViewable(id: String): e_2<ViewableInterface>

    /**
     * Overrides cannot redeclare default values in Kotlin, so showAll = false applies to every
     * implementation.
     */
    fun getRootCollection(id: String, showAll: Boolean = false): e_2<List<ViewableCollection>>

    fun getGenreCollection(genreId: String): e_2<ViewableCollection>

    fun getZapChannelsCollection(id: String): e_2<ViewableConnection>

    fun getCollection(id: String, withEntitlements: Boolean, pageSize: Int): e_2<ViewableCollection>

    /**
     * pageSize may be null, unlike the non-null pageSize of getCollection.
     */
    fun getEpgData(pageSize: Int?, before: String, after: String): e_2<UserChannelsConnection>

    fun getUserChannels(withEntitlements: Boolean): e_2<UserChannelsConnection>

    fun addToMyList(id: String): e_2<MyListPayload>

    fun removeFromMyList(id: String): e_2<MyListPayload>

    /**
     * code defaults to null for every implementation, since overriding functions inherit this
     * default.
     */
    fun buyOffer(offerId: String, code: String? = null): e_2<BuyOffer>

    fun search(query: String): e_2<ViewableConnection>

    fun getZapChannels(): e_2<UserChannelsConnection>

    fun getContentListTvCollection(id: String): e_2<List<ViewableCollection>>
}
