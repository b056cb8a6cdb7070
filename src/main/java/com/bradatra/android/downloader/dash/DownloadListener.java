/*
 * Callbacks MediaDownloader posts on the main thread, each tagged with the download's media id.
 */
package com.bradatra.android.downloader.dash;

public interface DownloadListener {

    void onComplete(String mediaId);

    void onProgress(String mediaId, int progress);

    void onError(String mediaId, Exception error);
}
