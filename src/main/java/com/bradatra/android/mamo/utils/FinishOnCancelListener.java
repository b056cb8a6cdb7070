/*
 * Finishes the given activity when a dialog is cancelled. PlayServicesChecker uses it so that
 * dismissing the Play services error dialog closes the screen.
 */
package com.bradatra.android.mamo.utils;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    final Activity activity;

    FinishOnCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override public final void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }
}
