/*
 * A full-screen overlay for a video player that inflates a portrait or landscape controls layout
 * and turns touch gestures into showing, hiding and seeking. attachPlayer stores the
 * PlaybackController, wires child views and listeners, binds PlayerMetadata and shows the
 * controls. After that, player state callbacks, a periodic seek ticker and seek bar drags keep the
 * scrubber, time labels and live clock in step with the player's seek window. The metadata
 * property is shared by most refresh paths and must be set before they run. Audio focus follows
 * window attach and detach, and a next-episode subscription follows the host lifecycle's start and
 * stop.
 */
package com.bradatra.android.mamo.ui.player

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.support.annotation.StringRes
import android.support.v7.widget.Toolbar
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import com.bradatra.aliceoid.R
import com.bradatra.android.common.rx.EventBus
import com.bradatra.android.common.rx.BradatraSdk
import com.bradatra.android.common.rx.PeriodicRunner
import com.bradatra.android.common.rx.RxBus
import com.bradatra.android.common.rx.addTo
import com.bradatra.android.common.rx.observe
import com.bradatra.android.mamo.R.id.controllerHolderLayout
import com.bradatra.android.mamo.R.id.detailsHeaderMetadataFirstTv
import com.bradatra.android.mamo.R.id.detailsHeaderMetadataSecondTv
import com.bradatra.android.mamo.R.id.enterPipButton
import com.bradatra.android.mamo.R.id.playerControllerToolbar
import com.bradatra.android.mamo.R.id.playerControllerView
import com.bradatra.android.mamo.R.id.playerCurrentTimeTextView
import com.bradatra.android.mamo.R.id.playerDurationTextView
import com.bradatra.android.mamo.R.id.playerFastForwardOverlay
import com.bradatra.android.mamo.R.id.playerFastForwardPromptTv
import com.bradatra.android.mamo.R.id.playerLiveIndicatorTextView
import com.bradatra.android.mamo.R.id.playerMediaSelectionView
import com.bradatra.android.mamo.R.id.playerNextEpisodeOverlay
import com.bradatra.android.mamo.R.id.playerSeekBar
import com.bradatra.android.mamo.R.id.playerZappingView
import com.bradatra.android.mamo.R.id.seekClock
import com.bradatra.android.mamo.R.id.seekPositionContainer
import com.bradatra.android.mamo.R.id.seekTimeTextView
import com.bradatra.android.mamo.R.id.toggleFullscreenButton
import com.bradatra.android.mamo.R.id.toggleZoomModeButton
import com.bradatra.android.mamo.common.analytics2.PlayerTracker
import com.bradatra.android.mamo.common.config.AutoHideTimer
import com.bradatra.android.mamo.common.config.DateTimeUtils
import com.bradatra.android.mamo.common.extensions.getDrawable
import com.bradatra.android.mamo.common.extensions.isPositionInRange
import com.bradatra.android.mamo.common.extensions.logDebug
import com.bradatra.android.mamo.common.extensions.logError
import com.bradatra.android.mamo.common.extensions.release
import com.bradatra.android.mamo.common.extensions.setImmersive
import com.bradatra.android.mamo.common.extensions.setTextOrHide
import com.bradatra.android.mamo.common.extensions.visible
import com.bradatra.android.mamo.common.localization.getString
import com.bradatra.android.mamo.extensions.Navigator.isLandscape
import com.bradatra.android.mamo.extensions.isScreenSquare
import com.bradatra.android.mamo.extensions.isTablet
import com.bradatra.android.mamo.extensions.playerContentBounds
import com.bradatra.android.mamo.extensions.supportsPictureInPicture
import com.bradatra.android.mamo.ui.player.event.EnterPipEvent
import com.bradatra.android.mamo.ui.player.event.PlayerEpisodeState
import com.bradatra.android.mamo.ui.player.event.PlayerStateEvent
import com.bradatra.android.mamo.ui.player.events.SeekRequestEvent
import com.bradatra.android.mamo.ui.player.event.ZappingEvent
import com.bradatra.android.mamo.ui.player.metadata.PlayerMetadata
import com.bradatra.android.mamo.ui.player.metadata.ScrubberState
import com.bradatra.android.mamo.ui.player.metadata.VodMetadata
import com.bradatra.android.mamo.ui.views.player.NextEpisodeOverlay
import com.bradatra.android.mamo.ui.views.player.PlayerControllerView
import com.bradatra.android.mamo.ui.views.player.PlayerFastForwardOverlay
import com.bradatra.android.mamo.ui.views.player.PlayerMediaSelectionView
import com.bradatra.android.mamo.ui.views.player.PlayerSeekBar
import com.bradatra.android.mamo.ui.views.player.PlayerZappingView
import com.bradatra.android.mamo.utils.ViewFader
import com.bradatra.android.player2.controls.PlaybackController
import com.bradatra.android.player2.controls.PlaybackController.SeekWindow
import com.bradatra.android.player2.views.AnalogClock
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

/**
 * The view is its own gesture, double-tap, lifecycle and audio focus listener, so the constructor
 * arguments and the interface callbacks below all act on one instance.
 */
class PlayerOverlayView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
        LifecycleObserver, AudioManager.OnAudioFocusChangeListener, GestureDetector.OnDoubleTapListener,
        GestureDetector.OnGestureListener {

    /**
     * Set only through setMetadata. Reading it earlier, for example through updateSeekBarState,
     * scheduleAutoHide or recreateLayout, throws UninitializedPropertyAccessException.
     */
    private lateinit var metadata: PlayerMetadata
    /**
     * When the timer fires it calls toggleZappingControls, which hides the controls unless the
     * zapping view is being interacted with.
     */
    private val autoHideTimer = AutoHideTimer({ toggleZappingControls() })
    /**
     * Short time-of-day format in the SDK locale, used for the seek label while the seek window is
     * live.
     */
    private val timeFormat = SimpleDateFormat.getTimeInstance(DateFormat.SHORT, BradatraSdk.getLocale())

    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Null until attachPlayer. Every player-dependent path checks for null and does nothing
     * without a player.
     */
    private var player: PlaybackController? = null

    /**
     * Periodic runner that drives updateSeekProgress. It is created in scheduleAutoHide and
     * cancelled in cancelAutoHide.
     */
    private var seekTicker: PeriodicRunner? = null

    companion object {
        /**
         * Seek bar resolution. Progress is the position fraction times this, so 0.25 becomes 2500.
         */
        private const val SEEK_BAR_MAX = 10000
        /**
         * A live seek position this close to the window end is labelled as live instead of as a
         * clock time.
         */
        private const val LIVE_MARGIN_MS = 5000L
    }

    /**
     * The detector reports both single and double taps back to this view. It is fed from the touch
     * listener installed in setupListeners.
     */
    private val gestureDetector = GestureDetector(context, this).apply { setOnDoubleTapListener(this@PlayerOverlayView) }

    /**
     * Picks the fullscreen layout in landscape and the regular one otherwise, and attaches it
     * directly to this view. The view registers for lifecycle events only when the context is a
     * LifecycleOwner, so onStart and onStop never fire otherwise.
     */
    init {
        val inflater = LayoutInflater.from(context)
        val layout = if (isLandscape(context)) {
            R.layout.view_player_overlay_fullscreen
        } else {
            R.layout.view_player_overlay
        }
        DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, this, true)

        (context as? LifecycleOwner)?.lifecycle?.addObserver(this)
    }

    /* Single tap */

    override fun onSingleTapUp(event: MotionEvent?): Boolean {
        // Delegates to the no-op SimpleOnGestureListener declared further down.
        return gestureListener.onSingleTapUp(event)
    }

    /**
     * If the fast-forward overlay continues an ongoing seek with this touch, the method returns
     * false and the down event is reported as not consumed. Otherwise it returns true.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return !findViewById<PlayerFastForwardOverlay>(playerFastForwardOverlay)
                .tryContinueSeek(e)
    }

    /**
     * Fires only after the detector has ruled out a double tap, so a double tap never also toggles
     * the controls.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        toggleControls()
        return true
    }

    /* Double tap */

    private val doubleTapListener = GestureDetector.SimpleOnGestureListener()

    /**
     * Delegates to a no-op SimpleOnGestureListener.
     */
    override fun onDoubleTapEvent(event: MotionEvent?): Boolean {
        return doubleTapListener.onDoubleTapEvent(event)
    }

    /**
     * The seek start is posted, so it runs on a later message loop turn after
     * toggleZappingControls has already shown or hidden the controls.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
        post {
            val fastForwardOverlay = findViewById<PlayerFastForwardOverlay>(playerFastForwardOverlay)
            fastForwardOverlay.tryStartSeek(e)
        }
        toggleZappingControls()
        return true
    }

    /* Remaining gestures */

    private val gestureListener = GestureDetector.SimpleOnGestureListener()

    /**
     * The remaining gesture callbacks forward to a no-op SimpleOnGestureListener.
     */
    override fun onShowPress(event: MotionEvent?) {
        gestureListener.onShowPress(event)
    }

    override fun onLongPress(event: MotionEvent?) {
        gestureListener.onLongPress(event)
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        return gestureListener.onScroll(e1, e2, distanceX, distanceY)
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        return gestureListener.onFling(e1, e2, velocityX, velocityY)
    }

    /**
     * Only two state codes have an effect. State 3 starts the seek ticker and resyncs the
     * controls, and state 4 shows the controls without arming auto-hide. Any other state is only
     * logged.
     */
    private fun handlePlayerState(state: Int) {
        logDebug(this, "OnStateChanged: $state")

        when (state) {
            3 -> {
                scheduleAutoHide()
                updatePlayerViews()
            }
            4 -> showControls(false)
        }
    }

    /**
     * Runs the block only when a player and its seek window both exist. With a player but no
     * window it logs an error. With no player it does nothing.
     */
    private fun withSeekWindow(block: (SeekWindow) -> Unit) {
        player?.let { player ->
            player.seekWindow?.let {
                block.invoke(it)
            } ?: logError(this, "Seekwindow NOT available")
        }
    }

    /**
     * Enables pause from the broadcast metadata. The header rows are set only when header metadata
     * is present, and each row hides when its text is empty. Saved progress and the seek
     * availability state are applied afterwards.
     */
    private fun bindMetadata(metadata: PlayerMetadata) {
        val playerController = findViewById<PlayerControllerView>(playerControllerView)
        playerController.setPauseEnabled(metadata.broadcastMetadata.pauseAvailable)

        metadata.headerMetadata?.let {
            val detailsHeaderFirstTV = findViewById<TextView>(detailsHeaderMetadataFirstTv)
            detailsHeaderFirstTV.setTextOrHide(it.firstHeaderRow)

            val detailsHeaderSecondTV = findViewById<TextView>(detailsHeaderMetadataSecondTv)
            detailsHeaderSecondTV.setTextOrHide(it.secondHeaderRow)
        }

        updateProgress(metadata.vodMetadata)
        updateSeekBarState()
    }

    /**
     * Shows the saved watch position before playback ticks. For example, an offset of 600 with a
     * duration of 2400 gives 0.25, so progress becomes 2500 of 10000. If either value is missing,
     * the seek bar is left unchanged.
     */
    private fun updateProgress(metadata: VodMetadata?) {
        val watchOffset = metadata?.watchOffsetSec
        val duration = metadata?.duration
        if (duration != null && watchOffset != null) {
            findViewById<PlayerSeekBar>(playerSeekBar).max = SEEK_BAR_MAX
            val watchProgress = watchOffset.toDouble() / duration.toDouble()
            findViewById<PlayerSeekBar>(playerSeekBar).progress = (watchProgress * SEEK_BAR_MAX).toInt()
        }
    }

    /**
     * A live window shows a clock time, an analog clock and no elapsed label. A non-live window
     * shows the elapsed offset both in the seek label and in the current time label.
     */
    private fun updateSeekDisplay(seekWindow: SeekWindow, percentage: Double) {
        if (seekWindow.isLive) {
            findViewById<TextView>(seekTimeTextView).text = formatSeekTime(seekWindow, percentage)
            findViewById<AnalogClock>(seekClock).setClock(seekWindow.getPositionAt(percentage))
            findViewById<TextView>(playerCurrentTimeTextView).visible = false
        } else {
            findViewById<TextView>(seekTimeTextView).text = formatSeekPosition(seekWindow, percentage)
            findViewById<TextView>(playerCurrentTimeTextView).apply {
                visible = true
                text = formatSeekPosition(seekWindow, percentage)
            }
        }
    }

    /**
     * The auto-hide timer is paused while a finger is down on the zapping controls, and controls
     * are reshown with auto-hide on release or cancel. It always returns false.
     */
    private fun handleTouch(event: MotionEvent): Boolean {
        when {
            event.action == MotionEvent.ACTION_DOWN -> autoHideTimer.cancel()
            event.action == MotionEvent.ACTION_UP
                    || event.action == MotionEvent.ACTION_CANCEL -> showControls(true)
        }
        return false
    }

    /**
     * Example: if the window end is 100000 ms and the position at the percentage is 96000 ms, the
     * gap is 4000, which is within 5000, so the uppercase live string is shown instead of a time.
     */
    private fun formatSeekTime(seekWindow: SeekWindow, percentage: Double): String {
        val currentTime = seekWindow.getPositionAt(percentage)
        return when {
            seekWindow.end - currentTime <= LIVE_MARGIN_MS -> {
                getString(context, R.string.live).toUpperCase()
            }
            else -> timeFormat.format(currentTime)
        }
    }

    /**
     * The fade-in and the PlayerStateEvent happen only when the holder is not already visible, so
     * repeated calls just restart the timer. The timer is cancelled first so an earlier countdown
     * cannot hide the controls mid-interaction.
     */
    private fun showControls(autoHideAllowed: Boolean) {
        PlayerTracker.instance.trackControlsExpanded()
        autoHideTimer.cancel()

        if (findViewById<RelativeLayout>(controllerHolderLayout).visibility != View.VISIBLE) {
            EventBus.register(PlayerStateEvent())
            ViewFader.INSTANCE.fadeIn(findViewById(controllerHolderLayout), 300, View.VISIBLE)
        }
        if (autoHideAllowed) {
            autoHideTimer.start()
        }
    }

    /**
     * The offset is a share of positionInWindow. For example, 0.5 of 3600000 ms gives 1800000 ms,
     * formatted as hours and minutes.
     */
    private fun formatSeekPosition(seekWindow: SeekWindow, percentage: Double): String {
        val offset = ((seekWindow.positionInWindow) * percentage).toLong()
        return DateTimeUtils.formatHHmm(offset)
    }

    /**
     * While dragging, the prompt fades in and the toolbar slides up out of view. Releasing slides
     * the toolbar back, and the prompt is hidden at once without an animation.
     */
    private fun animateFastForwardPrompt(show: Boolean) {
        findViewById<TextView>(playerFastForwardPromptTv).visible = show

        if (show) {
            findViewById<TextView>(playerFastForwardPromptTv).startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_in))
            findViewById<Toolbar>(playerControllerToolbar).startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_out_to_top))
        } else {
            findViewById<Toolbar>(playerControllerToolbar).startAnimation(AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top))
        }
    }

    /**
     * Every touch on the overlay goes through the gesture detector, and the detector's result is
     * returned as the touch result.
     */
    private fun setupListeners() {
        setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
        }

        findViewById<PlayerSeekBar>(playerSeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags update the labels. Progress set by updateSeekProgress or
                // updateProgress does not trigger this.
                if (fromUser) {
                    withSeekWindow { updateSeekDisplay(it, progress.toDouble() / SEEK_BAR_MAX) }
                }
            }

            // Controls are shown without auto-hide for the whole drag so they stay up until
            // release.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                animateFastForwardPrompt(true)
                showControls(false)
                showSeekPositionView()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                animateFastForwardPrompt(false)
                // Progress is read before withSeekWindow, then turned into a millisecond offset
                // within the window. The -1 error resource makes seekTo skip the toast when the
                // target is out of range.
                val progressToSeek = seekBar.progress.toLong()
                withSeekWindow { seekWindow ->
                    PlayerTracker.instance.trackSeeking()
                    val percentage = progressToSeek.toDouble() / SEEK_BAR_MAX
                    val offset = (seekWindow.positionInWindow * percentage)
                    seekTo(offset.toLong(), -1)
                }
                hideSeekPositionView()
                // Auto-hide is re-armed only after the seek request, once the drag ends.
                showControls(true)
            }
        })

        findViewById<PlayerZappingView>(playerZappingView).onPlayerControlsTouchListener = { handleTouch(it) }

        // Does nothing without a player. Otherwise it posts the player's content bounds so the
        // picture-in-picture handler knows the video area.
        findViewById<ImageView>(enterPipButton).setOnClickListener {
            player?.let { player ->
                PlayerTracker.instance.trackPictureInPictureClicked()
                val bounds = playerContentBounds(player)
                RxBus.post(EnterPipEvent(bounds))
            }
        }

        findViewById<ImageView>(toggleFullscreenButton).setOnClickListener {
            EventBus.register(PlayerConfig())
        }

        // The zoom button may be absent from the inflated layout, so it is only set up when found.
        // It is shown only on devices that are neither tablets nor square screens.
        findViewById<ImageView>(toggleZoomModeButton)?.let { zoomButton ->
            val noAngles = !isTablet(zoomButton.context) && !isScreenSquare(zoomButton.context)
            zoomButton.visible = noAngles
            zoomButton.setImageDrawable(getToggleZoomModeDrawable())
            // Flips the player's zoom mode, then redraws the icon from the new state. With no
            // player, the icon stays the same.
            zoomButton.setOnClickListener {
                player?.let {
                    it.isZoomModeEnabled = !it.isZoomModeEnabled
                }
                zoomButton.setImageDrawable(getToggleZoomModeDrawable())
            }
        }
    }

    /**
     * Called by recreateLayout before the child views are removed and the layout is inflated
     * again.
     */
    private fun clearListeners() {
        setOnClickListener(null)
        findViewById<PlayerSeekBar>(playerSeekBar).setOnSeekBarChangeListener(null)
        findViewById<ImageView>(toggleFullscreenButton).setOnClickListener(null)
    }

    /**
     * Restarts the seek ticker only when seeking is not disabled, and cancels any previous ticker
     * first. With seeking disabled, the scrubber is not advanced by the ticker.
     */
    private fun scheduleAutoHide() {
        cancelAutoHide()
        if (metadata.broadcastMetadata.seekAvailability != ScrubberState.DISABLED) {
            seekTicker = PeriodicRunner(
                    Handler(),
                    { updateSeekProgress() }).also {
                it.start(1L, 0L)
            }
        }
    }

    private fun cancelAutoHide() = seekTicker?.cancel()

    /**
     * A null player counts as zoom off. The !! throws if the drawable cannot be resolved.
     */
    private fun getToggleZoomModeDrawable(): Drawable {
        val i = if (player?.isZoomModeEnabled ?: false) R.drawable.ic_player_zoom_on
        else R.drawable.ic_player_zoom_off
        return getDrawable(context, i)!!
    }

    private fun toggleControls() = when {
        isControlsShown() -> hideControls()
        else -> showControls(true)
    }

    /**
     * Uses isShown, so the controls also count as hidden when any ancestor is not visible.
     */
    private fun isControlsShown() = findViewById<RelativeLayout>(controllerHolderLayout).isShown

    /**
     * The container is made visible and the playback buttons are hidden in the start action,
     * before the fade to full alpha. The seek readout replaces the buttons during a drag.
     */
    private fun showSeekPositionView() {
        findViewById<LinearLayout>(seekPositionContainer)
                .animate()
                .alpha(1f)
                .setDuration(150).withStartAction {
                    findViewById<LinearLayout>(seekPositionContainer).visible = true
                    findViewById<PlayerControllerView>(playerControllerView).visible = false
                }
                .start()
    }

    /**
     * Alpha is reset to 1 first so the fade always starts from fully opaque. Only at the end of
     * the fade are the buttons restored.
     */
    private fun hideSeekPositionView() {
        findViewById<LinearLayout>(seekPositionContainer).alpha = 1f
        findViewById<LinearLayout>(seekPositionContainer)
                .animate()
                .alpha(0f)
                .setDuration(150).withEndAction {
                    findViewById<LinearLayout>(seekPositionContainer).visible = false
                    findViewById<PlayerControllerView>(playerControllerView).visible = true
                }
                .start()
    }

    /**
     * Skips updates while the user presses the seek bar so ticks do not fight the drag. Example: a
     * current position of 30000 ms in a 120000 ms window gives 0.25 and progress 2500.
     */
    private fun updateSeekProgress() {
        player?.let {
            if (it.isLoading && !findViewById<PlayerSeekBar>(playerSeekBar).isPressed) {
                withSeekWindow {
                    val fraction = (player?.currentPosition ?: 0L).toDouble() / it.positionInWindow
                    findViewById<PlayerSeekBar>(playerSeekBar).progress = (SEEK_BAR_MAX * fraction).toInt()
                    updateSeekDisplay(it, fraction)
                }
            }
        }
    }

    /**
     * Resyncs child controls after a state change or a layout rebuild. Live and non-live windows
     * swap between the clock with the live badge and the current time with duration labels.
     * Nothing is toggled without a seek window.
     */
    private fun updatePlayerViews() {
        findViewById<PlayerControllerView>(playerControllerView).syncWithPlayer()
        findViewById<PlayerMediaSelectionView>(playerMediaSelectionView).updateControls()
        findViewById<PlayerSeekBar>(playerSeekBar).max = SEEK_BAR_MAX
        updateSeekBarState()
        player?.seekWindow?.let {
            if (it.isLive) {
                findViewById<TextView>(playerCurrentTimeTextView).visible = false
                findViewById<TextView>(playerDurationTextView).visible = false
                findViewById<TextView>(playerLiveIndicatorTextView).visible = true
                findViewById<AnalogClock>(seekClock).visible = true
            } else {
                findViewById<AnalogClock>(seekClock).visible = false
                findViewById<TextView>(playerLiveIndicatorTextView).visible = false
                findViewById<TextView>(playerCurrentTimeTextView).visible = true
                findViewById<TextView>(playerDurationTextView).apply {
                    visible = true
                    // The duration label falls back to 0 when the player is gone.
                    text = DateTimeUtils.formatHHmm(player?.duration ?: 0L)
                }
            }
        }
    }

    /**
     * Invoked by the auto-hide timer and by double taps. Controls stay up with a fresh timer while
     * the zapping view is in use.
     */
    private fun toggleZappingControls() = when {
        findViewById<PlayerZappingView>(playerZappingView).isInteracting -> showControls(true)
        else -> hideControls()
    }

    /**
     * Reads the lateinit metadata, so it must run after setMetadata. The same availability state
     * goes to the seek bar and the fast-forward overlay so they agree.
     */
    fun updateSeekBarState() {
        val state = metadata.broadcastMetadata.seekAvailability
        findViewById<PlayerSeekBar>(playerSeekBar).setSeekBarState(state)
        findViewById<PlayerFastForwardOverlay>(playerFastForwardOverlay).setSeekAvailability(state)
    }

    /**
     * With a loading player, only in-range positions are sought, and out-of-range ones show a
     * toast unless the resource is negative. Otherwise the request is posted as a SeekRequestEvent
     * in whole seconds, so 90500 ms becomes 90.
     */
    fun seekTo(position: Long, @StringRes errorMessageRes: Int) {
        if (player?.isLoading == true) {
            val seekWindow = player?.seekWindow
            if (seekWindow != null && seekWindow.isPositionInRange(position)) {
                player?.seekTo(position)
            } else if (errorMessageRes >= 0) {
                Toast.makeText(context, errorMessageRes, Toast.LENGTH_SHORT).show()
            }
        } else {
            EventBus.register(SeekRequestEvent(false, TimeUnit.MILLISECONDS.toSeconds(position).toInt()))
        }
    }

    /**
     * The player is stored before initPlayerViews because that method and the listeners it
     * installs read the player property.
     */
    fun attachPlayer(player: PlaybackController, metadata: PlayerMetadata) {
        this.player = player

        initPlayerViews()
        player.addStateListener { handlePlayerState(it) }
        setMetadata(metadata)
        showControls(true)
    }

    /**
     * Only a visible holder is faded to GONE, over 0 ms when animate is false. Landscape then
     * returns to immersive mode.
     */
    fun hideControls(animate: Boolean = true) {
        PlayerTracker.instance.trackControlsCollapsed()
        if (findViewById<RelativeLayout>(controllerHolderLayout).visibility == View.VISIBLE) {
            ViewFader.INSTANCE.fadeOut(findViewById(controllerHolderLayout), if (animate) 300 else 0, View.GONE)

            if (isLandscape(context)) {
                setImmersive(this)
            }
        }
    }

    /**
     * Rebuilds the overlay for the current orientation, but only while the player is loading.
     * Listeners are cleared before removeAllViews, and afterwards the views are rebound, metadata
     * is reapplied and the views are resynced.
     */
    fun recreateLayout() {
        if (player?.isLoading == true) {
            clearListeners()
            removeAllViews()
            val inflater = LayoutInflater.from(context)
            val layout = if (isLandscape(context)) {
                R.layout.view_player_overlay_fullscreen
            } else {
                R.layout.view_player_overlay
            }
            DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, this, true)

            initPlayerViews()
            setMetadata(metadata)
            updatePlayerViews()
        }
    }

    /**
     * The controller and media selection views are bound only to a loading player. Listeners, the
     * fast-forward overlay, the zoom reset and the picture-in-picture button visibility apply to
     * any attached player. Immersive mode is applied in landscape even without a player.
     */
    private fun initPlayerViews() {
        player?.let {
            if (it.isLoading) {
                findViewById<PlayerControllerView>(playerControllerView).setPlayer(it)
                findViewById<PlayerMediaSelectionView>(playerMediaSelectionView).bindPlayer(it)
            }
            setupListeners()
            findViewById<PlayerFastForwardOverlay>(playerFastForwardOverlay).setPlayer(it)
            it.isZoomModeEnabled = false

            findViewById<ImageView>(enterPipButton).visible = supportsPictureInPicture(context)
        }

        if (isLandscape(context)) {
            setImmersive(this)
        }
    }

    /**
     * Requests permanent audio focus for music while attached, using AudioFocusRequest on API 26
     * and above and the deprecated stream-based call below it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC).build())
                    .setOnAudioFocusChangeListener(this)
                    .build()
            audioManager.requestAudioFocus(focusRequest)
        } else {
            // noinspection deprecation
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
    }

    /**
     * Focus changes are only logged, and playback is not paused or ducked here.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        val message = if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            "AUDIO FOCUS LOSS"
        } else {
            "onAudioFocusChange: $focusChange"
        }
        logDebug(this, message)
    }

    /**
     * Focus is given up and the seek ticker is stopped before the superclass detaches.
     */
    override fun onDetachedFromWindow() {
        audioManager.abandonAudioFocus(this)
        cancelAutoHide()

        super.onDetachedFromWindow()
    }

    /**
     * The subscription is added to this view and is released in onStop. A watched episode shows
     * the next-episode overlay, and its action posts a ZappingEvent.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        RxBus.observe<PlayerEpisodeState>()
                .subscribe {
                    if (it.isWatched) {
                        findViewById<NextEpisodeOverlay>(playerNextEpisodeOverlay).showEpisode(it.episode) {
                            EventBus.register(ZappingEvent())
                        }
                        findViewById<NextEpisodeOverlay>(playerNextEpisodeOverlay).show()
                    } else {
                        findViewById<NextEpisodeOverlay>(playerNextEpisodeOverlay).hide()
                    }
                }
                .addTo(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() = release(this)

    /**
     * Assigns the lateinit property before binding, so the refresh paths that read metadata can
     * run from then on.
     */
    fun setMetadata(metadata: PlayerMetadata) {
        this.metadata = metadata
        bindMetadata(this.metadata)
    }
}
