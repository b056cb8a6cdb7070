/*
 * Singleton for the sign-in provider choice that skips ClickTracker's click paths and calls the
 * user-action listener directly.
 */
package com.bradatra.android.mamo.common.analytics2;

import com.bradatra.android.tracking.TrackingDispatcher;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.bradatra.android.mamo.common.analytics.ClickTracker;

public final class ProviderTracker extends ClickTracker {

    public static final ProviderTracker INSTANCE = new ProviderTracker();
    // Callers read the single tracker as instance too.
    public static final ProviderTracker instance = INSTANCE;

    private ProviderTracker() {
    }

    public final void trackProviderSelected(@NotNull String provider) {
        Intrinsics.checkParameterIsNotNull(provider, "provider");
        // Selecting a provider is reported as a login event that carries the provider name.
        TrackingDispatcher.getUserActionListener().onLogin(provider);
    }

    public final void trackProviderDismissed(@NotNull String provider) {
        Intrinsics.checkParameterIsNotNull(provider, "provider");
        // Dismissing a provider is reported through onSignup, not as a click.
        TrackingDispatcher.getUserActionListener().onSignup(provider);
    }

}
