/*
 * Hosts one partner tab's fragment under a themed toolbar. A root instance shows the first visible
 * tab, and a non-root instance shows the last one. A root instance also shows a navigation icon
 * that launches a non-root copy of this activity, so the flag in the launch intent decides both
 * the icon and the tab. Whether the chosen tab's factory is a selectable TabFactory decides both
 * how the toolbar scrolls and whether the fragment container gets a bottom margin equal to the app
 * bar height. Once set up, the activity passes itself to NavigationTabsProvider's optional
 * callback.
 */
package com.bradatra.android.mamo.ui.root

import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.Toolbar
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import com.bradatra.android.mamo.NavigationTabsProvider
import com.bradatra.android.mamo.ViewIds
import com.bradatra.android.mamo.common.BaseCastActivity
import com.bradatra.android.mamo.common.config.ThemeHelper
import com.bradatra.android.mamo.common.extensions.loadImage
import com.bradatra.android.mamo.common.extensions.setVisible
import com.bradatra.android.mamo.common.preferences.AppPreferences
import com.bradatra.android.mamo.common.navigation.toFragment
import com.bradatra.android.mamo.common.navigation.visibleTabs
import com.bradatra.android.mamo.common.navigation.hasChromecast
import com.bradatra.android.mamo.ui.views.SignupOverlayPromptLayout
import com.bradatra.aliceoid.R

class SingleFragmentActivity : BaseCastActivity() {
    companion object {
        private const val KEY_IS_ROOT_ACTIVITY = "is_root_activity"
    }

    override fun isCastFeatureEnabled(): Boolean {
        // Casting is offered only when the partner config allows Chromecast and preferences report
        // a session; the infix `and` runs both checks every time.
        return ThemeHelper.getPartnerConfig(this).hasChromecast() and AppPreferences.instance.hasSession(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_single_fragment)

        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val intent = intent
        // An intent without this extra, such as a first launch, counts as root; the icon's click
        // listener below sets it to false.
        val isRootActivity =
            if (intent.extras != null && intent.extras!!.containsKey(KEY_IS_ROOT_ACTIVITY))
                intent.extras!!.getBoolean(KEY_IS_ROOT_ACTIVITY)
            else
                true

        findViewById<ImageView>(ViewIds.toolbarNavigationIcon).apply {
            setVisible(isRootActivity)
            // Each click stacks a new non-root instance on top of this one without finishing it.
            setOnClickListener {
                val intent = Intent(this@SingleFragmentActivity, SingleFragmentActivity::class.java)
                intent.putExtra(KEY_IS_ROOT_ACTIVITY, false)
                startActivity(intent)
            }

            val theme = ThemeHelper.getTheme(this@SingleFragmentActivity)
            setColorFilter(theme.primaryColor)

            // The icon shows the last visible tab, which is the tab the launched non-root instance
            // opens; last() throws if no tab is visible.
            loadImage(ThemeHelper.getPartnerConfig(this@SingleFragmentActivity).visibleTabs().last().iconUrl, false)
        }

        findViewById<ImageView>(ViewIds.toolbarBrandLogo).apply {
            loadImage(ThemeHelper.getPartnerConfig(context).brand.headerLogo.png, false)
        }

        // Example: with visible tabs A, B and C, a root instance shows A and the copy started from
        // its icon shows C.
        val selectedTab = if (isRootActivity)
            ThemeHelper.getPartnerConfig(this).visibleTabs().first()
        else
            ThemeHelper.getPartnerConfig(this).visibleTabs().last()

        // A fragment is built on every create, even on restore, though it is only added when
        // there is no saved state.
        val fragment = selectedTab.toFragment().createFragment(selectedTab)

        // On restore the fragment manager already holds the earlier fragment, and replacing it
        // again would discard that fragment's state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainerLayout, fragment)
                .commit()
        }

        // Factories that are not a TabFactory count as not selectable.
        val isTabSelectable = (selectedTab.toFragment() as? TabFactory)?.isSelectable ?: false

        val toolbar = findViewById<Toolbar>(ViewIds.toolbar)
        (toolbar.layoutParams as AppBarLayout.LayoutParams).scrollFlags = if (isTabSelectable) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
        } else {
            0
        }

        findViewById<AppBarLayout>(ViewIds.appBarLayout)
            .viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val fragmentContainerLayout = findViewById<FrameLayout>(ViewIds.fragmentContainerLayout)
                    val layoutParams = fragmentContainerLayout.layoutParams as CoordinatorLayout.LayoutParams
                    // A fixed toolbar gives the container a bottom margin equal to the app bar
                    // height, for example 56 px for a 56 px bar; a scrolling toolbar gives 0.
                    val height = if (isTabSelectable)
                        0
                    else
                        findViewById<AppBarLayout>(ViewIds.appBarLayout).height
                    layoutParams.bottomMargin = height
                }
            })

        findViewById<SignupOverlayPromptLayout>(ViewIds.signUpOverlay).updateVisibility()

        // The callback is nullable, so nothing runs when it has not been set.
        NavigationTabsProvider.onActivityCreated?.invoke(this)
    }

}
