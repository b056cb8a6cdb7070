/*
 * Top-level Kotlin helpers that Java reaches through the class TraceExtensionsKt. endTrace
 * releases every bus subscription added for an activity, and log and logDebug pass straight to
 * LogExtensionsKt.
 */
@file:JvmName("TraceExtensionsKt")

package com.bradatra.android.common.trace

import android.app.Activity
import com.bradatra.android.common.rx.RxBus

/**
 * Ends what the activity traced on the bus: the subscriptions added for it are released.
 */
fun endTrace(receiver: Activity) {
    // Releasing an activity that added nothing is a no-op.
    RxBus.release(receiver)
}

/**
 * The same log lines as LogExtensionsKt, for Kotlin callers.
 */
fun log(receiver: Any, message: String) {
    LogExtensionsKt.log(receiver, message)
}

fun logDebug(receiver: Any, message: String) {
    LogExtensionsKt.logDebug(receiver, message)
}
