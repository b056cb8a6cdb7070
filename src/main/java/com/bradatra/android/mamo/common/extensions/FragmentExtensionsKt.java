package com.bradatra.android.mamo.common.extensions;

import android.support.v4.app.j;
import android.support.v4.app.k;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.common.views.SnackbarUtils;
import com.bradatra.android.mamo.api.DataManager;
import com.bradatra.android.mamo.common.config.DataManagerHolder;

public final class FragmentExtensionsKt {
	/**
	 * The fragment is only null-checked. The shared DataManager from DataManagerHolder is
	 * returned.
	 */
	public static final DataManager getDataManager(j fragment) {
		Intrinsics.checkParameterIsNotNull(fragment, "receiver$0");
		return DataManagerHolder.INSTANCE.getDataManager();
	}

	public static final void showSnackbar(j fragment, String message, int duration) {
		Intrinsics.checkParameterIsNotNull(fragment, "receiver$0");
		Intrinsics.checkParameterIsNotNull(message, "message");
		k activity = fragment.p();
		// When p() returns null, nothing is shown and no error is raised.
		if (activity != null) {
			SnackbarUtils.makeSnackbar(activity.findViewById(16908290), (CharSequence) message, duration).b();
		}
	}

	// Fills in the Kotlin default arguments selected by mask.
	public static void showSnackbar$default(j fragment, String message, int duration, int mask, Object marker) {
		// The default duration here is -1, unlike the activity version's 0.
		if ((mask & 2) != 0) {
			duration = -1;
		}
		showSnackbar(fragment, message, duration);
	}
}
