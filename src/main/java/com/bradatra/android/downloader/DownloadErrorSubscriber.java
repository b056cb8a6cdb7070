/*
 * Rx error action for the offline-license chain in AssetDownloader: it forwards the asset ID
 * together with the failure to the Logger's two-argument log.
 */
package com.bradatra.android.downloader;

import com.bradatra.android.downloader.util.Logger;

import rx.functions.Action1;

final class DownloadErrorSubscriber<T> implements Action1<Throwable> {
    final Logger callback;
    final String assetId;

    DownloadErrorSubscriber(Logger callback, String assetId) {
        this.callback = callback;
        this.assetId = assetId;
    }

    public final void call(Throwable throwable) {
        this.callback.log(this.assetId, throwable);
    }
}
