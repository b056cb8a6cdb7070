// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics 15/16, not served
// by any registry): screens and events go to the log (tag "FirebaseAnalytics"); nothing is sent.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    /**
     * The context is ignored here, unlike Firebase, which uses it to set up the instance.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.i(TAG, "screen " + screenName + " (" + (screenClassOverride != null ? screenClassOverride
                : activity.getClass().getSimpleName()) + ")");
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, "event " + name + " " + params);
    }
}
