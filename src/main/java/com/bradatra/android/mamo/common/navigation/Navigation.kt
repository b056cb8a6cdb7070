/*
 * Wraps ConfigExtensionsKt's partner-configuration rules in Kotlin functions, extensions and
 * properties. Each one delegates unchanged, so the same rule can be reached in whichever form a
 * call site prefers.
 */
package com.bradatra.android.mamo.common.navigation

import com.bradatra.android.mamo.api.model.PartnerConfig
import com.bradatra.android.mamo.api.model.SocialLogin
import com.bradatra.android.mamo.api.model.TabItem
import com.bradatra.android.mamo.common.BaseCastActivity
import com.bradatra.android.mamo.common.auth.AuthFlow
import com.bradatra.android.mamo.ui.root.TabFactory

// Kotlin forms (functions, extensions, properties) of the rules ConfigExtensionsKt holds.

fun activityClass(partnerConfig: PartnerConfig): Class<out BaseCastActivity> = ConfigExtensionsKt.activityClass(partnerConfig)

fun visibleTabs(partnerConfig: PartnerConfig): List<TabItem> = ConfigExtensionsKt.visibleTabs(partnerConfig)

/**
 * Renamed so it does not collide with visibleTabs(partnerConfig) as a static method taking a
 * PartnerConfig; the property below compiles to getVisibleTabs and needs no rename.
 */
@JvmName("visibleTabsOf")
fun PartnerConfig.visibleTabs(): List<TabItem> = ConfigExtensionsKt.visibleTabs(this)

val PartnerConfig.visibleTabs: List<TabItem>
    get() = ConfigExtensionsKt.visibleTabs(this)

fun toFragment(tabItem: TabItem): TabFactory = ConfigExtensionsKt.toFragment(tabItem)

/**
 * Renamed for the same reason, to avoid a clash with toFragment(tabItem).
 */
@JvmName("toFragmentOf")
fun TabItem.toFragment(): TabFactory = ConfigExtensionsKt.toFragment(this)

fun loginProviders(socialLogin: SocialLogin): List<AuthFlow> = ConfigExtensionsKt.loginProviders(socialLogin)

fun PartnerConfig.hasAds(): Boolean = ConfigExtensionsKt.hasAds(this)

fun hasChromecast(partnerConfig: PartnerConfig): Boolean = ConfigExtensionsKt.hasChromecast(partnerConfig)

/**
 * Renamed for the same reason, to avoid a clash with hasChromecast(partnerConfig).
 */
@JvmName("hasChromecastOf")
fun PartnerConfig.hasChromecast(): Boolean = ConfigExtensionsKt.hasChromecast(this)

fun hasKeywordSearch(partnerConfig: PartnerConfig): Boolean = ConfigExtensionsKt.hasKeywordSearch(partnerConfig)

fun hasOfflineDownload(partnerConfig: PartnerConfig): Boolean = ConfigExtensionsKt.hasOfflineDownload(partnerConfig)

val PartnerConfig.hasOfflineDownload: Boolean
    get() = ConfigExtensionsKt.hasOfflineDownload(this)

val PartnerConfig.hasWatchList: Boolean
    get() = ConfigExtensionsKt.hasWatchList(this)
