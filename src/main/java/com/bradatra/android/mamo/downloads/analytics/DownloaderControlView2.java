/*
 * A single shared tracker for the downloader control view, reusing the inherited download action
 * clicks under the name DownloaderControlView and adding a navigation click to the downloads list.
 */
package com.bradatra.android.mamo.downloads.analytics;

import com.bradatra.android.mamo.common.analytics.ClickTracker;

/**
 * Track Downloader control view button clicks
 */
public final class DownloaderControlView2 extends BaseDownloadControl {
    public static final DownloaderControlView2 INSTANCE;
    private static String viewName;

    static {
        viewName = "DownloaderControlView";
        INSTANCE = new DownloaderControlView2();
        viewName = "DownloaderControlView";
    }

    private DownloaderControlView2() {
    }

    @Override
    public String getViewName() {
        return viewName;
    }

    public void goToDownloadList() {
        // Sent as a navigation click rather than an action click; mask 12 defaults the third and
        // fourth arguments.
        ClickTracker.trackNavigationClick$default(this, getViewName(), "go_to_download_list", null, null, 12, null);
    }

}
