/*
 * Drives live-channel playback: it loads the channel list used for zapping, follows the playback
 * clock to tell which broadcast is on air, and refreshes the player metadata when that broadcast
 * changes. Once playback starts, a PeriodicRunner calls onConnecting, which looks up the broadcast
 * at the current position in currentChannel.broadcasts. On a miss, fetchBroadcasts requests the
 * schedule for that moment and applyBroadcasts merges it back. The broadcastsFresh flag gates this
 * polling: it is cleared while a fetch is pending or after a failure, and refreshRunnable sets it
 * again a minute later.
 */
package com.bradatra.android.mamo.ui.player.presenter

import android.os.Handler
import com.bradatra.android.common.rx.EventBus
import com.bradatra.android.common.rx.PeriodicRunner
import com.bradatra.android.common.rx.RxBus
import com.bradatra.android.common.rx.addTo
import com.bradatra.android.common.rx.observe
import com.bradatra.android.common.trace.logDebug
import com.bradatra.android.mamo.api.DataManager
import com.bradatra.android.mamo.api.model.Broadcast
import com.bradatra.android.mamo.api.model.Channel
import com.bradatra.android.mamo.api.model.UserChannelsConnection
import com.bradatra.android.mamo.api.model.ViewableConnection
import com.bradatra.android.mamo.api.model.ViewableInterface
import com.bradatra.android.mamo.common.config.DateTimeUtils
import com.bradatra.android.mamo.common.extensions.hasNoBroadcast
import com.bradatra.android.mamo.common.extensions.logError
import com.bradatra.android.mamo.ui.player.PlayerContract
import com.bradatra.android.mamo.ui.player.PlayerProperties
import com.bradatra.android.mamo.ui.player.event.ChannelChangeEvent
import com.bradatra.android.mamo.ui.player.event.ExitPipEvent
import com.bradatra.android.mamo.ui.player.metadata.PlayerMetadata
import com.bradatra.android.mamo.ui.player.metadata.PlayerMetadataFactory
import com.bradatra.android.mamo.ui.player.orientation.BroadcastFinder
import com.bradatra.android.mamo.ui.player.orientation.ViewableType
import com.bradatra.api.service.preflight.model.PreFlightResponse
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ChannelPresenter(
    properties: PlayerProperties,
    private val playerView: PlayerContract.View,
    dataManager: DataManager,
    private val handler: Handler
) : BasePlayerPresenter(properties, playerView, dataManager) {

    /**
     * Created in playbackStarted; playbackStopped and onStop cancel it and null it so that a later
     * start creates a fresh one.
     */
    private var timer: PeriodicRunner? = null
    /**
     * Holds only the entitlement request; fetchEntitlement cancels the previous request before
     * replacing it, and onStop cancels it.
     */
    private var subscription: Subscription? = null

    /**
     * Cleared by onPreFlightLoaded and set once a broadcast is found, so the first broadcast after
     * preflight skips the entitlement check while later changes trigger it.
     */
    private var metadataShown: Boolean = false
    /**
     * Keeps onStreaming from posting refreshRunnable a second time while one is pending; the
     * runnable clears it.
     */
    private var refetchScheduled: Boolean = false
    private lateinit var currentChannel: Channel
    // Allows the broadcasts to be fetched again after a failed attempt
    private val refreshRunnable = Runnable {
        broadcastsFresh = true
        refetchScheduled = false
    }
    private var channels: List<Channel> = listOf()

    /**
     * While false, timer ticks do nothing.
     */
    private var broadcastsFresh = true
    /**
     * Id of the broadcast whose metadata is shown; onConnecting acts only when the broadcast it
     * finds has a different id.
     */
    private var currentBroadcastId = ""

    override fun onStart() {
        super.onStart()
        loadViewable()

        // Channel change events posted anywhere on the bus switch this presenter's channel; addTo
        // ties the subscription to the presenter.
        val subscription = RxBus.observe<ChannelChangeEvent>().subscribe {
            switchChannel(it.channel)
        }

        subscription.addTo(this)
    }

    override fun onStop() {
        timer?.cancel()
        timer = null
        subscription?.unsubscribe()
        handler.removeCallbacksAndMessages(refreshRunnable)
        super.onStop()
    }

    override fun onMetadataBound(metadata: PlayerMetadata) {
        // With live unavailable the view only locks orientation; with a Chromecast connected,
        // nothing is loaded locally and the view goes fullscreen.
        if (metadata.liveMetadata.liveAvailable) {
            if (playerView.isChromecastConnected()) {
                playerView.enterFullscreen()
            } else {
                loadPlayable(metadata.playableId)
            }
        } else {
            playerView.lockOrientation()
        }
    }

    override fun playbackStarted() {
        // Each playback start reopens the polling gate, even while a refetch delay is pending.
        broadcastsFresh = true
        // Only one timer exists at a time, so repeated starts reuse the running one.
        if (timer == null) {
            timer = PeriodicRunner(handler) {
                if (broadcastsFresh) {
                    onConnecting()
                }
            }
            timer?.start(1, 0)
        }
    }

    override fun playbackStopped() {
        timer?.cancel()
        timer = null
    }

    override fun overlayRecreated() {
        // currentChannel is lateinit, so reading it before bindViewable or switchChannel has set
        // it would throw.
        if (::currentChannel.isInitialized) {
            playerView.showChannels(channels, currentChannel)
        }
    }

    override fun onPreFlightLoaded(preFlightResponse: PreFlightResponse) {
        metadataShown = false
        super.onPreFlightLoaded(preFlightResponse)
    }

    override fun bindViewable(viewable: ViewableInterface) {
        // Only a Channel for which hasNoBroadcast holds loads the zap list; other viewables bind
        // nothing here.
        if (viewable is Channel && viewable.hasNoBroadcast()) {
            fetchZapChannels(viewable)
        }
    }

    private fun onConnecting() {
        if (playerView.getPlaybackPosition() > 0) {
            // The position is in milliseconds and the finder takes seconds, e.g. 5430500 ms
            // becomes 5430 s because integer division drops the remainder.
            val playbackPositionInSeconds = playerView.getPlaybackPosition() / 1000
            val broadcast = BroadcastFinder.INSTANCE.findBroadcastAt(
                playbackPositionInSeconds, currentChannel.broadcasts)

            // A null broadcast never equals the stored id, so a miss always leads to a fetch,
            // while a hit with the same id does nothing.
            if (broadcast?.id != currentBroadcastId) {
                if (broadcast != null) {
                    currentBroadcastId = broadcast.id
                    val context = playerView.getContext()
                    // Falls back to generic live-channel metadata when no broadcast-specific
                    // metadata can be built.
                    updateMetadata(PlayerMetadataFactory.INSTANCE.channelMetadata(context, currentChannel, broadcast) ?: PlayerMetadataFactory.INSTANCE.channelMetadataOf(ViewableType.LIVE_CHANNEL, currentChannel))

                    if (metadataShown) {
                        fetchEntitlement(currentBroadcastId)
                    }
                    metadataShown = true
                    logDebug(this, "updateCurrentProgram: broadcast changed: ${broadcast.title}")
                } else {
                    // The loaded schedule does not cover this moment, so the schedule for this
                    // playback time is requested.
                    fetchBroadcasts(currentChannel.playable.id, playerView.getPlaybackPosition())
                }
            }
        }
    }

    /**
     * Errors go to onConnected, which logs, pauses polling for a minute and shows generic channel
     * metadata.
     */
    private fun fetchBroadcasts(channelId: String, timestamp: Long) {
        logDebug(this, "fetchBroadcasts: trying to fetch broadcasts for timestamp: $timestamp")
        if (timestamp != 0L) {
            // Pauses polling so that ticks do not start duplicate requests while this one is in
            // flight.
            broadcastsFresh = false
            subscriptions.add(
                dataManager.metaDataService.getViewable(channelId, DateTimeUtils.formatTimestamp(timestamp))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe ({
                        // Only a Channel result is applied.
                        if (it is Channel) {
                            applyBroadcasts(it.broadcasts)
                        }
                    },
                        { onConnected() })
            )
        }
    }

    private fun applyBroadcasts(broadcasts: List<Broadcast>) {
        // The fetched list is checked for the current position before merging, so a schedule that
        // still misses it counts as a failure.
        val nextBroadcast = BroadcastFinder.INSTANCE.findBroadcastAt(playerView.getPlaybackPosition() / 1000, broadcasts)

        if (nextBroadcast != null) {
            broadcastsFresh = true
            // Broadcasts are appended, not replaced, and onConnecting then runs at once instead of
            // waiting for the next tick.
            currentChannel.broadcasts?.addAll(broadcasts)
            onConnecting()
        } else {
            onConnected()
        }
    }

    private fun fetchZapChannels(channel: Channel) {
        currentChannel = channel

        // Without collectionId the user's zap channels are used; with one, the collection's edges
        // are filtered to Channel nodes, and both paths emit a single list.
        val zapChannels = if (properties.collectionId == null) {
            dataManager.metaDataService.getZapChannels()
                .flatMapIterable(UserChannelsConnection::getEdges)
                .map { it.node }
                .toList()
        } else {
            dataManager.metaDataService
                .getZapChannelsCollection(properties.collectionId!!)
                .flatMapIterable(ViewableConnection::getEdges)
                .filter { it.node is Channel }
                .map { it.node as Channel }
                .toList()
        }

        subscriptions.add(
            zapChannels
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setZapChannels(it.filterNotNull())
                },
                {
                    // A failure is only logged, and the channel list shown stays as it was.
                    logError(this, it.message ?: "")
                })
        )
    }

    private fun setZapChannels(channels: List<Channel>) {
        this.channels = channels
        playerView.showChannels(this.channels, currentChannel)
    }

    private fun fetchEntitlement(channelId: String) {
        // Cancelling first means only the latest entitlement request can deliver a result.
        subscription?.unsubscribe()
        this.subscription = dataManager.entitlementService.fetchEntitlementRx(channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (
                {
                        // Any successful response, whatever its value, shows the dialog; errors go
                        // to handleError.
                        _ -> onDisconnected()
                },
                {
                    handleError(it)
                })
    }

    private fun onStreaming() {
        broadcastsFresh = false
        if (!refetchScheduled) {
            // After a failure, polling resumes 60000 ms later when refreshRunnable sets
            // broadcastsFresh again.
            handler.postDelayed(refreshRunnable, TimeUnit.MINUTES.toMillis(1))
            refetchScheduled = true
        }
    }

    private fun onConnected() {
        logError(this, "failedToFetchBroadcasts")
        onStreaming()
        updateMetadata(PlayerMetadataFactory.INSTANCE.channelMetadataOf(ViewableType.LIVE_CHANNEL, currentChannel))
        // Besides the metadata fallback, an ExitPipEvent is registered on the EventBus.
        EventBus.register(ExitPipEvent())
    }

    private fun onDisconnected() {
        playerView.showDialog()
    }

    fun switchChannel(nextChannel: Channel) {
        // The new channel becomes current before the base class builds and binds its metadata.
        currentChannel = nextChannel
        createMetadataAndBind(currentChannel)
    }

    companion object
}
