/*
 * Groups one configuration's feature settings into a single immutable value. Only navigation is
 * required; every other feature, including the login and register method lists, may be null, so
 * readers must handle a missing entry.
 */
package com.bradatra.android.mamo.api.model

/**
 * As a data class, equals and hashCode use all twenty-one properties, so two Features match only
 * when every feature entry matches.
 */
data class Features(
        val navigation: Navigation,
        val analytics: Analytics?,
        val offlineDownload: OfflineDownload?,
        val ads: Ads?,
        val openService: OpenService?,
        val socialLogin: SocialLogin?,
        val parentControl: ParentControl?,
        val chromecast: Chromecast?,
        val settings: Settings?,
        val terms: Terms?,
        val faq: Faq?,
        val subscription: Subscription?,
        val watchList: Watchlist?,
        val keywordSearch: KeywordSearch?,
        val pip: Pip?,
        val share: Share?,
        val loginMethods: List<Login>?,
        val registerMethods: List<Register>?,
        val welcome: Welcome?,
        val newsletter: Newsletter?,
        val banner: Banner?
)
