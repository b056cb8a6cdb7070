/*
 * Turns a Channel into the ordered items of its detail screen: a header, a metadata row with a
 * theme-dependent logo, an optional share row and, when createTabs yields any, the tabs. Both
 * build and buildTabs call findBroadcast. It picks the broadcast named by options.playableId, or
 * else the one on air now, so the header image and the schedule tab's start time follow the same
 * broadcast.
 */
package com.bradatra.android.mamo.ui.viewable.builders

import com.bradatra.android.mamo.api.model.Broadcast
import com.bradatra.android.mamo.api.model.Channel
import com.bradatra.android.mamo.common.config.ThemeMode
import com.bradatra.android.mamo.common.extensions.isOnNow
import com.bradatra.android.mamo.ui.viewable.models.AboutTabModel
import com.bradatra.android.mamo.ui.viewable.models.ShareAction
import com.bradatra.android.mamo.ui.viewable.models.TvScheduleTabModel
import com.bradatra.android.mamo.ui.viewable.models.ViewableAction
import com.bradatra.android.mamo.ui.viewable.models.ViewableActions
import com.bradatra.android.mamo.ui.viewable.models.ViewableHeader
import com.bradatra.android.mamo.ui.viewable.models.ViewableItem
import com.bradatra.android.mamo.ui.viewable.models.ViewableSimpleMetadata
import com.bradatra.android.mamo.ui.viewable.models.ViewableTab
import com.bradatra.android.mamo.ui.viewable.models.ViewableTabs
import java.util.concurrent.TimeUnit

object ChannelBuilder : ViewableMapper<Channel> {
  /**
   * The header image falls back to the channel image when no broadcast is found, and the header
   * gets 0 where MovieBuilder passes a watch offset.
   */
  fun build(viewable: Channel, options: ViewableMapper.Options): List<ViewableItem> {
    val broadcast = findBroadcast(viewable, options.playableId)
    // A LIGHT partner theme takes logoDark, and every other theme mode takes logoLight.
    val logoVariant = if (options.partnerTheme.theme == ThemeMode.LIGHT) {
      viewable.logoDark
    } else {
      viewable.logoLight
    }
    // Genres are joined and upper-cased, so news and sport become "NEWS, SPORT"; null genres leave
    // that text null.
    val list = mutableListOf<ViewableItem>(
      // Header
      ViewableHeader(
        viewable.title,
        broadcast?.image ?: viewable.image,
        options.isUserLoggedIn,
        0,
        viewable,
        null
      ),
      // Metadata
      ViewableSimpleMetadata(
        logoVariant,
        viewable.title,
        viewable.genres?.joinToString(", ")?.toUpperCase(),
        true,
        null
      )
    )
    val actions = mutableListOf<ViewableAction>()
    val shareConfig = options.partnerConfig.features.share
    if (shareConfig?.baseUrl != null) {
      actions += (ShareAction.Companion).createPlayUrl(shareConfig.baseUrl, viewable.bradatraId)
    }
    // The row is added only when it holds an action, so without a share base URL there is no
    // actions row.
    if (actions.isNotEmpty()) {
      list += ViewableActions(actions)
    }
    buildTabs(viewable, options)?.let { list += it }
    return list
  }

  override fun buildTabs(viewable: Channel, options: ViewableMapper.Options): ViewableTabs? {
    val tabs = mutableListOf<ViewableTab>()
    if (ViewableUtilsKt.hasAnyNonNull(viewable.description, viewable.providedBy)) {
      tabs += AboutTabModel(
        viewable.description,
        null,
        null,
        null,
        null,
        null,
        viewable.providedBy,
        false
      )
    }
    // The non-empty check keeps first() from throwing. With no matching or on-air broadcast, the
    // schedule starts at the first broadcast, whose start in seconds becomes milliseconds, so 90
    // becomes 90000.
    if (viewable.broadcasts.isNotEmpty()) {
      val broadcast = findBroadcast(viewable, options.playableId)
      tabs += TvScheduleTabModel(
        viewable,
        TimeUnit.SECONDS.toMillis(broadcast?.start ?: viewable.broadcasts.first().start),
        broadcast,
        false,
        false
      )
    }
    return ViewableUtilsKt.createTabs(tabs)
  }

  /**
   * Looks up by id first, then takes the first broadcast whose isOnNow holds; with an unmatched id
   * and nothing on air it returns null.
   */
  private fun findBroadcast(viewable: Channel, broadcastId: String?): Broadcast? {
    return viewable.broadcasts.find { it.id == broadcastId } ?: viewable.broadcasts.find { it.isOnNow }
  }
}
