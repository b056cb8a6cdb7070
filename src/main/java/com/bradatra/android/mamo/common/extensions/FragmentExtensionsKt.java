/*
 * Static helpers for fragments that fetch the shared data manager and show a snackbar in a view of
 * the host activity found by a fixed id.
 */
package com.bradatra.android.mamo.common.extensions;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.common.views.SnackbarUtils;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.common.config.DataManagerHolder;

public final class FragmentExtensionsKt {
	public static final DataManager getDataManager(Fragment fragment) {
		Intrinsics.checkParameterIsNotNull(fragment, "receiver$0");
		// The result does not depend on the fragment, which is only null-checked.
		return DataManagerHolder.INSTANCE.getDataManager();
	}

	public static final void showSnackbar(Fragment fragment, String message, int duration) {
		Intrinsics.checkParameterIsNotNull(fragment, "receiver$0");
		Intrinsics.checkParameterIsNotNull(message, "message");
		FragmentActivity activity = fragment.getActivity();
		// When getActivity() returns null, nothing is shown and no error is raised.
		if (activity != null) {
			SnackbarUtils.makeSnackbar(activity.findViewById(16908290), (CharSequence) message, duration).show();
		}
	}

	// Fills in the Kotlin default arguments selected by mask.
	public static void showSnackbar$default(Fragment fragment, String message, int duration, int mask, Object marker) {
		// Only bit 2, the duration, has a default here, and it differs from the activity helper's
		// default.
		if ((mask & 2) != 0) {
			duration = -1;
		}
		showSnackbar(fragment, message, duration);
	}
}
