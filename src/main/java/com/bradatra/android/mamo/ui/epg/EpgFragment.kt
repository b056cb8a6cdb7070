/*
 * Hosts the programme guide view `epg` and wires it to an EpgPresenter, which the fragment drives
 * by timestamp through addChannel, removeChannel and toggleChannel, and which answers through the
 * UserChannelsView methods. onViewCreated creates and starts the presenter, hooks up broadcast and
 * channel clicks and the floating menu's date-picker and go-live items, and either restores saved
 * state or makes a first request for the current time. A single toast view is shared by a loading
 * message and an error message with a retry button. The two flags record which message is up, so
 * neither path hides the toast while the other still needs it.
 */
package com.bradatra.android.mamo.ui.epg

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bradatra.aliceoid.R
import com.bradatra.android.common.trace.log
import com.bradatra.android.mamo.api.model.Broadcast
import com.bradatra.android.mamo.api.model.Channel
import com.bradatra.android.mamo.api.model.TabItem
import com.bradatra.android.mamo.api.model.UserChannelsConnection
import com.bradatra.android.mamo.api.model.ViewableInterface
import com.bradatra.android.mamo.channels.EpgPresenter
import com.bradatra.android.mamo.channels.UserChannelsContract.UserChannelsPresenter
import com.bradatra.android.mamo.channels.UserChannelsContract.UserChannelsView
import com.bradatra.android.mamo.common.ActivityAwareFragment
import com.bradatra.android.mamo.common.BaseCastActivity
import com.bradatra.android.mamo.common.analytics2.EpgTracker
import com.bradatra.android.mamo.common.config.DateTimeUtils
import com.bradatra.android.mamo.common.extensions.dataManager
import com.bradatra.android.mamo.common.extensions.isInCatchupWindow
import com.bradatra.android.mamo.common.extensions.isOnNow
import com.bradatra.android.mamo.common.extensions.nowSeconds
import com.bradatra.android.mamo.common.extensions.safeContext
import com.bradatra.android.mamo.common.extensions.setVisible
import com.bradatra.android.mamo.common.localization.fragmentString
import com.bradatra.android.mamo.databinding.EpgFragmentBinding
import com.bradatra.android.mamo.extensions.Navigator
import com.bradatra.android.mamo.ui.epg.datepicker.DateAdapter
import com.bradatra.android.mamo.ui.epg.datepicker.DatePickerPopup
import com.bradatra.android.mamo.ui.epg.datepicker.IntroductoryOverlay
import com.bradatra.android.mamo.ui.epg.touch.EpgClickListener
import com.bradatra.android.mamo.ui.player.PlayerProperties
import com.bradatra.android.mamo.ui.player.orientation.ViewableType
import com.bradatra.android.mamo.ui.root.TabFactory
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity
import com.bradatra.android.mamo.ui.views.actionsmenu.FabActionItem
import kotlinx.android.synthetic.main.fragment_epg.*
import java.util.concurrent.TimeUnit

class EpgFragment : ActivityAwareFragment(), UserChannelsView {

    /**
     * Builds a fresh EpgFragment for every tab item, ignoring the item's contents, and leaves
     * selectability to the TabFactory defaults.
     */
    companion object : TabFactory {
        override fun createFragment(tabItem: TabItem): Fragment = EpgFragment()
        override fun isSelectable(): Boolean = TabFactory.TabFactoryDefaults.isSelectable(this)
    }

    /**
     * Returns the epg_load_days_back integer, the same resource the date picker uses for the
     * number of days before today.
     */
    override fun getChannelCount(): Int = resources.getInteger(R.integer.epg_load_days_back)

    private lateinit var presenter: UserChannelsPresenter

    /**
     * Null unless IntroductoryOverlay.shouldShow allowed it and a host activity existed, and reset
     * to null by its dismiss listener, so every use goes through a safe call.
     */
    private var datePicker: IntroductoryOverlay? = null

    /**
     * Set by showDatePickerWhenReady when the fragment was not yet added or visible;
     * setUserVisibleHint reads it.
     */
    private var pendingDatePickerShow = false

    /**
     * True while the loading message is up; updateLoadErrorToast hides the shared toast only when
     * this is false.
     */
    private var loadingToastShown = false

    /**
     * True while the error message is up; dispatchActivity hides the shared toast only when this
     * is false.
     */
    private var errorToastShown = false

    /**
     * Fade duration in milliseconds, used both for showing and for hiding the toast.
     */
    private val toastFadeDuration: Long = 250

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<EpgFragmentBinding>(inflater, R.layout.fragment_epg, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must exist before the listeners below, which all call into it, and before
        // the saved-state branch restores it.
        presenter = EpgPresenter(this, dataManager)
        presenter.onStart()
        // The guide reports each new day in seconds; onNewDay converts it to milliseconds for the
        // presenter.
        epg.setNewDayInView { this.onNewDay(it) }
        epgRequestView.setOnRetryClickListener {
            EpgTracker.instance.trackRetryClicked()
            presenter.addChannel(System.currentTimeMillis())
        }
        epgRequestView.setContentLayout(epg)

        epg.setEpgClickListener(object : EpgClickListener {
            override fun onBroadcastClick(channelPosition: Int, broadcast: Broadcast) {
                log(this, "clicked broadcast : ${broadcast.title} channel: $channelPosition")
                // A broadcast that is on now opens its channel live, and any other broadcast opens
                // as catch-up. In both cases the click is tracked along with whether playback was
                // actually opened.
                if (broadcast.isOnNow) {
                    // Clicks that arrive before the presenter has channels are ignored;
                    // channelPosition indexes the connection's edges.
                    val connection = presenter.userChannels ?: return
                    val channel = connection.edges[channelPosition].node
                    if (broadcast.isLiveAvailable) {
                        openPlayer(channel, PlayerProperties(
                                ViewableType.Companion.fromViewable(channel), channel.bradatraId, null, null))
                    }
                    EpgTracker.instance.trackBroadcastToggled(
                            channel.bradatraId,
                            channel.bradatraId, null, broadcast.isLiveAvailable)
                } else {
                    val connection = presenter.userChannels ?: return
                    val channel = connection.edges[channelPosition].node
                    if (broadcast.isInCatchupWindow) {
                        openPlayer(channel,
                                PlayerProperties(ViewableType.BROADCAST, channel.bradatraId, broadcast.id, null))
                    }
                    EpgTracker.instance.trackBroadcastToggled(channel.bradatraId,
                            channel.bradatraId, broadcast.id, broadcast.isInCatchupWindow)
                }
            }

            override fun onChannelClick(channelPosition: Int, epgChannel: Channel) {
                log(this, "clicked channel : ${epgChannel.title} channel: $channelPosition")
                EpgTracker.instance.trackChannelLogoClicked(epgChannel.bradatraId, epgChannel.bradatraId, null)
                openViewable(epgChannel)
            }
        })
        epgFloatingActionsMenu.setPopupHolderLayout(epgHolderLayout)

        epgFloatingActionsMenu.addItem(FabActionItem(
                safeContext,
                R.string.epg_date_picker_title,
                R.drawable.ic_calendar) {
            EpgTracker.instance.trackDatePickerClicked()
            val daysBack = resources.getInteger(R.integer.epg_load_days_back)
            val daysForward = resources.getInteger(R.integer.epg_load_days_forward)
            // Whole days (86400 seconds each) between the current scroll position and now
            val position = Math
                    .round((epg.timeFromCurrentPosition - nowSeconds()).toFloat() / 86400)
            // Worked example: with 7 days back and the guide scrolled two days ahead, position is
            // round(172800 / 86400) = 2 and offset is 9.
            val offset = daysBack + position

            // One entry per day, 86400000 milliseconds apart
            val dates = (0..daysForward + daysBack)
                    .map { System.currentTimeMillis() + (it - daysBack) * 86400000 }

            // The range is inclusive, so 7 days back and 7 forward give 15 dates, with index i
            // holding now + (i − daysBack) days; offset 9 therefore selects now + 2 days.
            val adapter = DateAdapter(dates, { date ->
                epgFloatingActionsMenu.collapse()
                with(epg) {
                    // Scrolls to half of EpgView.visibleDuration before the chosen date, at
                    // vertical position 0; invalidate then redraws the guide.
                    scrollToTime(date - EpgView.Companion.visibleDuration / 2, 0, true)
                    invalidate()
                }
            }, offset)

            DatePickerPopup(epgFloatingActionsMenu.menuButton, adapter, offset).show()
        })

        epgFloatingActionsMenu.addItem(FabActionItem(
                safeContext,
                R.string.epg_date_picker_live,
                R.drawable.ic_go_live
        ) {
            EpgTracker.instance.trackLiveClicked()
            epg.scrollToNow(true)
            epgFloatingActionsMenu.collapse()
        })

        epgFloatingActionsMenu.interceptingLayout = epgTouchInterceptLayout

        // On restore, the presenter's saved channels go straight into the guide. The scroll goes
        // to the saved time and y only when both keys were written by onSaveInstanceState, and to
        // now otherwise.
        if (savedInstanceState != null) {
            presenter.restoreState(savedInstanceState)
            epg.epgData = presenter.userChannels
            epgRequestView.showContent()
            if (savedInstanceState.containsKey("args_epg_time") &&
                    savedInstanceState.containsKey("args_epg_y_position")) {
                val location = savedInstanceState.getLong("args_epg_time")
                val yPosition = savedInstanceState.getInt("args_epg_y_position")
                epg.updateEpg {
                    epg.scrollToTime(location, yPosition, false)
                }
            } else {
                epg.updateEpg {
                    epg.scrollToNow(false)
                }
            }
            // If the restored state held no channels, a new request for the current time is made,
            // just as on a first start.
            if (presenter.userChannels != null) {
                epgFloatingActionsMenu.setVisible(true)
                showDatePickerWhenReady()
            } else {
                presenter.addChannel(System.currentTimeMillis())
            }
        } else {
            presenter.addChannel(System.currentTimeMillis())
        }
        // The overlay is built only when a host activity exists; its dismiss listener clears the
        // field, so later show and remove calls do nothing.
        if (IntroductoryOverlay.Companion.shouldShow(safeContext)) {
            val hostActivity = activity
            if (hostActivity != null) {
                datePicker = IntroductoryOverlay(hostActivity, epgFloatingActionsMenu.menuButton)
            }
            datePicker?.setDismissListener { datePicker = null }
        }
    }

    override fun showChannels(date: String, connection: UserChannelsConnection?) {
        epgRequestView.showContent()
        // Whether the guide already had data decides the path: existing data is refreshed in
        // place, while a first data set scrolls to now once the guide has updated.
        val updateFlag = this.epg.epgData != null
        this.epg.epgData = connection
        if (updateFlag) {
            epg.refresh()
        } else {
            epg.updateEpg {
                epg.scrollToNow(false)
            }
        }
        // The delivered date stops showing as loading, and the toast is then recomputed from the
        // guide's boundaries.
        epg.removeLoadingDay(date)
        dispatchActivity()
        epgFloatingActionsMenu.setVisible(true)
        showDatePickerWhenReady()
    }

    override fun showError(error: Throwable) {
        // Safe calls let this run when the synthetic view lookups return null; the menu is hidden
        // and the overlay removed while the error is shown.
        epgFloatingActionsMenu?.setVisible(false)
        datePicker?.remove()
        epgRequestView?.showErrorFor(error)
    }

    override fun showProgress() {
        epgRequestView.showLoading()
    }

    /**
     * The error itself is unused; updateLoadErrorToast decides from the guide's boundaries whether
     * to offer a retry.
     */
    override fun showRetryError(error: Throwable) {
        updateLoadErrorToast()
    }

    override fun showMessage(date: String) {
        // Marks the date as loading in the guide; showChannels clears the mark with
        // removeLoadingDay.
        epg.addLoadingDay(date)
    }

    override fun showNoChannels() {
        epgFloatingActionsMenu.setVisible(false)
        epgRequestView.showError(
                fragmentString(R.string.epg_empty_title),
                fragmentString(R.string.epg_empty_message),
                ContextCompat.getDrawable(safeContext, R.drawable.epg_no_channels_icon), true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State is saved only while the activity is being recreated for a configuration change. A
        // null activity counts as not changing, so nothing beyond super's state is written.
        if (!(activity?.isChangingConfigurations ?: false)) {
            return
        }
        presenter.saveState(outState)
        // The position keys are written only for a positive time, which is why onViewCreated
        // checks for both keys before using them.
        if (epg.timeFromCurrentPosition > 0) {
            outState.putLong("args_epg_time", epg.timeFromCurrentPosition)
            outState.putInt("args_epg_y_position", epg.scrollY)
        }
    }

    override fun onPause() {
        epgFloatingActionsMenu.collapse()
        datePicker?.remove()
        presenter.onStop()
        super.onPause()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only a request left pending by showDatePickerWhenReady registers the show callback here.
        if (pendingDatePickerShow) {
            (activity as? BaseCastActivity)?.setDismissCallback {
                datePicker?.show()
            }
        }
    }

    /**
     * Example: a day of 86400 seconds reaches the presenter as 86,400,000 ms. The loading toast is
     * refreshed before the error toast, so when both apply, the error text and retry button are
     * what remain on screen.
     */
    private fun onNewDay(day: Long) {
        presenter.removeChannel(TimeUnit.SECONDS.toMillis(day))
        dispatchActivity()
        updateLoadErrorToast()
    }

    private fun openPlayer(viewableInterface: ViewableInterface, args: PlayerProperties) {
        val activity = (activity as? BaseCastActivity)
        // Casts when a Chromecast session is connected, and otherwise starts the local player.
        if (activity != null && activity.isChromecastConnected()) {
            activity.castViewable(viewableInterface, args)
        } else {
            Navigator.startPlayer(safeContext, args)
        }
    }

    /**
     * Open the viewable detail page, do not start player directly
     *
     * @param viewableInterface to show
     */
    private fun openViewable(viewableInterface: ViewableInterface, action: String? = null, originPromotionId: String? = null) {
        startActivity(ViewableViewActivity.intentBuilder.newIntent(
                safeContext,
                viewableInterface.bradatraId,
                action,
                originPromotionId))
    }

    /**
     * Offers a retry for the boundary that findTimeToRetry reports. With none, it clears the error
     * flag and hides the toast only if no loading message is still up.
     */
    private fun updateLoadErrorToast() {
        val retry = findTimeToRetry()
        if (retry != -1L) {
            errorToastShown = true
            showToast(fragmentString(R.string.error_message_general))
            epgLoadingToastPb.visibility = View.GONE
            epgToastRetryBtn.visibility = View.VISIBLE
            // The retry button toggles that time in the presenter and hides the toast, then
            // recomputes the loading message, which may show again at once.
            epgToastRetryBtn.setOnClickListener {
                EpgTracker.instance.trackRetryClickedWithId(retry)
                presenter.toggleChannel(retry)
                errorToastShown = false
                hideToast()
                dispatchActivity()
            }
        } else {
            errorToastShown = false
            if (!loadingToastShown) {
                hideToast()
            }
        }
    }

    /**
     * Checks the lower boundary first and then the upper, returning the first one for which
     * isChannelFavorite holds, or -1 when neither does. For example, lower false and upper true
     * returns upperBoundaryMillis.
     */
    private fun findTimeToRetry(): Long {
        var time = lowerBoundaryMillis
        val upper = upperBoundaryMillis
        if (!presenter.isChannelFavorite(time)) {
            time = when {
                presenter.isChannelFavorite(upper) -> upper
                else -> -1
            }
        }
        return time
    }

    /**
     * Fades alpha to zero without changing visibility; the safe calls make this a no-op when
     * epgToast is null.
     */
    private fun hideToast() = epgToast
            ?.animate()
            ?.alpha(0.0f)
            ?.setDuration(toastFadeDuration)
            ?.start()

    /**
     * The guide's boundaries are in seconds and are converted here, for example 3600 to 3,600,000
     * ms; a null guide view gives 0.
     */
    private val lowerBoundaryMillis
        get() = TimeUnit.SECONDS.toMillis(epg?.timeLowerBoundary ?: 0)

    private val upperBoundaryMillis
        get() = TimeUnit.SECONDS.toMillis(epg?.timeUpperBoundary ?: 0)

    /**
     * Ask for activity show the date picker or mark it pending.
     */
    private fun showDatePickerWhenReady() {
        // Until the fragment is added and its tab shown, the request is only recorded, and
        // setUserVisibleHint shows the picker when the tab comes into view.
        if (isAdded && userVisibleHint) {
            (activity as? BaseCastActivity)?.setDismissCallback {
                datePicker?.show()
            }
        } else {
            pendingDatePickerShow = true
        }
    }

    private fun showToast(message: String) {
        // Visibility is set in the start action, so the view appears as the fade-in begins; the
        // text is set at once.
        epgToast
                .animate()
                .alpha(1.0f)
                .setDuration(toastFadeDuration)
                .withStartAction {
                    epgToast.visibility = View.VISIBLE
                }
                .start()
        epgToastTv.text = message
    }

    /**
     * Shows the loading message with the date of the boundary that findTimeToLoad reports, with
     * the progress bar shown and retry hidden. With none, it hides the toast only if the error
     * message is not up.
     */
    private fun dispatchActivity() {
        val time = findTimeToLoad()
        if (time != 0L) {
            loadingToastShown = true
            val message = String.format(fragmentString(R.string.epg_loading_toast_message),
                    DateTimeUtils.formatDate(time))
            showToast(message)
            epgLoadingToastPb.visibility = View.VISIBLE
            epgToastRetryBtn.visibility = View.GONE
        } else {
            loadingToastShown = false
            if (!errorToastShown) {
                hideToast()
            }
        }
    }

    /**
     * Follows the same order as findTimeToRetry but tests isChannelAdded, and returns 0 rather
     * than -1 when neither boundary matches.
     */
    private fun findTimeToLoad(): Long {
        var time = lowerBoundaryMillis
        val upper = upperBoundaryMillis
        if (!presenter.isChannelAdded(time)) {
            time = when {
                presenter.isChannelAdded(upper) -> upper
                else -> 0
            }
        }
        return time
    }
}
