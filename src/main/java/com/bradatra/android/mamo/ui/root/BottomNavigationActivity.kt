/*
 * Hosts the root screen: a toolbar, a non-swipeable pager with one page for each visible
 * configured tab, and a tab strip with custom themed tab views. setupNavigation builds the pager
 * and tabs from ThemeHelper's config. Its tab listener keeps the page, the toolbar scroll
 * behaviour, analytics and tab colors in step on each selection. onCreate runs it first, then sets
 * up the action bar, media volume keys, the signup overlay, the promo dialog and an optional
 * external hook. Results with request code 1000 are passed on to the hosted fragments.
 */
package com.bradatra.android.mamo.ui.root

import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.PorterDuff
import android.media.AudioManager
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
import android.support.design.widget.AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
import android.support.design.widget.AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
import android.support.design.widget.TabLayout
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bradatra.android.mamo.NavigationTabsProvider
import com.bradatra.android.mamo.common.BaseCastActivity
import com.bradatra.android.mamo.common.analytics2.MenuTracker
import com.bradatra.android.mamo.common.config.ThemeHelper
import com.bradatra.android.mamo.common.extensions.loadImage
import com.bradatra.android.mamo.common.preferences.AppPreferences
import com.bradatra.android.mamo.common.navigation.hasChromecast
import com.bradatra.android.mamo.common.navigation.toFragment
import com.bradatra.android.mamo.common.navigation.visibleTabs
import com.bradatra.android.mamo.databinding.TabItemBaseBinding
import com.bradatra.android.mamo.ui.contentlist.ContentListFragment
import com.bradatra.android.mamo.ui.epg.EpgFragment
import com.bradatra.android.mamo.ui.iap.SettingsFragment
import com.bradatra.android.mamo.ui.root.tabs.TabPagerAdapter
import com.bradatra.android.mamo.ui.views.NotScrollableViewPager
import com.bradatra.android.mamo.ui.views.PromoBannerDialog
import com.bradatra.android.mamo.ui.views.SignupOverlayPromptLayout
import com.bradatra.aliceoid.R

class BottomNavigationActivity : BaseCastActivity() {
    /**
     * Selected tabs take the theme's accent color on icon and title, and others take the inactive
     * color. The icon filter uses setColorFilter's default mode when selected and SRC_IN
     * otherwise.
     */
    private fun updateTabStyle(tabView: View, selected: Boolean) = with(tabView) {
        if (selected) {
            findViewById<ImageView>(R.id.tabIconIv).setColorFilter(ThemeHelper.getTheme(this@BottomNavigationActivity).accentColor)
            findViewById<TextView>(R.id.tabTitleTv).setTextColor(ThemeHelper.getTheme(this@BottomNavigationActivity).accentColor)
        } else {
            findViewById<ImageView>(R.id.tabIconIv).setColorFilter(
                ThemeHelper.getTheme(this@BottomNavigationActivity).inactiveColor,
                PorterDuff.Mode.SRC_IN
            )
            findViewById<TextView>(R.id.tabTitleTv).setTextColor(ThemeHelper.getTheme(this@BottomNavigationActivity).inactiveColor)
        }
    }

    override fun isCastFeatureEnabled(): Boolean {
        // Casting needs both the Chromecast config flag and a stored session; the infix `and`
        // evaluates both sides.
        return ThemeHelper.getConfig(this).hasChromecast() and AppPreferences.instance.hasSession(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_bottom_navigation)

        setupNavigation()

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Makes the hardware volume keys adjust media volume while this screen is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC

        findViewById<SignupOverlayPromptLayout>(R.id.signUpOverlay).apply {
            updateVisibility()
        }

        PromoBannerDialog(this).showPromoIfNeeded()

        // Lets outside code act on the finished activity; nothing happens when no hook is set.
        NavigationTabsProvider.onActivityCreated?.invoke(this)
    }

    /**
     * A scrollable toolbar hides on scroll up, returns on any scroll down and snaps fully open or
     * closed, while 0 pins it in place. The cast requires the toolbar to be a direct child of an
     * AppBarLayout.
     */
    private fun applyScrollFlags(scrollable: Boolean) {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        (toolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = if (scrollable) {
            SCROLL_FLAG_SCROLL or SCROLL_FLAG_ENTER_ALWAYS or SCROLL_FLAG_SNAP
        } else {
            0
        }
    }

    private fun setupNavigation() {
        val defaultPosition = ThemeHelper.getConfig(this).features.navigation.defaultIndex
        val tabs = ThemeHelper.getConfig(this).visibleTabs()
        val viewPager = findViewById<NotScrollableViewPager>(R.id.viewPager)
        val tabsPagerAdapter = TabPagerAdapter(viewPager.context, supportFragmentManager, tabs)
        val currentPosition = tabsPagerAdapter.resolvePosition(viewPager.currentItem)
        // The larger of the pager's resolved position and the configured default picks the initial
        // toolbar behaviour; for example, current 0 and default 2 use tab 2.
        val selectedPosition = Math.max(currentPosition, defaultPosition)
        applyScrollFlags(tabs[selectedPosition].toFragment().isSelectable)

        // Keeps the page of every tab alive instead of recreating it when it is scrolled away.
        viewPager.setOffscreenPageLimit(tabs.size)
        viewPager.adapter = tabsPagerAdapter

        findViewById<ImageView>(R.id.toolbarBrandLogo).apply {
            loadImage(ThemeHelper.getConfig(context).brand.headerLogo.png, false)
        }

        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        tabLayout.setupWithViewPager(findViewById<NotScrollableViewPager>(R.id.viewPager))

        // Tabs exist only after setupWithViewPager, so custom views are attached afterwards,
        // matched by the same index as in tabs.
        tabs.forEachIndexed { index, _ ->
            tabLayout.getTabAt(index)?.customView = createTabView(index)
        }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val pagerFragment = tabs[tab.position].toFragment()
                when (pagerFragment) {
                    is ContentListFragment.FragmentFactory -> MenuTracker.instance.trackStartPageSelected()
                    is EpgFragment.Companion -> MenuTracker.instance.trackEpgSelected()
                    is SettingsFragment.Companion -> MenuTracker.instance.trackSettingsSelected()
                }

                // Read before setCurrentItem below, so this is still the page being left. If the
                // two pages differ in isSelectable, the app bar is shown fully, without animation,
                // before the scroll flags change.
                val currentPagerFragment = tabs[findViewById<NotScrollableViewPager>(R.id.viewPager).currentItem].toFragment()
                if (currentPagerFragment.isSelectable != pagerFragment.isSelectable) {
                    findViewById<AppBarLayout>(R.id.appBarLayout).setExpanded(true, false)
                }
                applyScrollFlags(pagerFragment.isSelectable)

                findViewById<NotScrollableViewPager>(R.id.viewPager).setCurrentItem(tab.position, false)
                updateTabStyle(tab.customView as View, true)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabStyle(tab.customView as View, false)
            }
        })

        // Done after the listener is attached, so selecting a tab other than the current one runs
        // onTabSelected and onTabUnselected. For example, a default of 2 restyles tab 0 as
        // inactive and shows page 2. If the default tab is already selected, only the empty
        // onTabReselected runs, and an index with no tab does nothing.
        tabLayout.getTabAt(defaultPosition)?.select()
    }

    private fun createTabView(position: Int): View {
        val inflater = LayoutInflater.from(this)
        // Inflated against the tab layout for its layout params but not attached to it; the cast
        // requires this layout's binding to be TabItemBaseBinding.
        val binding: ViewDataBinding = DataBindingUtil.inflate(inflater, R.layout.tab_root_navigation, findViewById<TabLayout>(R.id.tabLayout), false)
        val view = (binding as TabItemBaseBinding).root
        // Looks the tab up again from config, so position must match the list used in
        // setupNavigation.
        val menuItem = ThemeHelper.getConfig(view.context).visibleTabs()[position]
        view.setBackgroundColor(ThemeHelper.getTheme(this).tabBackgroundColor)
        view.findViewById<TextView>(R.id.tabTitleTv).text = menuItem.title
        view.findViewById<ImageView>(R.id.tabIconIv).loadImage(
            menuItem.iconUrl,
            false
        )

        // Only position 0 starts styled as selected; later selections are restyled by the tab
        // listener.
        updateTabStyle(view, position == 0)
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for this request code are also handed to the hosted fragments
        if (requestCode == 1000) {
            // Only fragments added directly to this activity's manager receive the result, and
            // entries may be null.
            for (fragment in supportFragmentManager.fragments) {
                fragment?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
