/*
 * Static helpers for activities that fetch the shared data manager, color the status bar, and show
 * a snackbar with an optional action. The $default variant fills in omitted Kotlin arguments
 * before calling the full form.
 */
package com.bradatra.android.mamo.common.extensions;

import android.app.Activity;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.common.views.SnackbarUtils;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.common.config.DataManagerHolder;

public final class ActivityExtensionsKt {
	public static final DataManager getDataManager(android.support.v7.app.AppCompatActivity activity) {
		Intrinsics.checkParameterIsNotNull(activity, "receiver$0");
		// The activity is only null-checked; the manager comes from the shared holder, so every
		// activity gets the same one.
		return DataManagerHolder.INSTANCE.getDataManager();
	}

	public static final void setStatusBarColor(Activity activity, int color) {
		Intrinsics.checkParameterIsNotNull(activity, "receiver$0");
		// Below API level 21 the call returns without changing anything.
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = activity.getWindow();
			Intrinsics.checkExpressionValueIsNotNull(window, "window");
			window.setStatusBarColor(color);
		}
	}

	public static final void showSnackbar(android.support.v7.app.AppCompatActivity activity, String message, int duration, String actionText, final Function0<Unit> actionClicked) {
		Intrinsics.checkParameterIsNotNull(activity, "receiver$0");
		Intrinsics.checkParameterIsNotNull(message, "message");
		Intrinsics.checkParameterIsNotNull(actionClicked, "actionClicked");
		View findViewById = activity.findViewById(16908290);
		Snackbar makeSnackbar = SnackbarUtils.makeSnackbar(findViewById, (CharSequence) message, duration);
		// Without action text no action is attached, so actionClicked is never run.
		if (actionText != null) {
			makeSnackbar.setAction((CharSequence) actionText, new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					actionClicked.invoke();
				}
			});
		}
		makeSnackbar.show();
	}

	// Fills in the Kotlin default arguments selected by mask.
	public static void showSnackbar$default(android.support.v7.app.AppCompatActivity activity, String message, int duration, String actionText, Function0 actionClicked, int mask, Object marker) {
		// Bit 2 defaults the duration, bit 4 clears the action text and bit 8 uses the shared
		// no-op action; the message has no default.
		if ((mask & 2) != 0) {
			duration = 0;
		}
		String noAction = null;
		if ((mask & 4) != 0) {
			actionText = noAction;
		}
		if ((mask & 8) != 0) {
			actionClicked = NoOpAction.INSTANCE;
		}
		showSnackbar(activity, message, duration, actionText, actionClicked);
	}
}
