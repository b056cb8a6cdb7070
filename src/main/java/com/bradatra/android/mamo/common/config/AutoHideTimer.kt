package com.bradatra.android.mamo.common.config

import android.os.Handler
import android.os.Looper

/**
 * Runs the action once, a fixed delay after start, unless cancelled first. Starting again
 * restarts the countdown.
 */
class AutoHideTimer @JvmOverloads constructor(
    private val action: () -> Unit,
    private val delayMs: Long = DEFAULT_DELAY_MS
) {

    companion object {
        const val DEFAULT_DELAY_MS = 5000L
    }

    private val handler = Handler(Looper.getMainLooper())
    private val runnable = Runnable { action() }

    fun start() {
        cancel()
        handler.postDelayed(runnable, delayMs)
    }

    fun cancel() {
        handler.removeCallbacks(runnable)
    }
}
