/*
 * Forwards the app's page-view, click, sign-up, login and playback callbacks to Firebase Analytics
 * as named events. Each event builds its parameter Bundle through stacked helpers: baseParams adds
 * device and network fields, contentParams adds playlist and asset ids, playbackParams adds
 * position and bitrates, and bufferingParams adds the buffering type and duration. Device model,
 * type and id are read once at construction, while network type and orientation are read again for
 * every event. Every finished Bundle goes out through logEvent2.
 */
package com.bradatra.android.mamo.common.analytics

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.bradatra.android.common.rx.DeviceId
import com.bradatra.android.common.rx.DeviceInfoHelper
import com.bradatra.android.common.rx.UserAgent
import com.bradatra.android.tracking.listeners.TrackingEventListener
import com.bradatra.android.tracking.listeners.UserActionListener
import com.bradatra.api.utils.Extra
import java.util.concurrent.TimeUnit

/**
 * Implementation of Analytics for Google Firebase Analytics.
 */
class AnalyticsTracker(private val context: Context) : TrackingEventListener, UserActionListener {

    private val versionCode: Int
    private val versionName: String
    private val deviceModel: String
    private val deviceType: String
    private val deviceId: String
    private val connectivityManager: ConnectivityManager

    init {
        // A missing package info leaves versionCode at -1 and versionName at "UNKNOWN" rather than
        // failing construction.
        val packageInfo = UserAgent.getPackageInfo(context)
        this.versionCode = packageInfo?.versionCode ?: -1
        this.versionName = packageInfo?.versionName ?: "UNKNOWN"
        this.deviceModel = DeviceInfoHelper.getDeviceModel()
        this.deviceType = DeviceInfoHelper.getDeviceType(context)
        this.deviceId = DeviceId.INSTANCE.getDeviceId(context)
        // Kept so getNetworkType can ask for the active network each time an event is built.
        this.connectivityManager = context.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
    }

    @SuppressLint("MissingPermission")
    override fun onPageView(screenName: String, activity: Activity?) {
        // With a null activity no screen is recorded, because setCurrentScreen needs an Activity.
        activity?.let {
            FirebaseAnalytics.getInstance(context).setCurrentScreen(
                it, screenName, null
            )
        }
    }

    override fun onClick(
        component: String,
        section: String?,
        clickName: String?,
        clickType: String,
        extras: List<Extra>?
    ) {
        // Clicks without a clickName are dropped entirely; a clickName of "play" becomes the event
        // "click_play".
        if (clickName != null) {
            val eventName = "click_$clickName"

            val bundle = baseParams()
            bundle.putString("component", component)
            section?.let { bundle.putString("section", it) }
            bundle.putString("clickType", clickType)

            // Extras with a null value are skipped, and an extra whose key matches a base key such
            // as "device_id" overwrites it, since putString replaces existing keys.
            extras?.let {
                for (extra in it) {
                    val value = extra.second
                    if (value != null) {
                        bundle.putString(extra.first, value)
                    }
                }
            }

            logEvent2(eventName, bundle)
        }
    }

    /**
     * Sign-up and login events carry only the base fields plus the provider name.
     */
    override fun onSignup(provider: String) {
        val bundle = baseParams()
        bundle.putString("provider", provider)

        logEvent2("SignUp", bundle)
    }

    override fun onLogin(provider: String) {
        val bundle = baseParams()
        bundle.putString("provider", provider)

        logEvent2("Login", bundle)
    }

    override fun onPlaybackPlay(
        position: Long,
        playlistUrl: String?,
        assetId: String?,
        videoBitrate: Int,
        audioBitrate: Int
    ) {
        logEvent2(
            "playback_play",
            playbackParams(
                position,
                playlistUrl,
                assetId,
                videoBitrate,
                audioBitrate
            )
        )
    }

    override fun onPlaybackPause(
        position: Long,
        playlistUrl: String?,
        assetId: String?,
        videoBitrate: Int,
        audioBitrate: Int
    ) {
        logEvent2(
            "playback_pause",
            playbackParams(
                position,
                playlistUrl,
                assetId,
                videoBitrate,
                audioBitrate
            )
        )
    }

    override fun onPlaybackError(
        source: String?,
        errorCode: Int,
        playlistUrl: String?,
        assetId: String?
    ) {
        // Error events carry content fields and the error code, but no position or bitrates.
        val params = contentParams(playlistUrl, assetId)
        params.putInt("error_code", errorCode)
        logEvent2("playback_error", params)
    }

    override fun onPlaybackInitial(
        durationMs: Int,
        playlistUrl: String?,
        assetId: String?,
        videoBitrate: Int,
        audioBitrate: Int,
        position: Long
    ) {
        // The initial, seek and intermediate callbacks all log "playback_buffering" and differ
        // only in the playback_buffering_type value.
        logEvent2(
            "playback_buffering",
            bufferingParams(
                "initial",
                durationMs,
                playlistUrl,
                assetId,
                videoBitrate,
                audioBitrate,
                position
            )
        )
    }

    override fun onPlaybackSeek(
        durationMs: Int,
        playlistUrl: String?,
        assetId: String?,
        videoBitrate: Int,
        audioBitrate: Int,
        position: Long
    ) {
        logEvent2(
            "playback_buffering",
            bufferingParams(
                "seek",
                durationMs,
                playlistUrl,
                assetId,
                videoBitrate,
                audioBitrate,
                position
            )
        )
    }

    override fun onPlaybackIntermediate(
        durationMs: Int,
        playlistUrl: String?,
        assetId: String?,
        videoBitrate: Int,
        audioBitrate: Int,
        position: Long
    ) {
        logEvent2(
            "playback_buffering",
            bufferingParams(
                "intermediate",
                durationMs,
                playlistUrl,
                assetId,
                videoBitrate,
                audioBitrate,
                position
            )
        )
    }

    @SuppressLint("MissingPermission")
    private fun logEvent2(name: String, bundle: Bundle) {
        // The Firebase instance is fetched on each event rather than held in a field.
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
    }

    /**
     * Build a Bundle with base parameters.
     *
     * @return a base Bundle.
     */
    private fun baseParams(): Bundle {
        // A new Bundle per call lets each caller add its own keys without affecting other events.
        val bundle = Bundle()
        // Evaluated at event time, so a switch from Wi-Fi to mobile shows up in the next event.
        bundle.putString("network_type", getNetworkType())
        bundle.putString("device_type", deviceType)
        bundle.putString("device_model", deviceModel)
        bundle.putString("device_platform", "android")
        bundle.putString("device_id", deviceId)
        bundle.putString("app_build", Build.VERSION.INCREMENTAL)
        bundle.putString("orientation", orientation)
        return bundle
    }

    /**
     * Gets the network type from [ConnectivityManager].
     *
     * @return the connected network type, or else "disconnected".
     */
    @SuppressLint("MissingPermission")
    private fun getNetworkType(): String {
        // No active network, or a network without a type name, gives "disconnected"; a type name
        // of "WIFI" becomes "wifi".
        connectivityManager.activeNetworkInfo?.let {
            return it.typeName?.toLowerCase() ?: return "disconnected"
        }

        return "disconnected"
    }

    /**
     * Gets current orientation as a String.
     *
     * @return current orientation as a String.
     */
    private val orientation: String
        get() {
            val resources = context.resources
            // Read from the current configuration on each call; any value other than portrait or
            // landscape maps to "undefined".
            return when (resources.configuration.orientation) {
                Configuration.ORIENTATION_PORTRAIT -> "portrait"
                Configuration.ORIENTATION_LANDSCAPE -> "landscape"
                else -> "undefined"
            }
        }

    /**
     *
     * Build a Bundle with base parameters for buffering.
     *
     * @param bufferingType type of buffering.
     * @param playlistUrl url of playlist.
     * @param assetId id of current asset.
     * @param videoBitrate current video bitrate.
     * @param audioBitrate current audio bitrate.
     *
     * @return a buffering playback Bundle.
     */
    private fun bufferingParams(
        bufferingType: String,
        durationMs: Int,
        playlistUrl: String?,
        assetId: String?,
        videoBitrate: Int,
        audioBitrate: Int,
        position: Long
    ): Bundle {
        val bundle = playbackParams(
            position,
            playlistUrl,
            assetId,
            videoBitrate,
            audioBitrate
        )
        bundle.putString("playback_buffering_type", bufferingType)
        // Milliseconds are truncated to whole seconds, so 2500 ms gives 2 and 999 ms gives 0.
        bundle.putLong("duration", TimeUnit.MILLISECONDS.toSeconds(durationMs.toLong()))
        return bundle
    }

    /**
     * Build a Bundle with playback parameters.
     *
     * @param playlistUrl url of playlist.
     * @param assetId id of current asset.
     * @param videoBitrate current video bitrate.
     * @param audioBitrate current audio bitrate.
     *
     * @return a playback Bundle.
     */
    private fun playbackParams(
        position: Long,
        playlistUrl: String?,
        assetId: String?,
        videoBitrate: Int,
        audioBitrate: Int
    ): Bundle {
        val bundle = contentParams(playlistUrl, assetId)
        // Position is also truncated to seconds, so 61500 ms is logged as 61.
        bundle.putLong(
            "playback_position",
            TimeUnit.MILLISECONDS.toSeconds(position)
        )
        bundle.putInt(
            "playback_video_bitrate",
            videoBitrate
        )
        bundle.putInt(
            "playback_audio_bitrate",
            audioBitrate
        )
        return bundle
    }

    /**
     * Build a Bundle with content parameters.
     *
     * @param playlistUrl url of playlist.
     * @param assetId id of current asset.
     *
     * @return a content Bundle.
     */
    private fun contentParams(playlistUrl: String?, assetId: String?): Bundle {
        val bundle = baseParams()

        // Null ids are left out of the Bundle instead of being stored as null values.
        playlistUrl?.let {
            bundle.putString("playlist_url", it)
        }

        assetId?.let {
            bundle.putString("asset_id", assetId)
        }
        return bundle
    }
}
