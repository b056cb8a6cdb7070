/*
 * Callback contract for download lifecycle changes, each keyed by asset id; failures also carry
 * the throwable and progress carries a percentage.
 */
package com.bradatra.android.downloader;

public interface DownloadListener {

    void onStarted(final String assetId);
    void onPaused(final String assetId);
    void onProgress(final String assetId, final int progressPercent);
    void onComplete(final String assetId);
    void onStopped(final String assetId);
    void onFailure(final String assetId, final Throwable throwable);
}
