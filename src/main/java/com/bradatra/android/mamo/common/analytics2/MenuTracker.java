/*
 * Singleton that reports menu picks as navigation clicks under component "Menu", with each element
 * naming the destination.
 */
package com.bradatra.android.mamo.common.analytics2;

import com.bradatra.android.mamo.common.analytics.ClickTracker;

public final class MenuTracker extends ClickTracker {

    public static final MenuTracker INSTANCE = new MenuTracker();
    // Callers read the single tracker as instance too.
    public static final MenuTracker instance = INSTANCE;

    private MenuTracker() {
    }

    public final void trackStartPageSelected() {
        // Mask 12 clears id and extras, and the other two menu entries send the same way, so the
        // element alone tells the destinations apart.
        ClickTracker.trackNavigationClick$default(this, "Menu", "StartPage", null, null, 12, null);
    }

    public final void trackEpgSelected() {
        ClickTracker.trackNavigationClick$default(this, "Menu", "EPG", null, null, 12, null);
    }

    public final void trackSettingsSelected() {
        ClickTracker.trackNavigationClick$default(this, "Menu", "Settings", null, null, 12, null);
    }

}
