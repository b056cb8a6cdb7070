/*
 * Configures client-specific navigation on top of the shared TabProvider defaults. It adds a
 * subscription tab type, maps that type to the subscriptions fragment, and adds a settings row
 * when the partner menu includes it. Once an activity is created, it injects an upgrade prompt
 * overlay whose callback switches to the subscription tab. The string "subscription-bradatra" ties
 * together the tab type list, the settings check and the fragment mapping, so a change to it in
 * one place must be made in all three.
 */
package com.bradatra.android.mamo

import android.app.Activity
import android.support.design.widget.TabLayout
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bradatra.aliceoid.R
import com.bradatra.android.mamo.api.model.PartnerConfig
import com.bradatra.android.mamo.api.model.TabItem
import com.bradatra.android.mamo.common.config.ThemeHelper
import com.bradatra.android.mamo.common.navigation.TabProvider
import com.bradatra.android.mamo.common.navigation.toFragment
import com.bradatra.android.mamo.common.navigation.visibleTabs
import com.bradatra.android.mamo.common_mobile.viewfactory.ViewFactory
import com.bradatra.android.mamo.ui.iap2.SubscriptionsFragment
import com.bradatra.android.mamo.ui.iap2.UpgradePromptOverlay
import com.bradatra.android.mamo.ui.root.BottomNavigationActivity
import com.bradatra.android.mamo.ui.root.SingleFragmentActivity
import com.bradatra.android.mamo.ui.root.TabFactory
import com.bradatra.android.mamo.ui.iap.IapSettingsView

/**
 * Tab provider for this client.
 */
object NavigationTabsProvider : TabProvider {
    override fun getTabTypes(): List<String>
        {
            // The client type goes first, ahead of every type from the default implementation, and
            // the result is copied into a read-only list.
            val types = mutableListOf("subscription-bradatra")
            types.addAll(super.getTabTypes())
            return types.toList()
        }

    /**
     * The alternate and main titles share one value, so changing getTabTitle changes both.
     */
    override fun getAlternateTabTitle(): String?
        = getTabTitle()

    override fun getTabTitle(): String?
        = "00000000-0000-0000-0000-000000000000"

    override fun appendSettingsRows(partnerConfig: PartnerConfig, settingsRows: MutableList<ViewFactory>): List<ViewFactory> = settingsRows.apply {
        // This scans the full configured menu, not only the visible tabs. The caller's list is
        // changed in place and also returned through apply.
        val hasSubscription = partnerConfig.features.navigation.menu.any { tabItem -> tabItem.type == "subscription-bradatra" }

        if (hasSubscription) {
            add(IapSettingsView)
        }
    }

    /**
     * Get fragment for [tabItem].
     */
    override fun getFragment(tabItem: TabItem): TabFactory {
        // Only the subscription type is handled here, and any other type falls through to the
        // default mapping.
        return when (tabItem.type) {
            "subscription-bradatra" -> SubscriptionsFragment.companion
            else -> super.getFragment(tabItem)
        }
    }

    /**
     * Adds the upgrade prompt overlay to the activity's root layout.
     */
    override fun getOnActivityCreated(): (Activity) -> Unit
        = { activity ->
            val view = UpgradePromptOverlay(activity, null)
            view.callback = { selectSubscriptionTab(activity) }

            when (activity) {
                is BottomNavigationActivity -> {
                    val params = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    // The overlay sits above the cast mini controller, and the coordinator layout
                    // is then anchored above the overlay, so content, overlay and controller stack
                    // without overlapping.
                    params.addRule(RelativeLayout.ABOVE, R.id.castMiniController)
                    activity.findViewById<RelativeLayout>(R.id.rootLayout).addView(view, params)
                    // If there is no coordinator layout, the anchor step is skipped. Its existing
                    // params are cast to RelativeLayout params and assigned back so that the new
                    // rule takes effect.
                    activity.findViewById<View>(R.id.coordinatorLayout)?.let {
                        val coordinatorParams = it.layoutParams as RelativeLayout.LayoutParams
                        coordinatorParams.addRule(RelativeLayout.ABOVE, view.id)
                        it.layoutParams = coordinatorParams
                    }
                }
                is SingleFragmentActivity -> {
                    // Here the overlay is appended as the last child of a LinearLayout root, with
                    // no positioning rules.
                    activity.findViewById<LinearLayout>(R.id.rootLayout).addView(view)
                }
            }
        }

    private fun selectSubscriptionTab(activity: Activity) {
        when (activity) {
            is BottomNavigationActivity -> {
                val tabs = ThemeHelper.getPartnerConfig(activity).visibleTabs()
                // If no visible tab maps to the subscriptions fragment, index is -1, getTabAt
                // returns null and no tab is selected.
                val index = tabs.indexOfFirst { it.toFragment() is SubscriptionsFragment.Companion }
                val tabLayout = activity.findViewById<TabLayout>(R.id.tabLayout)
                tabLayout.getTabAt(index)?.select()
            }
            is SingleFragmentActivity -> {

            }
        }
    }
}
