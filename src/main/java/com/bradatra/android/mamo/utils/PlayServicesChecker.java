/*
 * Checks that Google Play services are available before a screen goes on. On success it returns
 * true. On a resolvable error it shows Google's error dialog, and cancelling that dialog finishes
 * the activity. On any other error it shows a toast and finishes the activity at once.
 */
package com.bradatra.android.mamo.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.bradatra.aliceoid.R;

public final class PlayServicesChecker {
    /**
     * Passed to the error dialog, so a caller's onActivityResult can tell the resolution result
     * apart by comparing it with getRequestCode().
     */
    private static int requestCode = 42;
    public static final PlayServicesChecker INSTANCE = new PlayServicesChecker();

    private PlayServicesChecker() {
    }

    public final int getRequestCode() {
        return requestCode;
    }

    public final boolean checkPlayServices(Activity activity) {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable((Context) activity);
        boolean available;
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(activity, result, requestCode,
                        new FinishOnCancelListener(activity)).show();
            } else {
                Toast.makeText((Context) activity, R.string.error_play_services,
                        Toast.LENGTH_LONG)
                        .show();
                activity.finish();
            }
            // False is returned whether or not a dialog was shown, so callers should stop their
            // own setup on false and let the dialog or finish take over.
            available = false;
        } else {
            available = true;
        }

        return available;
    }
}
