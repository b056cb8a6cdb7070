/*
 * Hands screen rotation back to the sensor once the device is physically turned to match a
 * requested orientation, after the screen was forced to the opposite one. lockToCurrentOrientation
 * forces the flip through the changeOrientation callback and arms the controller.
 * setRequestedOrientation then records the target and starts the sensor listener, so it only takes
 * effect after the lock. Each sensor reading passes through processOrientation, which schedules
 * unlockScreenRotation when auto-rotate is on; unlocking, like disable, stops the listener and
 * clears the armed state.
 */
package com.bradatra.android.mamo.ui.player.orientation

import android.content.Context
import android.content.Context.WINDOW_SERVICE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.res.Configuration
import android.os.Handler
import android.provider.Settings
import android.view.OrientationEventListener
import android.view.Surface.ROTATION_0
import android.view.Surface.ROTATION_180
import android.view.Surface.ROTATION_270
import android.view.Surface.ROTATION_90
import android.view.WindowManager
import com.bradatra.android.mamo.common.extensions.logDebug

class RotationController(
    private val context: Context,
    private val changeOrientation: (Int) -> Unit
) {
    /**
     * Delivers device angles to processOrientation; it is enabled only by setRequestedOrientation
     * while isListening is true.
     */
    private val orientationListener: OrientationEventListener
    private var isListening = false
    /**
     * Compared with naturalOrientation, which holds Configuration.ORIENTATION_* values; stays -1
     * until setRequestedOrientation is called.
     */
    private var requestedOrientation = -1
    private val naturalOrientation: Int

    init {
        orientationListener = object : OrientationEventListener(context) {
            override fun onOrientationChanged(orientation: Int) {
                processOrientation(orientation)
            }
        }
        val systemService = context.getSystemService(WINDOW_SERVICE)
        val configuration = context.resources.configuration
        val defaultDisplay = (systemService as WindowManager).defaultDisplay
        val rotation = defaultDisplay.rotation
        val configuration2 = configuration.orientation
        // Devices whose unrotated display is landscape report landscape at rotation 0/180
        naturalOrientation = if ((ROTATION_0 == rotation || ROTATION_180 == rotation) && Configuration.ORIENTATION_LANDSCAPE == configuration2 || (ROTATION_90 == rotation || ROTATION_270 == rotation) && Configuration.ORIENTATION_PORTRAIT == configuration2) {
            Configuration.ORIENTATION_LANDSCAPE
        } else {
            Configuration.ORIENTATION_PORTRAIT
        }
    }

    private fun processOrientation(orientation: Int) {
        // Reads the system auto-rotate switch on every sensor event; if the setting is missing it
        // counts as off and nothing is scheduled.
        val isAutoRotateOn = try {
            Settings.System.getInt(this.context.contentResolver, "accelerometer_rotation") == 1
        } catch (e: Settings.SettingNotFoundException) {
            false
        }
        if (isListening && isAutoRotateOn) {
            // TODO replace this crap with when statments
            // Maps the sensor angle to a display rotation quadrant, -1 for angles between the ranges
            var quadrant = 1
            // Ranges: -1..29 and 330..360 give 0, 60..119 keeps the initial 1, 150..209 gives 2
            // and 240..299 gives 3, while the gaps between them give -1 and never unlock. Example:
            // 95 passes the first test, fails the 60..119 exclusion and stays 1.
            if ((330 > orientation || 360 < orientation) && (-1 > orientation || 29 < orientation)) {
                if (60 > orientation || 119 < orientation) {
                    if (150 > orientation || 209 < orientation) {
                        if (240 <= orientation) {
                            quadrant = if (299 >= orientation) {
                                3
                            } else {
                                -1
                            }
                        } else {
                            quadrant = -1
                        }
                    } else {
                        quadrant = 2
                    }
                }
            } else {
                quadrant = 0
            }
            // Quadrants 0 and 2 mean the device is held like its natural orientation, and 1 and 3
            // mean a quarter turn from it; unlock when that agrees with requestedOrientation.
            // Example: quadrant 1 with requestedOrientation equal to naturalOrientation gives
            // false.
            val shouldUnlock = when (quadrant) {
                0, 2 -> requestedOrientation == naturalOrientation
                1, 3 -> requestedOrientation != naturalOrientation
                else -> false
            }
            if (shouldUnlock) {
                // Waits a second before unlocking. Every qualifying event in that second posts
                // another call, because isListening is cleared only when one of them runs.
                Handler().postDelayed(this::unlockScreenRotation, 1000)
            }
        }
    }

    private fun unlockScreenRotation() {
        logDebug(this, "unlockScreenRotation()")
        isListening = false
        orientationListener.disable()
        changeOrientation(SCREEN_ORIENTATION_FULL_SENSOR)
    }

    /**
     * Despite the name, this requests the orientation opposite to the current configuration:
     * portrait gives landscape, anything else gives portrait. It arms isListening but leaves the
     * sensor off until setRequestedOrientation.
     */
    fun lockToCurrentOrientation() {
        val resources = context.resources
        val i = if (Configuration.ORIENTATION_PORTRAIT == resources.configuration.orientation)
            SCREEN_ORIENTATION_LANDSCAPE
        else
            SCREEN_ORIENTATION_PORTRAIT
        isListening = true
        changeOrientation(i)
    }

    /**
     * The listener is enabled here only if already armed, which is why this must follow
     * lockToCurrentOrientation; otherwise only the value is stored.
     */
    fun setRequestedOrientation(orientation: Int) {
        requestedOrientation = orientation
        if (isListening) {
            orientationListener.enable()
        }
    }

    /**
     * Stops listening without calling changeOrientation, so any forced orientation stays. An
     * unlock already posted still runs and calls changeOrientation.
     */
    fun disable() {
        orientationListener.disable()
        isListening = false
    }
}
