/*
 * Base presenter that listens to the asset downloader and cleans up after finished downloads.
 * onStart registers this presenter with the downloader, and onStop calls the downloader's listener
 * removal. When a subclass reports a finished download, onDownloadFinished clears the completed
 * download, deletes the asset's cached images and then deletes the stored asset. When a download
 * pauses, onPaused looks up the stored asset and asks the image cache to fetch its images.
 * Subclasses reach the downloader through getDownloadManager.
 */
package com.bradatra.android.mamo.downloads.ui.base;

import com.bradatra.android.downloader.AssetDownloader;
import com.bradatra.android.downloader.DownloadListener;
import com.bradatra.android.downloader.database.DownloadedAsset;
import com.bradatra.android.mamo.api.model.VideoViewable;
import com.bradatra.android.mamo.downloads.extensions.DownloadAssetExtensionsKt;
import com.bradatra.android.mamo.downloads.images.ImageCache;
import com.bradatra.android.mamo.downloads.util.DownloadExtensionsKt;

public abstract class AbstractDownloadPresenter implements DownloadListener, AssetDownloadListener {

    private final AssetDownloader downloadManager;
    private final ImageCache imageDownloader;

    public AbstractDownloadPresenter(AssetDownloader downloadManager, ImageCache imageDownloader) {
        this.downloadManager = downloadManager;
        this.imageDownloader = imageDownloader;
    }

    @Override
    public void onStart() {
        downloadManager.addListener(this);
    }

    /**
     * Final, so subclasses can't change the cleanup order; the images are found from the asset
     * object passed in, and the stored asset is deleted last.
     */
    protected final void onDownloadFinished(DownloadedAsset downloadAsset) {
        String assetId = downloadAsset.getAssetId();

        DownloadExtensionsKt.deleteIfCompleted(downloadManager, assetId);

        VideoViewable videoViewable = DownloadAssetExtensionsKt.toVideoViewable(downloadAsset);

        // Remove the cached images that belong to this asset
        if (videoViewable != null) {
            String image = videoViewable.getImage();
            if (image != null) imageDownloader.deleteImage(image);

            String headerImage = videoViewable.getHeaderImage();
            if (headerImage != null) imageDownloader.deleteImage(headerImage);
        }

        downloadManager.deleteAsset(assetId);
    }

    @Override
    public void onStop() {
        // Takes no argument, so it doesn't name this presenter the way addListener does in
        // onStart.
        downloadManager.removeListeners();
    }

    @Override
    public void onPaused(String assetId) {
        // Null when the downloader has no record of the id; then nothing is fetched.
        DownloadedAsset downloadedAsset = downloadManager.getDownloadedAsset(assetId);
        if (downloadedAsset != null) {
            VideoViewable videoViewable = DownloadAssetExtensionsKt.toVideoViewable(downloadedAsset);
            if (videoViewable != null) {
                imageDownloader.downloadImages(videoViewable);
            }
        }
    }

    protected final AssetDownloader getDownloadManager() {
        return downloadManager;
    }
}
