// Stand-in for com.crashlytics.android.Crashlytics (Crashlytics 2.9, not served by any registry):
// what it is given goes to the log (tag "Crashlytics"); no crash report leaves the device.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit<Void> {
    private static final String TAG = "Crashlytics";

    public Crashlytics() {
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "logException", throwable);
    }
}
