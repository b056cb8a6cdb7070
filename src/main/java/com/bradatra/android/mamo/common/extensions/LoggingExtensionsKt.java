/*
 * Static logging helpers that tag each message with the receiver's simple class name; logException
 * also passes the throwable to Crashlytics under the check below.
 */
package com.bradatra.android.mamo.common.extensions;

import com.crashlytics.android.Crashlytics;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.common.rx.Logger;

public final class LoggingExtensionsKt {
	public static final void logDebug(Object receiver, String message) {
		Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
		Intrinsics.checkParameterIsNotNull(message, "message");
		Logger.debug(receiver.getClass().getSimpleName(), message);
	}

	public static final void logException(Object receiver, Throwable throwable) {
		Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
		Logger.warnException(receiver.getClass().getSimpleName(), throwable);
		// Crash reports are skipped for debug builds.
		if (!Intrinsics.areEqual((Object) "release", (Object) "debug")) {
			Crashlytics.logException(throwable);
		}
	}

	public static final void logError(Object receiver, String message) {
		Intrinsics.checkParameterIsNotNull(receiver, "receiver$0");
		Intrinsics.checkParameterIsNotNull(message, "message");
		Logger.error(receiver.getClass().getSimpleName(), message);
	}
}
