/*
 * Base presenter for the player screen; it keeps the current PlayerMetadata and authorises
 * playback either locally or for a cast device. onStart subscribes to PlayerUiState and cast
 * connection events on RxBus and applies the current cast state. onStop clears those subscriptions
 * and cancels any pending local authorisation. loadViewable fetches the viewable, lets the
 * subclass bind it, then builds metadata and shows it. loadPlayable and PIN entry route to
 * authForCasting, which fetches an entitlement, or to authForPlayback, which runs the combined
 * preflight authentication; both send failures through handleError.
 */
package com.bradatra.android.mamo.ui.player.presenter

import android.os.Bundle
import com.bradatra.android.common.rx.EventBus
import com.bradatra.android.common.rx.RxBus
import com.bradatra.android.common.rx.addTo
import com.bradatra.android.common.trace.log
import com.bradatra.android.mamo.api.DataManager
import com.bradatra.android.mamo.api.model.ViewableInterface
import com.bradatra.android.mamo.common.chromecast.CastManager
import com.bradatra.android.mamo.common.config.EntitlementErrorMapper
import com.bradatra.android.mamo.common.config.ThemeHelper
import com.bradatra.android.mamo.common.extensions.errorCodeFromBody
import com.bradatra.android.mamo.common.extensions.plusAssign
import com.bradatra.android.mamo.common.extensions.release
import com.bradatra.android.mamo.common.extensions.userMessageOf
import com.bradatra.android.mamo.common.navigation.hasAds
import com.bradatra.android.mamo.common.preferences.AppPreferences
import com.bradatra.android.mamo.ui.player.PlayerContract
import com.bradatra.android.mamo.ui.player.PlayerProperties
import com.bradatra.android.mamo.ui.player.event.ExitPipEvent
import com.bradatra.android.mamo.ui.player.event.PlayerUiState
import com.bradatra.android.mamo.ui.player.metadata.PlayerMetadata
import com.bradatra.android.mamo.ui.player.metadata.PlayerMetadataFactory
import com.bradatra.android.mamo.ui.player.metadata.VodMetadata
import com.bradatra.android.mamo.ui.player.orientation.ViewableType
import com.bradatra.api.service.entitlement.model.EntitlementPinBody
import com.bradatra.api.service.entitlement.model.EntitlementResponse
import com.bradatra.api.service.preflight.model.PreFlightResponse
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import java.util.concurrent.TimeUnit

abstract class BasePlayerPresenter(val properties: PlayerProperties, val view: PlayerContract.View, dataManager: DataManager) : PlayerContract.Presenter {
  protected val dataManager: DataManager = dataManager
  /**
   * Replaced with a new composite on every onStart and cleared in onStop; subclasses may add to it
   * but cannot reassign it.
   */
  protected var subscriptions = CompositeSubscription()
    private set
  private var metadata: PlayerMetadata? = null
  /**
   * Held apart from subscriptions so each authForPlayback call can cancel the previous request;
   * onStop cancels it too.
   */
  private var authSubscription: Subscription? = null

  override fun onStart() {
    log(this, "subscribe")
    subscriptions = CompositeSubscription()

    RxBus.bus()
      .ofType(PlayerUiState::class.java)
      .subscribe {
        setStartPosition(it.isEnabled, it.delay)
      }
      .addTo(this)

    RxBus.bus()
      .ofType(CastManager.ConnectionState::class.java)
      .subscribe {
        onCastStateChanged(it)
      }
      .addTo(this)

    // Applies the view's current cast state right away instead of waiting for the next bus event.
    onCastStateChanged(view.castSession)
  }

  override fun saveState(outState: Bundle) {
    // Nothing is written before metadata is loaded, so restoreState then reads null.
    metadata?.let { outState.putParcelable(metadataKey, it) }
  }

  abstract fun bindViewable(viewable: ViewableInterface)

  open fun updateMetadata(metadata: PlayerMetadata) {
    this.metadata = metadata
    EventBus.register(ExitPipEvent())
  }

  fun playMetadata(metadata: PlayerMetadata, metadataChanged: Boolean) {
    view.showMetadata(metadata)
  }

  open fun onEntitlementLoaded(entitlementResponse: EntitlementResponse) {
    view.showDialog()
    view.showEntitlement(entitlementResponse)
  }

  open fun onPreFlightLoaded(preFlightResponse: PreFlightResponse) {
    view.showDialog()
    view.hideControls()
    view.showPreFlight(preFlightResponse)
  }

  override fun loadPlayable(playableId: String) {
    if (view.isChromecastConnected) {
      authForCasting(playableId)
    } else {
      authForPlayback(playableId)
    }
  }

  protected fun authForPlayback(playableId: String, entitlementPinBody: EntitlementPinBody? = null) {
    // Cancelling the earlier request keeps a stale response from reaching the view after a retry
    // with a PIN.
    authSubscription?.unsubscribe()
    authSubscription = dataManager.playbackService.createCombinedAuthenticationObservable(playableId, entitlementPinBody)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe {
        // A PIN retry leaves the controls as they are; only the first attempt shows them.
        if (entitlementPinBody == null) {
          view.showControls()
        }
      }
      .doOnTerminate {
        view.hideControls()
      }
      .subscribe({
        this.onPreFlightLoaded(it)
      }, {
        handleAuthPlaybackFail(it)
      })
  }

  private fun handleAuthPlaybackFail(throwable: Throwable) {
    // handleError returns true when it has already updated the view; otherwise the generic
    // playback error is shown.
    if (!handleError(throwable)) {
      view.showPlaybackError(throwable)
    }
  }

  /**
   * Maps the throwable and returns whether the view was already updated. Both PIN errors toggle
   * the cast button and return true. Forbidden shows a load error and returns true when the
   * partner config has ads. Without ads it calls view.onError and returns false, so
   * handleAuthPlaybackFail also shows a playback error. Every other error returns false, leaving
   * the view untouched.
   */
  protected fun handleError(throwable: Throwable): Boolean {
    when (val exceptionMapper = EntitlementErrorMapper.INSTANCE.fromThrowable(throwable)) {
      is EntitlementErrorMapper.EntitlementError.PincodeNotSubmitted -> {
        view.enableCastButton()
      }
      is EntitlementErrorMapper.EntitlementError.PincodeIncorrect -> {
        view.disableCastButton()
      }
      is EntitlementErrorMapper.EntitlementError.Forbidden -> {
        return if (ThemeHelper.partnerConfig(view.context).hasAds()) {
          view.showLoadError(throwable)
          true
        } else {
          view.onError(throwable.errorCodeFromBody(), throwable.userMessageOf())
          false
        }
      }
      else -> {
        return false
      }
    }
    return true
  }

  override fun onPinEntered(pinCode: String) {
    // Without loaded metadata there is no playable to retry, so the PIN is dropped.
    metadata?.let {
      if (view.isChromecastConnected) {
        authForCasting(it.playableId, EntitlementPinBody(pinCode))
      } else {
        authForPlayback(it.playableId, EntitlementPinBody(pinCode))
      }
    }
  }

  override fun onStop() {
    log(this, "unsubscribe")
    subscriptions.clear()
    authSubscription?.unsubscribe()
    release(this)
  }

  override fun restoreState(restoredState: Bundle) {
    metadata = restoredState.getParcelable(metadataKey)
  }

  protected fun createMetadataAndBind(viewable: ViewableInterface) {
    log(this, "createMetadataAndBind, Viewable: $viewable")
    // A null from the factory is treated as fatal rather than leaving the previous metadata in
    // place.
    val newMetadata = PlayerMetadataFactory.INSTANCE.metadataFor(view.context, viewable, properties.playableId)
        ?: throw IllegalStateException("Creation of metadata model failed")
    val metadataChanged = newMetadata.type != metadata?.type ?: true
    // updateMetadata runs before onMetadataBound and playMetadata so both work with the new
    // metadata.
    updateMetadata(newMetadata)
    onMetadataBound(newMetadata)
    playMetadata(newMetadata, metadataChanged)
  }

  abstract fun onMetadataBound(metadata: PlayerMetadata)

  private fun onCastStateChanged(connectionState: CastManager.ConnectionState) {
    when (connectionState) {
      CastManager.ConnectionState.CONNECTING -> onConnecting()
      CastManager.ConnectionState.CONNECTED -> onConnected()
      CastManager.ConnectionState.DISCONNECTED -> onDisconnected()
      // LOADING is shown the same as STREAMING; any other state is ignored.
      CastManager.ConnectionState.STREAMING, CastManager.ConnectionState.LOADING -> onStreaming()
      else -> {}
    }
  }

  private fun onConnecting() {
    view.showControls()
  }

  private fun onConnected() {
    view.showCastConnected()
    // Re-authorises for casting only when casting is available and metadata is loaded.
    if (view.isCastAvailable) {
      metadata?.playableId?.let { authForCasting(it) }
    }
  }

  private fun onStreaming() {
    view.showCastStreaming()
  }

  private fun onDisconnected() {
    view.hideControls()
    view.castMedia?.let { castMedia ->
      // Continue locally from the position reached on the cast device
      if (castMedia.playableId == metadata?.playableId) {
        // toSeconds truncates, so a position of 125,400 ms resumes at 125 seconds.
        metadata?.vodMetadata?.watchOffsetSec = TimeUnit.MILLISECONDS.toSeconds(castMedia.streamPositionMs).toInt()
      }
    }
    view.showCastDisconnected()
  }

  /**
   * With a cast device connected, the loaded playable is re-authorised for casting. Otherwise,
   * when casting is unavailable and shouldResume is false, the watch offset is set to delaySec and
   * the playable is reloaded; VodMetadata is created first if it is absent. For example, delaySec
   * 30 restarts at offset 30. In every other case nothing happens.
   */
  private fun setStartPosition(shouldResume: Boolean, delaySec: Int) {
    when {
      view.isChromecastConnected -> metadata?.let {
        authForCasting(it.playableId)
      }
      !view.isCastAvailable && !shouldResume -> metadata?.let {
        it.vodMetadata?.apply {
          watchOffsetSec = delaySec
        } ?: {
          it.vodMetadata = VodMetadata(null, null, null, null, null, false, null, delaySec, null, false)
        }()
        loadPlayable(it.playableId)
      }
    }
  }

  private fun authForCasting(playableId: String, entitlementPinBody: EntitlementPinBody? = null) {
    val observable = if (entitlementPinBody != null) {
      dataManager.entitlementService.fetchEntitlementRx(playableId, entitlementPinBody)
    } else {
      dataManager.entitlementService.fetchEntitlementRx(playableId)
    }
    // Added to subscriptions rather than authSubscription, so it is cleared in onStop but not
    // cancelled by a later authForPlayback.
    subscriptions += observable
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe {
        if (entitlementPinBody == null) {
          view.showControls()
        }
      }
      .doOnTerminate {
        view.hideControls()
      }
      .subscribe({
        this.onEntitlementLoaded(it)
      }, {
        handleAuthPlaybackFail(it)
      })
  }

  /**
   * Defaults to true when there is no metadata or no broadcast metadata.
   */
  override fun isPlaying(): Boolean =
    metadata?.broadcastMetadata?.pauseAvailable ?: true

  /**
   * Throws before metadata is loaded, whereas peekMetadata returns null.
   */
  override fun getCurrentMetadata(): PlayerMetadata =
    metadata ?: throw IllegalStateException("Metadata missing or not loaded yet")

  override fun playbackStarted() {
    log(this, "Override playbackStarted() to use this event")
  }

  override fun playbackStopped() {
    log(this, "Override playbackStopped() to use this event")
  }

  override fun resetPinCode() {
    // Without a session or user id no request is made and neither callback fires.
    AppPreferences.instance.getSession(view.context)?.userId?.let { userId ->
      subscriptions += dataManager.parentalControlService.resetPinCode(userId)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({
            view.onPinCodeReset()
          }, {
            view.onPinCodeResetFailed()
          })
    }
  }

  override fun playbackEnded() {
    log(this, "Override playbackEnded() to use this event")
  }

  override fun overlayRecreated() {
    log(this, "Override overlayRecreated() to use this event")
  }

  protected fun peekMetadata(): PlayerMetadata? {
    return metadata
  }

  open fun loadViewable() {
    // A broadcast with a known playable is looked up via its channel. Otherwise the viewable is
    // fetched by the loaded metadata's bradatraId, falling back to properties.viewableId.
    val viewableObservable = if (properties.type == ViewableType.BROADCAST && properties.playableId != null) {
      dataManager.metaDataService.getChannelWithBroadcastById(properties.viewableId, properties.playableId as String)
    } else {
      dataManager.metaDataService.getViewable(metadata?.bradatraId ?: properties.viewableId)
    }
    // Loading is hidden on the first emitted item. bindViewable runs before createMetadataAndBind,
    // so the subclass binds the viewable before metadata is built from it.
    subscriptions += viewableObservable
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSubscribe {
        view.showLoading()
      }
      .doOnNext {
        view.hideLoading()
      }
      .subscribe({
        bindViewable(it)
        createMetadataAndBind(it)
      }, {
        view.onFetchViewableFailed(it)
      })
  }

  companion object {
    /**
     * Bundle key shared by saveState and restoreState.
     */
    private const val metadataKey = "key.metadata"
  }
}
