/*
 * Common base type for download events; the marker constructor argument is ignored.
 */
package com.bradatra.android.downloader.events;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class DownloadEvent {
    private DownloadEvent() {
    }

    public DownloadEvent(DefaultConstructorMarker marker) {
        this();
    }
}
