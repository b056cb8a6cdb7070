/*
 * Reports download actions as analytics clicks. Each public method rejects a null asset id, then
 * sends one action click built from the subclass's view name, a fixed action string and the asset
 * id, so subclasses only supply getViewName.
 */
package com.bradatra.android.mamo.downloads.analytics;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.common.analytics.ClickTracker;

public abstract class BaseDownloadControl extends ClickTracker {

    /**
     * Read on every tracked click, so the subclass's value labels each event it sends.
     */
    public abstract String getViewName();

    public void startDownload(String assetId) {
        Intrinsics.checkParameterIsNotNull(assetId, "assetId");
        // Mask 8 leaves the fourth argument to its default, so the null passed in that slot is not
        // used; the other four methods follow the same pattern.
        ClickTracker.trackActionClick$default(this, getViewName(), "start_download", assetId, null, 8, null);
    }

    public void pauseDownload(String assetId) {
        Intrinsics.checkParameterIsNotNull(assetId, "assetId");
        ClickTracker.trackActionClick$default(this, getViewName(), "pause_download", assetId, null, 8, null);
    }

    public void resumeDownload(String assetId) {
        Intrinsics.checkParameterIsNotNull(assetId, "assetId");
        ClickTracker.trackActionClick$default(this, getViewName(), "resume_download", assetId, null, 8, null);
    }

    public void removeDownload(String assetId) {
        Intrinsics.checkParameterIsNotNull(assetId, "assetId");
        ClickTracker.trackActionClick$default(this, getViewName(), "remove_download", assetId, null, 8, null);
    }

    public void renewLicense(String assetId) {
        Intrinsics.checkParameterIsNotNull(assetId, "assetId");
        ClickTracker.trackActionClick$default(this, getViewName(), "renew_license", assetId, null, 8, null);
    }
}
