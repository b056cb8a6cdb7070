/*
 * Plays ads in a separate video view layered over the inherited content player, and hands control
 * back to content when ads end, are missing or fail to load. Setup or load calls run fetchAds,
 * which requests an ads response for playableId. applyAdsResponse trims the response by viewable
 * type. The first response then looks up the advertising id on an io thread and builds an
 * AdsControllerImpl, while later responses reuse that controller. playPreroll either resumes the
 * controller or falls back to showContentPlayer. onViewCreated must run first, because
 * adsVideoPlayer is created there and most ad methods use it.
 */
package com.bradatra.android.mamo.ui.ads

import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.google.android.exoplayer2.Player
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.bradatra.aliceoid.R
import com.bradatra.android.ads.AdsControllerImpl
import com.bradatra.android.player.api.AdController
import com.bradatra.android.ads.api.AdsController
import com.bradatra.android.player.api.AdPlaybackListener
import com.bradatra.android.player.api.VideoPlayer
import com.bradatra.android.player.view.VideoPlayerView
import com.bradatra.android.common.rx.BradatraSdk
import com.bradatra.android.common.rx.DeviceInfo
import com.bradatra.android.common.logging.Trace
import com.bradatra.android.common.logging.isReady
import com.bradatra.android.mamo.common.audio.VolumeObserver
import com.bradatra.android.mamo.common.extensions.setVisible
import com.bradatra.android.mamo.common.extensions.strictContext
import com.bradatra.android.mamo.common.localization.getFragmentString
import com.bradatra.android.mamo.common.localization.getString
import com.bradatra.android.mamo.extensions.isLandscape
import com.bradatra.android.mamo.extensions.openWebPage
import com.bradatra.android.mamo.ui.player.PlayerFragment
import com.bradatra.android.mamo.ui.player.metadata.PlayerMetadata
import com.bradatra.android.mamo.ui.player.orientation.ViewableType
import com.bradatra.android.player2.BradatraPlayerView
import com.bradatra.android.ads.vast.model.Ad
import com.bradatra.android.vast.model.AdRequest
import com.bradatra.api.base.request.ApiRequest
import com.bradatra.api.service.ads.model.AdsResponse
import com.bradatra.api.service.preflight.model.PreFlightResponse
import rx.Observable
import kotlinx.android.synthetic.main.fragment_ads_player.*
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.Callable

class AdsPlayerFragment : PlayerFragment(), AdController, AdsView.Controls {

    /**
     * Resolved lazily through strictContext, so the system service is not looked up until the
     * first VolumeObserver is built.
     */
    private val audioManager by lazy { strictContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager }

    private var audioController: VolumeObserver? = null

    private var adsCallback: AdPlaybackListener? = null

    /**
     * -1 means no reading yet, and it matches neither mute branch in applyVolume, so no mute
     * change is reported until a real volume is stored.
     */
    private var lastVolume: Int = -1

    private var adsSubscription: Subscription? = null

    private var onAdsFinished: (() -> Unit)? = null

    private var adsController: AdsController? = null

    private var adsTracker: AdsPresenter? = null

    private var adsRequest: ApiRequest<AdsResponse>? = null

    private var adsResponse: AdsResponse? = null

    /**
     * Assigned in onViewCreated, so any call that reaches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adsVideoPlayer: VideoPlayerView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (contentPlayer as BradatraPlayerView).apply {
            visibility = View.GONE
            surfaceView.setZOrderMediaOverlay(false)
        }

        // Built here but not attached; showAdsPlayer inserts it into adsPlayerHolder only when an
        // ad is loaded.
        adsVideoPlayer = VideoPlayerView(context)
            .apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    .apply { gravity = Gravity.CENTER }
                setZOrderMediaOverlay(true)
                addListener(playerListener)
            }
    }

    override fun addListener(callback: AdPlaybackListener) {
        // Each call replaces the callback and builds a new AdsPresenter subscribed to the ad
        // player's events.
        this.adsCallback = callback
        adsTracker = AdsPresenter(this, callback)
            .apply {
                adsVideoPlayer.addListener(this)
            }
    }

    override fun showAd(ad: Ad) {
        // getIdentifier returns 0 when no mipmap named ic_ads exists, and in that case the partner
        // icon view is hidden.
        val identifier = resources.getIdentifier("ic_ads", "mipmap", strictContext.packageName)
        val hasIcon = identifier != 0
        if (hasIcon) {
            adsOverlayPartnerIconIv.setImageResource(identifier)
        }
        adsOverlayPartnerIconIv.setVisible(hasIcon)

        adsOverlaySkipButton.setVisible(false)

        adsOverlayToggleFullscreenButton.setOnClickListener(
            FullscreenClickListener.instance)

        adsOverlayAdTitleButton.apply {
            text = ad.title
                ?: getString(context, R.string.ads_link_no_title)
            setOnClickListener {
                openAdUrl(ad.clickThroughUrl)
            }
        }

        // Pod position 2 of total 3 shows "2/3"; without pod info the text becomes null and is
        // cleared.
        adsOverlayAdSequenceTv.text = ad.adPodInfo?.let {
            "${it.position}/${it.total}"
        }

        adsOverlayProgressPb.apply {
            progress = 0
            // onTimeout adds 1 per call, so the bar is full after a number of ticks equal to the
            // ad duration.
            max = ad.duration.toInt()
        }
    }

    override fun setupPlayback(
        preFlight: PreFlightResponse,
        metadata: PlayerMetadata,
        loadSubtitles: Boolean
    ) {
        // Subtitles are always off for the base player, and the flag decides only whether ads are
        // fetched; playback stays paused so content does not start before ads.
        super.setupPlayback(preFlight, metadata, false)
        pausePlayback()
        if (loadSubtitles) {
            fetchAds()
        }
    }

    override fun loadAd(playableId: String, adPlaybackFinished: (() -> Unit)?) {
        this.playableId = playableId
        // Runs from showContentPlayer when ads end but the content player is not ready.
        onAdsFinished = adPlaybackFinished

        // Volume changes go to applyVolume, which turns them into mute or unmute events for the ad
        // callback.
        audioController = VolumeObserver(audioManager, strictContext.applicationContext) { applyVolume(it) }

        fetchAds()
    }

    override fun startPlayback(
        playableId: String,
        preflight: PreFlightResponse,
        loadSubtitles: Boolean
    ) {
        super.startPlayback(playableId, preflight, false)
        audioController = VolumeObserver(audioManager, strictContext.applicationContext) { applyVolume(it) }
        contentPlayer.run {
            // Content player states drive ad break triggers through updatePlayerState.
            addStateListener { updatePlayerState(it) }
        }
        if (loadSubtitles) {
            fetchAds()
        }
    }

    override fun loadAd(mediaUrl: String, ad: Ad) {
        Trace.log(this, "playAd")
        // Content is paused and its holder is made INVISIBLE, so it keeps its layout space while
        // the ad view is shown; the spinner stays until playerListener.onPlaying hides it.
        if (contentPlayer.isPlaying) {
            contentPlayer.pause()
        }

        showProgress(true)

        showAdsPlayer()

        contentPlayerHolder.visibility = View.INVISIBLE

        adsTracker?.showAd(ad)

        adsVideoPlayer.apply {
            // No media controller, so the ad view shows no default playback controls.
            setMediaController(null)
            setVideoPath(mediaUrl)
            play()
        }
    }

    override fun showEndState(endText: String?, showUpNext: Boolean, canRestart: Boolean) {
        adsOverlaySkipButton.apply {
            showLabel(endText)
            setVisible(showUpNext)
            isEnabled = canRestart
            // The skip button only reports onPlaybackPaused to the ad callback, and the callback
            // decides what happens next.
            setOnClickListener {
                adsCallback?.onPlaybackPaused()
            }
        }
    }

    override fun setControlsVisible(visible: Boolean) {
        adsOverlayLoadingPb.setVisible(visible)
    }

    override fun setTimeLabel(label: String?) {
        adsOverlaySkipButton.showLabel(label)
    }

    /**
     * This is also the fallback when fetching ads fails and when there is no preroll to play. A
     * running ad is paused through the controller and the ad view is detached before content is
     * shown or onAdsFinished runs.
     */
    override fun showContentPlayer() {
        Trace.log(this, "playContent")
        if (adsVideoPlayer.isPlaying) {
            adsController?.onAdsPaused()
        }
        hideAdsPlayer()
        if (isPlayerReady()) {
            super.showContentPlayer()
        } else {
            onAdsFinished?.invoke()
        }
    }

    override fun pausePlayback() {
        if (adsVideoPlayer.isPlaying) {
            adsVideoPlayer.pause()
        }
        super.pausePlayback()
    }

    override fun release() {
        Trace.log(this, "adPlaybackFinished")
        // Returns to content only when isReady holds; otherwise release does nothing.
        if (isReady) {
            showContentPlayer()
        }
    }

    override fun setFullscreenIcon(fullscreenIcon: Int) {
        adsOverlayToggleFullscreenButton.setImageResource(fullscreenIcon)
    }

    override fun getPosition(): Long = resumePosition

    override fun onAdFinished() {
        // When an ad finishes, the skip button is enabled and drops its label.
        adsOverlaySkipButton.apply {
            isEnabled = true
            showIconOnly()
        }
    }

    override fun showAdInProgress() {
        adsOverlaySkipButton.setVisible(false)
    }

    override fun hideControls() {
        super.hideControls()
        if (adsVideoPlayer.isPlaying) {
            // The presenter is told to go fullscreen only while an ad is playing, based on the
            // current orientation.
            adsTracker?.setFullscreen(strictContext.isLandscape())
        }
    }

    override fun onDestroyView() {
        // Before the view goes away, the callback gets onPlaybackResumed and pending ad work is
        // stopped.
        adsCallback?.onPlaybackResumed()
        cancelAds()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Stops the advertising id lookup, resets the presenter and stops volume tracking.
        adsSubscription?.unsubscribe()
        adsTracker?.onReset()
        audioController?.unregister()
        super.onDestroy()
    }

    override fun onTimeout() {
        adsOverlayProgressPb.apply { progress += 1 }
    }

    private fun hideAdsPlayer() {
        with(adsPlayerHolder) {
            // An inserted ad view sits at index 0, which gives two children. Removing it brings
            // the count back to 1, the state showAdsPlayer checks before adding it again.
            if (childCount == 2) {
                removeViewAt(0)
            }
            visibility = View.GONE
        }
    }

    private fun fetchAds() {
        showProgress(true)
        // Any request in flight is cancelled so only the latest response is applied; a failed
        // request goes straight to content.
        adsRequest?.cancel()
        adsRequest = BradatraSdk.getRestServices().getAdsService()
            .getAds(DeviceInfo.getPlatform(), DeviceInfo.getDeviceType(context), playableId)
            .enqueue({ response -> applyAdsResponse(response) },
                { showContentPlayer() })
    }

    private fun applyAdsResponse(response: AdsResponse) {
        Trace.log(this, "fetchAd: adresponse: $adsResponse")
        adsResponse = response
        // A live channel drops its midroll and any other type drops its intervalroll, so the
        // controller receives only one of the two in-play schedules.
        if (isPlayerReady()) {
            // Check playable type
            when (metadata.type) {
                ViewableType.LIVE_CHANNEL -> {
                    adsResponse?.midroll = null
                }
                else -> {
                    adsResponse?.intervalroll = null
                }
            }
        }

        // The first response has no controller yet, so it goes through fetchAdvertisingId, which
        // creates one.
        adsController?.let {
            it.onAdsReceived(adsResponse)
            playPreroll()
        } ?: fetchAdvertisingId()
    }

    private fun playPreroll() {
        // The controller resumes only for a non-empty preroll, and return skips the content
        // fallback; a null or empty preroll, or no controller, shows content.
        adsResponse?.preroll?.let {
            if (it.isNotEmpty()) {
                adsController?.let {
                    it.onAdsResumed()
                    return
                }
            }
        }
        showContentPlayer()
    }

    private fun fetchAdvertisingId() {
        // The blocking id lookup runs on the io scheduler and its result arrives on the main
        // thread. An error still starts ads with a null id.
        adsSubscription = Observable.fromCallable(Callable {
            val idInfo = AdvertisingIdClient.getAdvertisingIdInfo(strictContext)
            idInfo?.id
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { advertisingId -> startAds(advertisingId) },
                { _ -> startAds(null) })
    }

    private fun startAds(advertisingId: String?) {
        Trace.log(this, "Advertising Id: $advertisingId")
        // Nothing is created if no response has been stored yet.
        adsResponse?.let {
            adsController = AdsControllerImpl(
                adsVideoPlayer,
                this,
                it,
                buildAdRequest(advertisingId))
            playPreroll()
        }
    }

    private fun buildAdRequest(advertisingId: String?): AdRequest {
        val packageName = strictContext.applicationContext.packageName
        val resources = strictContext.resources
        val width = resources.displayMetrics.widthPixels
        val height = resources.displayMetrics.heightPixels
        val appId = packageName.split(".").toList().joinToString(".")
        val appName = getFragmentString(R.string.app_name)
        val appStoreUrl = getFragmentString(R.string.ads_app_store_url, packageName)
        // null when the http.agent system property is not set.
        val userAgent = System.getProperty("http.agent", null)
        // Orientation-independent sizes: a 1080x1920 display gives max "1920" and min "1080" in
        // either orientation.
        val maxValue = Math.max(width, height).toString()
        val minValue = Math.min(width, height).toString()
        return AdRequest(
            packageName,
            appId,
            advertisingId,
            appName,
            appStoreUrl,
            userAgent,
            maxValue,
            minValue
        )
    }

    private fun cancelAds() {
        // Pauses the controller, detaches the shared listener and cancels a pending ads request.
        adsController?.onAdsPaused()
        adsVideoPlayer.removeListener(playerListener)
        adsRequest?.cancel()
    }

    private fun showAdsPlayer() {
        with(adsPlayerHolder) {
            if (childCount == 1) {
                addView(adsVideoPlayer, 0)
            }
            visibility = View.VISIBLE
        }
    }

    private fun openAdUrl(url: String?) {
        // The callback hears onPlaybackStarted before the page opens; a null click URL opens
        // nothing.
        adsCallback?.onPlaybackStarted()
        url?.let { context?.openWebPage(it) }
    }

    private fun updatePlayerState(state: Int) {
        when (state) {
            // STATE_READY while content is playing calls onAdsRequested, and STATE_READY while
            // paused calls onAdsStarted. STATE_ENDED calls onAdsFinished only when a non-empty
            // postroll exists.
            Player.STATE_READY -> when (contentPlayer.isPlaying) {
                true -> adsController?.onAdsRequested()
                false -> adsController?.onAdsStarted()
            }
            Player.STATE_ENDED -> adsResponse?.postroll?.let {
                if (it.isNotEmpty()) {
                    adsController?.onAdsFinished()
                }
            }
        }
    }

    private fun applyVolume(volume: Int) {
        adsCallback?.apply {
            when {
                // From 5 to 0 reports mute, and from 0 to 3 reports unmute. From 5 to 3, or from
                // the starting -1, reports nothing.
                lastVolume > 0 && volume == 0 -> onMuteChanged(true)
                lastVolume == 0 && volume > 0 -> onMuteChanged(false)
            }
        }
        lastVolume = volume
    }

    private val playerListener = object : VideoPlayer.Listener {
        override fun onPlaying() {
            Trace.log(this, "Adsplayer onPlay")
            showProgress(false)
            // The baseline is stored before registering so the first reported volume is compared
            // with it; with no observer it is 0.
            lastVolume = audioController?.currentVolume() ?: 0
            audioController?.register()
        }

        override fun onResumed() {
            Trace.log(this, "Adsplayer onResume")
        }

        override fun onError(code: Int) {
            Trace.log(this, "Adsplayer onError: $code")
            // Volume tracking stops on error and on completion, and starts again at the next
            // onPlaying.
            audioController?.unregister()
        }

        override fun onPaused() {
            Trace.log(this, "Adsplayer onPause")
        }

        override fun onCompleted() {
            Trace.log(this, "Adsplayer onCompleted")
            audioController?.unregister()
        }
    }

    companion object {

        fun create() = AdsPlayerFragment()
    }
}
