/*
 * Maps a Movie to detail-screen items, choosing each section from login state, partner feature
 * flags and the movie's own fields. Being signed in swaps the auth blocker for the offers block
 * and lets the watchlist and download actions appear. Actions collect in a local list that becomes
 * one ViewableActions row only when it is non-empty, and buildTabs supplies at most an About tab.
 */
package com.bradatra.android.mamo.ui.viewable.builders

import com.google.gson.Gson
import com.bradatra.android.mamo.api.model.Movie
import com.bradatra.android.mamo.common.extensions.joinNonBlank
import com.bradatra.android.mamo.common.extensions.resolveImage
import com.bradatra.android.mamo.common.extensions.watchOffset
import com.bradatra.android.mamo.common.navigation.hasOfflineDownload
import com.bradatra.android.mamo.common.navigation.hasWatchList
import com.bradatra.android.mamo.extensions.isOfflineAvailable
import com.bradatra.android.mamo.ui.viewable.models.AboutTabModel
import com.bradatra.android.mamo.ui.viewable.models.DownloadAction
import com.bradatra.android.mamo.ui.viewable.models.ShareAction
import com.bradatra.android.mamo.ui.viewable.models.TrailerAction
import com.bradatra.android.mamo.ui.viewable.models.ViewableAction
import com.bradatra.android.mamo.ui.viewable.models.ViewableActions
import com.bradatra.android.mamo.ui.viewable.models.ViewableAuthBlocker
import com.bradatra.android.mamo.ui.viewable.models.ViewableHeader
import com.bradatra.android.mamo.ui.viewable.models.ViewablePurchaseBlocker
import com.bradatra.android.mamo.ui.viewable.models.ViewablePurchaseBlockerMetadata
import com.bradatra.android.mamo.ui.viewable.models.ViewableItem
import com.bradatra.android.mamo.ui.viewable.models.ViewableSimpleMetadata
import com.bradatra.android.mamo.ui.viewable.models.ViewableTab
import com.bradatra.android.mamo.ui.viewable.models.ViewableTabs
import com.bradatra.android.mamo.ui.viewable.models.WatchlistAction

/**
 * Builds items in this order: header, metadata, a login/register blocker for guests, the offers, actions,
 * then tabs.
 */
object MovieBuilder : ViewableMapper<Movie> {

  /**
   * The header takes watchOffset, or 0 when it is absent. The metadata subtitle passes duration,
   * year and upper-cased genres to joinNonBlank with " | " as the separator.
   */
  fun build(viewable: Movie, options: ViewableMapper.Options): List<ViewableItem> {
    val list = mutableListOf<ViewableItem>(
      // Header
      ViewableHeader(
        viewable.title,
        viewable.headerImage,
        options.isUserLoggedIn,
        viewable.watchOffset ?: 0,
        viewable,
        null
      ),
      // Metadata
      ViewableSimpleMetadata(
        viewable.resolveImage(),
        viewable.title,
        listOf(
          viewable.durationHuman,
          viewable.productionYear,
          viewable.genres?.joinToString(", ")?.toUpperCase()
        ).joinNonBlank(" | "),
        false,
        viewable
      )
    )
    // A null loginMethods list counts as empty, so it gives false rather than failing.
    val hasLoginMethods = options.partnerConfig.features.loginMethods?.isNotEmpty() ?: false
    // Registration needs both the Android registerEnabled flag and at least one register method,
    // and a null at any step makes it false.
    val hasRegisterMethods = (options.partnerConfig.platforms?.android?.registerEnabled ?: false) &&
      (options.partnerConfig.features.registerMethods?.isNotEmpty() ?: false)

    if (!options.isUserLoggedIn) {
      list += ViewableAuthBlocker(
        hasLoginMethods,
        hasRegisterMethods
      )
    }

    // The film's offers to rent or buy, for a signed-in user (the purchase section, with its options screen).
    val offers = viewable.offers
    // Guests never see offers, and a null or empty offers list adds nothing. Null title,
    // description, year, duration or image are passed on as empty strings.
    if (options.isUserLoggedIn && !offers.isNullOrEmpty()) {
      list += ViewablePurchaseBlocker(ViewablePurchaseBlockerMetadata(viewable.title ?: "", viewable.description ?: "",
        viewable.productionYear ?: "", viewable.durationHuman ?: "", viewable.resolveImage() ?: ""), offers)
    }
    val actions = mutableListOf<ViewableAction>()
    if (options.partnerConfig.hasWatchList && options.isUserLoggedIn) {
      actions += WatchlistAction(
        viewable.bradatraId,
        viewable.inMyList
      )
    }
    // Download needs the partner flag, a signed-in user and isOfflineAvailable. Its playable id
    // comes from the first playable, so a null or empty playables list skips the action silently.
    if (options.partnerConfig.hasOfflineDownload &&
      options.isUserLoggedIn &&
      viewable.isOfflineAvailable
    ) {
      val playable = viewable.playables?.firstOrNull()
      if (playable != null) {
        actions += DownloadAction(
          viewable.bradatraId,
          playable.id
        )
      }
    }
    if (viewable.trailer != null) {
      // The trailer field is read as a JSON string with a fresh Gson, so a stored value of
      // "\"abc\"" yields abc without the quotes.
      val trailerUrl = Gson().fromJson(viewable.trailer, String::class.java)
      actions += TrailerAction(
        trailerUrl,
        viewable.title
      )
    }
    // Share is checked last, so the row runs watchlist, download, trailer and then share.
    val shareConfig = options.partnerConfig.features.share
    if (shareConfig?.baseUrl != null) {
      actions += (ShareAction.Companion).createVodUrl(shareConfig.baseUrl, viewable.bradatraId)
    }
    if (actions.isNotEmpty()) {
      list += ViewableActions(actions)
    }
    buildTabs(viewable, options)?.let { list += it }
    return list
  }

  /**
   * Only an About tab is possible here. It appears when any of the seven fields is non-null, and
   * it gets true as its last flag where ChannelBuilder passes false.
   */
  override fun buildTabs(viewable: Movie, options: ViewableMapper.Options): ViewableTabs? {
    val tabs = mutableListOf<ViewableTab>()
    if (ViewableUtilsKt.hasAnyNonNull(
        viewable.description,
        viewable.countries,
        viewable.productionYear,
        viewable.directors,
        viewable.cast,
        viewable.pg,
        viewable.providedBy
      )
    ) {
      tabs += AboutTabModel(
        viewable.description,
        viewable.countries,
        viewable.productionYear,
        viewable.directors,
        viewable.cast,
        viewable.pg,
        viewable.providedBy,
        true
      )
    }
    return ViewableUtilsKt.createTabs(tabs)
  }
}
