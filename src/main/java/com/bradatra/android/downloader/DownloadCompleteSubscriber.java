/*
 * Rx success action for the offline-license chain in AssetDownloader: on completion it passes only
 * the asset ID to the Logger callback.
 */
package com.bradatra.android.downloader;

import com.bradatra.android.downloader.util.Logger;

import rx.functions.Action1;

final class DownloadCompleteSubscriber<T> implements Action1<Void> {
    final Logger callback;
    final String assetId;

    DownloadCompleteSubscriber(Logger callback, String assetId) {
        this.callback = callback;
        this.assetId = assetId;
    }

    public final void call(Void vod) {
        this.callback.log(this.assetId);
    }
}
