/*
 * Thin wrapper over android.util.Log with one process-wide switch. Debug messages are dropped
 * unless setDebugEnabled(true) was called, while warnings and errors are always logged.
 */
package com.bradatra.android.common.rx;

import android.util.Log;

public final class Logger {
    /**
     * Starts false, so debug output is off until it is enabled.
     */
    private static boolean debugEnabled;

    public static void debug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void warnException(String tag, Throwable e) {
        Log.w(tag, "exception ", e);
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void warn(String errorTag, String msg) {
        Log.w(errorTag, msg);
    }

    public static void errorException(String errorTag, Throwable e) {
        Log.e(errorTag, "critical exception", e);
    }

    public static void error(String errorTag, String msg) {
        Log.e(errorTag, msg);
    }
}
