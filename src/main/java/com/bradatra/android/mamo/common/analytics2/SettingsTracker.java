/*
 * Singleton that reports settings-screen navigation under component "Settings".
 */
package com.bradatra.android.mamo.common.analytics2;

import com.bradatra.android.mamo.common.analytics.ClickTracker;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class SettingsTracker extends ClickTracker {

    public static final SettingsTracker INSTANCE = new SettingsTracker();

    private SettingsTracker() {
    }

    public final void trackSignOut() {
        ClickTracker.trackNavigationClick$default(this, "Settings", "sign_out", null, null, 12, null);
    }

    public final void trackExternalLinkOpened(@NotNull String origin) {
        Intrinsics.checkParameterIsNotNull(origin, "origin");
        // origin becomes the event id; mask 8 drops the extras.
        ClickTracker.trackNavigationClick$default(this, "Settings", "external_link", origin, null, 8, null);
    }

    public final void trackContactClicked() {
        // Sends the same element as trackExternalLinkOpened with the fixed id "contact", so the
        // two produce identical events when origin is "contact".
        ClickTracker.trackNavigationClick$default(this, "Settings", "external_link", "contact", null, 8, null);
    }

}
