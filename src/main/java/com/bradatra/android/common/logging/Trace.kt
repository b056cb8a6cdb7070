/*
 * Writes debug lines tagged with the receiver's runtime simple class name, and checks whether a
 * fragment's views can be touched.
 */
package com.bradatra.android.common.logging

import android.support.v4.app.Fragment
import com.bradatra.android.common.rx.Logger

/**
 * Debug trace lines tagged with the caller's simple class name; silent unless Logger's debug
 * output is on.
 */
object Trace {
    @JvmStatic
    fun log(receiver: Any, message: String) {
        // The tag comes from the object's runtime class, so a subclass logs under its own name.
        Logger.debug(receiver.javaClass.simpleName, message)
    }
}

/**
 * True while the fragment is added and has its view, so its views can be switched.
 */
val Fragment.isReady: Boolean
    get() = isAdded && view != null
