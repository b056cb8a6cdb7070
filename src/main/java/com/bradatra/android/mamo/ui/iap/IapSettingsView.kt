/*
 * Shows the signed-in user's subscription packs as a settings section and offers a way to manage
 * them. At construction it inflates its layout, attaches a SettingsPresenter, wires the refresh
 * button and starts a load. A load sends the stored session's user id to the presenter, which
 * answers through showPacks, showEmptyState and setProgressVisible. When there is no session the
 * empty state is shown at once, and detaching from the window stops the presenter.
 */
package com.bradatra.android.mamo.ui.iap

import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.bradatra.aliceoid.R
import com.bradatra.android.mamo.common.extensions.getDataManager
import com.bradatra.android.mamo.common.extensions.getLocalizedString
import com.bradatra.android.mamo.common.extensions.setVisible
import com.bradatra.android.mamo.common.preferences.AppPreferences
import com.bradatra.android.mamo.common.localization.getString
import com.bradatra.android.mamo.common_mobile.viewfactory.ViewFactory
import com.bradatra.android.mamo.databinding.ContentTextBinding
import com.bradatra.android.mamo.extensions.Navigator
import com.bradatra.android.mamo.ui.search.SearchSubscriptionContract
import com.bradatra.api.service.superscription.model.Pack
import kotlinx.android.synthetic.main.layout_settings_section_iap.view.*
import kotlinx.android.synthetic.main.row_package.view.*

class IapSettingsView(context: Context) : FrameLayout(context), SearchSubscriptionContract.SearchResultsView {

    // Called from init before any load, so the lateinit presenter is set before loadSession reads
    // it.
    override fun setPresenter(presenter: SearchSubscriptionContract.SearchQueryListener) {
        this.presenter = presenter
    }

    private lateinit var presenter: SearchSubscriptionContract.SearchQueryListener

    // Lets a view factory build this section; isEnabled keeps the interface's default answer.
    companion object : ViewFactory {

        override fun createView(context: Context): View {
            return IapSettingsView(context)
        }

        override fun isEnabled(): Boolean = ViewFactory.DefaultImpls.isEnabled(this)
    }

    init {
        // Attaching to this view places the layout's children inside it, and the synthetic
        // accessors such as settingsIAPRefreshButton find them there.
        DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context),
            R.layout.layout_settings_section_iap,
            this,
            true
        )

        // Must run before loadSession below, or the presenter access would throw an uninitialized
        // lateinit error.
        setPresenter(SettingsPresenter(this, getDataManager()))
        settingsIAPRefreshButton.setOnClickListener { loadSession() }
        loadSession()
    }

    private fun loadSession() {
        // With no stored session the presenter is never called and only the error message is
        // shown.
        val session = AppPreferences.instance.getSession(context)
        if (session != null) {
            presenter.onQueryChanged(session.userId)
        } else {
            showEmptyState()
        }
    }

    override fun showEmptyState() {
        // Hides the spinner and all pack and manage views, leaving only the error message visible.
        setProgressVisible(false)
        settingsIapErrorMessageTv.setVisible(true)
        settingsIapPlaceholderIv.setVisible(false)
        inAppPurchasePackagesLayout.setVisible(false)
        settingsIapManagePackagesLayout.setVisible(false)
    }

    override fun showPacks(packs: List<Pack>, status: String, externalBilling: String) {
        settingsIapPlaceholderIv.setVisible(false)
        settingsIapErrorMessageTv.setVisible(false)

        inAppPurchasePackagesLayout.setVisible(true)
        settingsIapManagePackagesLayout.setVisible(true)

        // Clearing old rows first keeps a refresh from duplicating the list of packs.
        inAppPurchasePackagesLayout.removeAllViews()
        for (pack in packs) {
            // Inflated without attaching so the row's root can be cast and filled before addView
            // adds it.
            val binding = DataBindingUtil.inflate<ContentTextBinding>(
                LayoutInflater.from(context),
                R.layout.row_package, inAppPurchasePackagesLayout, false
            )

            val root = binding.root as LinearLayout
            root.packageNameTV.text = pack.getName()
            inAppPurchasePackagesLayout.addView(root)
        }

        when {
            // "NO_SUBSCRIPTION" hides the manage row. Otherwise "GOOGLE" opens the Play Store, any
            // other non-empty value such as "X" shows the formatted name with the icon hidden, and
            // an empty value opens the localized web URL.
            status != "NO_SUBSCRIPTION" -> {

                when {
                    externalBilling == "GOOGLE" -> {
                        settingsIapManagePackagesTv.text =
                            getString(context, R.string.settings_action_iap_manage_in_play)
                        settingsIapManagePackagesLayout.setOnClickListener { Navigator.openPlayStore(context) }
                    }
                    externalBilling.isNotEmpty() -> {
                        settingsIapManagePackagesTv.text = if (externalBilling.isNotEmpty()) {
                            String.format(
                                getString(context, R.string.settings_action_iap_manage_other),
                                externalBilling
                            )
                        } else {
                            getString(context, R.string.settings_action_iap_manage_external_billing_unknown)
                        }
                        settingsIapManagePackagesIv.setVisible(false)
                    }
                    else -> {
                        settingsIapManagePackagesTv.text =
                            getString(context, R.string.settings_action_iap_manage_on_web)

                        settingsIapManagePackagesLayout.setOnClickListener {
                            Navigator.openWebPage(
                                context,
                                getLocalizedString(R.string.iap_manage_subscription_url)
                            )
                        }
                    }
                }
            }
            else -> settingsIapManagePackagesLayout.setVisible(false)
        }

        // Alpha is set to 0 instantly and then animated to 1 over 500 ms, so the new content fades
        // in.
        inAppPurchasePackagesLayout.animate().alpha(0f).setDuration(0).start()
        settingsIapManagePackagesLayout.animate().alpha(0f).setDuration(0).start()
        inAppPurchasePackagesLayout.animate().alpha(1f).setDuration(500).start()
        settingsIapManagePackagesLayout.animate().alpha(1f).setDuration(500).start()
    }

    override fun setProgressVisible(visible: Boolean) {
        settingsIapLoadingPb.setVisible(visible)
        // INVISIBLE keeps the button's space in the layout, so the row does not shift while the
        // spinner shows.
        settingsIAPRefreshButton.visibility =
            if (visible) View.INVISIBLE else View.VISIBLE
    }

    override fun onDetachedFromWindow() {
        // Stopping the presenter when the view leaves the window ends its work for this view
        // before the superclass cleanup runs.
        presenter.onStop()
        super.onDetachedFromWindow()
    }
}
