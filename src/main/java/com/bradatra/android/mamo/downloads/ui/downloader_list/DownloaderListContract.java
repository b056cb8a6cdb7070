/*
 * Defines both sides of the downloads list screen. The View, a LifecycleOwner, receives lists,
 * per-asset state and errors. The Presenter, an AssetDownloadListener, receives user actions keyed
 * by asset id.
 */
package com.bradatra.android.mamo.downloads.ui.downloader_list;

import android.arch.lifecycle.LifecycleOwner;

import com.bradatra.android.downloader.database.DownloadedAsset;
import com.bradatra.android.mamo.downloads.ui.base.AssetDownloadListener;

import java.util.List;

public interface DownloaderListContract {
    interface View extends LifecycleOwner {
        void showDownloads(List<DownloadedAsset> downloads);

        void markDownloading(String assetId);

        void markQueued(String assetId);

        void markPaused(String assetId);

        void markFailed(String assetId);

        void markRemoved(String assetId);

        void setProgress(String assetId, int progress);

        void showError(Throwable error);

        void showAssetError(String assetId, Throwable error);

        boolean isDownloadSupported();

        void showEmptyState();
    }

    interface Presenter extends AssetDownloadListener {
        void retryDownload(String assetId);

        void pauseDownload(String assetId);

        void cancelDownload(String assetId);

        void removeDownload(String assetId);

        /**
         * The activity passes a copy of the selected items here when delete is chosen.
         */
        void setDownloads(List<DownloadedAsset> downloads);
    }
}
