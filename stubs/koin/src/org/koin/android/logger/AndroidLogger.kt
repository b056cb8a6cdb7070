// Stands in for koin-android 0.9/1.0-beta (org.koin.android.logger.AndroidLogger), which no registry serves.
package org.koin.android.logger

import android.util.Log
import org.koin.log.Logger

class AndroidLogger : Logger {
    override fun info(msg: String) { Log.i(TAG, msg) }
    override fun debug(msg: String) { Log.d(TAG, msg) }
    override fun err(msg: String) { Log.e(TAG, msg) }

    private companion object {
        const val TAG = "KOIN"
    }
}
