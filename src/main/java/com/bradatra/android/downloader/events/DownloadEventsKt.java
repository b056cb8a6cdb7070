/*
 * Routes a download event to the matching listener callback, so producers can emit event objects
 * while consumers implement a plain listener interface.
 */
package com.bradatra.android.downloader.events;

import com.bradatra.android.downloader.DownloadListener;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadEventsKt {
    public static final void dispatch(DownloadEvent downloadEvent, DownloadListener downloadListener) {
        // The event must not be null, but a null listener is allowed and makes the call a no-op.
        Intrinsics.checkParameterIsNotNull(downloadEvent, "$receiver");
        if (downloadListener != null) {
            // Only progress, failure, completion and stop are routed; any other subtype is
            // dropped, and onStarted and onPaused are never called from here.
            if (downloadEvent instanceof DownloadProgressEvent) {
                DownloadProgressEvent downloadProgressEvent = (DownloadProgressEvent) downloadEvent;
                downloadListener.onProgress(downloadProgressEvent.getAssetId(), downloadProgressEvent.getProgressPercent());
            } else if (downloadEvent instanceof DownloadFailedEvent) {
                DownloadFailedEvent downloadFailedEvent = (DownloadFailedEvent) downloadEvent;
                downloadListener.onFailure(downloadFailedEvent.getAssetId(), downloadFailedEvent.getException());
            } else if (downloadEvent instanceof DownloadCompleteEvent) {
                downloadListener.onComplete(((DownloadCompleteEvent) downloadEvent).getAssetId());
            } else if (downloadEvent instanceof DownloadStoppedEvent) {
                downloadListener.onStopped(((DownloadStoppedEvent) downloadEvent).getAssetId());
            }
        }
    }
}
