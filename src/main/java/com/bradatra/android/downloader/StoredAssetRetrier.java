/*
 * Pre-flight callback that AssetDownloader.resume builds in service mode. It captures the stored
 * asset entry, and when the device pre-flight response arrives on the main thread it calls
 * resumeDownload. That method derives the storage root from the entry's saved manifest path and
 * restarts the service with the entry's quality ID.
 */
package com.bradatra.android.downloader;

import com.bradatra.android.downloader.database.DownloadedAsset;
import com.bradatra.api.service.preflight.model.PreFlightResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StoredAssetRetrier extends Lambda<Unit> implements Function1<PreFlightResponse, Unit> {
    final DownloadedAsset asset;
    final AssetDownloader downloader;
    final String assetId;
    final String preFlightParam;

    StoredAssetRetrier(DownloadedAsset asset, AssetDownloader downloader, String assetId, String preFlightParam) {
        super(1);
        this.asset = asset;
        this.downloader = downloader;
        this.assetId = assetId;
        this.preFlightParam = preFlightParam;
    }

    @Override
    public Unit invoke(PreFlightResponse response) {
        downloader.resumeDownload(assetId, response, asset);
        return Unit.INSTANCE;
    }
}
