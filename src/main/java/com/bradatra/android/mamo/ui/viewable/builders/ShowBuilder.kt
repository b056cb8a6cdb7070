/*
 * Maps a Show to detail-screen items, with options.playableId choosing the episode that the header
 * and share link refer to. findHeaderImage and findDuration resolve that episode through
 * findEpisodeByPlayableId and fall back to the first episode or to 0. Guests get an auth blocker
 * and signed-in users may get a watchlist action; unlike MovieBuilder there is no purchase block
 * or download action. buildTabs adds an About tab and, when the show has episodes, an episode tab.
 */
package com.bradatra.android.mamo.ui.viewable.builders

import com.google.gson.Gson
import com.bradatra.android.mamo.api.model.Show
import com.bradatra.android.mamo.common.extensions.findEpisodeByPlayableId
import com.bradatra.android.mamo.common.extensions.joinNonBlank
import com.bradatra.android.mamo.common.extensions.resolveImage
import com.bradatra.android.mamo.common.extensions.watchOffset
import com.bradatra.android.mamo.common.navigation.hasWatchList
import com.bradatra.android.mamo.ui.viewable.models.AboutTabModel
import com.bradatra.android.mamo.ui.viewable.models.EpisodeTabModel
import com.bradatra.android.mamo.ui.viewable.models.ShareAction
import com.bradatra.android.mamo.ui.viewable.models.TrailerAction
import com.bradatra.android.mamo.ui.viewable.models.ViewableAction
import com.bradatra.android.mamo.ui.viewable.models.ViewableActions
import com.bradatra.android.mamo.ui.viewable.models.ViewableAuthBlocker
import com.bradatra.android.mamo.ui.viewable.models.ViewableHeader
import com.bradatra.android.mamo.ui.viewable.models.ViewableItem
import com.bradatra.android.mamo.ui.viewable.models.ViewableSimpleMetadata
import com.bradatra.android.mamo.ui.viewable.models.ViewableTab
import com.bradatra.android.mamo.ui.viewable.models.ViewableTabs
import com.bradatra.android.mamo.ui.viewable.models.WatchlistAction

object ShowBuilder : ViewableMapper<Show> {

  /**
   * The header also receives playableId itself, and the metadata subtitle holds only year and
   * genres, without duration.
   */
  fun build(viewable: Show, options: ViewableMapper.Options): List<ViewableItem> {
    val list = mutableListOf<ViewableItem>(
      // Header
      ViewableHeader(
        viewable.title,
        findHeaderImage(viewable, options.playableId),
        options.isUserLoggedIn,
        findDuration(viewable, options.playableId),
        viewable,
        options.playableId
      ),
      // Metadata
      ViewableSimpleMetadata(
        viewable.resolveImage(),
        viewable.title,
        listOf(
          viewable.productionYear,
          viewable.genres?.joinToString(", ")?.toUpperCase()
        ).joinNonBlank(" | "),
        false,
        viewable
      )
    )
    // The rules match MovieBuilder: null lists count as empty, and registration also needs the
    // Android registerEnabled flag.
    val hasLoginMethods = options.partnerConfig.features.loginMethods?.isNotEmpty() ?: false
    val hasRegisterMethods = (options.partnerConfig.platforms?.android?.registerEnabled ?: false) &&
      (options.partnerConfig.features.registerMethods?.isNotEmpty() ?: false)

    if (!options.isUserLoggedIn) {
      list += ViewableAuthBlocker(
        hasLoginMethods,
        hasRegisterMethods
      )
    }
    val actions = mutableListOf<ViewableAction>()
    if (options.partnerConfig.hasWatchList && options.isUserLoggedIn) {
      actions += WatchlistAction(
        viewable.bradatraId,
        viewable.inMyList
      )
    }
    val shareConfig = options.partnerConfig.features.share
    if (shareConfig?.baseUrl != null) {
      // With a playableId the link points at that playable; without one it falls back to the
      // show's watch URL.
      val shareUrl = options.playableId?.let {
        (ShareAction.Companion).createPlayableUrl(shareConfig.baseUrl, viewable.bradatraId, it)
      } ?: (ShareAction.Companion).createVodWatchUrl(shareConfig.baseUrl, viewable.bradatraId)
      actions += shareUrl
    }
    if (viewable.trailer != null) {
      // The trailer is parsed as a JSON string, so surrounding quotes are removed before it
      // reaches TrailerAction.
      val trailerUrl = Gson().fromJson(viewable.trailer, String::class.java)
      actions += TrailerAction(
        trailerUrl,
        viewable.title
      )
    }
    // The row runs watchlist, share and then trailer, while MovieBuilder puts the trailer before
    // share.
    if (actions.isNotEmpty()) {
      list += ViewableActions(actions)
    }
    buildTabs(viewable, options)?.let { list += it }
    return list
  }

  override fun buildTabs(viewable: Show, options: ViewableMapper.Options): ViewableTabs? {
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
    // Any season with episodes makes seasons non-empty, so first() cannot throw. The first season
    // is selected even when it is itself empty, so seasons of 0 and 8 episodes still open on the
    // empty one.
    if (viewable.seasons.flatMap { it.episodes }.isNotEmpty()) {
      tabs += EpisodeTabModel(
        viewable.bradatraId,
        viewable.seasons,
        viewable.seasons.first(),
        false
      )
    }
    return ViewableUtilsKt.createTabs(tabs)
  }

  /**
   * The elvis covers the whole if, so a null or unmatched playableId falls back to the first
   * season's first episode. If that season has no episodes the result is null, even when later
   * seasons have some.
   */
  private fun findHeaderImage(viewable: Show, playableId: String?): String? {
    return if (playableId != null) {
      viewable.findEpisodeByPlayableId(playableId)?.headerImage
    } else {
      null
    } ?: viewable.seasons.firstOrNull()?.episodes?.firstOrNull()?.headerImage
  }

  /**
   * Returns the matched episode's watchOffset, or 0 when playableId is null, no episode matches or
   * the episode has no offset.
   */
  private fun findDuration(viewable: Show, playableId: String?): Int {
    return if (playableId != null) {
      viewable.findEpisodeByPlayableId(playableId)?.watchOffset
    } else {
      null
    }
      ?: 0
  }
}
