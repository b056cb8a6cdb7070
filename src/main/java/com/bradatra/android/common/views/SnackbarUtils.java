/*
 * Builds a Snackbar for the given view, text and duration and paints its view with the shared
 * snackbar background color; the Snackbar is returned unshown, so the caller still calls show().
 */
package com.bradatra.android.common.views;

import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.bradatra.android.common.R;

public final class SnackbarUtils {

    public static Snackbar makeSnackbar(View view, CharSequence text, int duration) {
        Snackbar snackbar = Snackbar.make(view, text, duration);
        View snackbarView = snackbar.getView();
        if (snackbarView != null) {
            snackbarView.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.snackbar_background));
        }
        return snackbar;
    }
}
