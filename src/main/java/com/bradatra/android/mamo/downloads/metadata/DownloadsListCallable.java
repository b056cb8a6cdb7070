/*
 * Turns a captured list of downloaded assets into viewables by parsing each asset's serialized
 * metadata with the source's Gson, and does this only when the callable is invoked.
 */
package com.bradatra.android.mamo.downloads.metadata;

import kotlin.collections.CollectionsKt;

import com.bradatra.android.downloader.database.DownloadedAsset;
import com.bradatra.android.mamo.api.model.ViewableInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

final class DownloadsListCallable implements Callable {
    final List assets;
    final DownloadsMetadataSource source;

    DownloadsListCallable(List assets, DownloadsMetadataSource source) {
        this.assets = assets;
        this.source = source;
    }

    public final List toViewables() {
        // Null entries are dropped first, order is kept, and duplicates stay;
        // buildDownloadsCollection later keeps only the first viewable per id.
        Iterable items = CollectionsKt.filterNotNull((Iterable) assets);
        // filterNotNull returns a list, so the presize is its exact size rather than the fallback
        // of 10.
        Collection viewables = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));

        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            DownloadedAsset asset = (DownloadedAsset) item;
            ((List) viewables).add(DownloadsMetadataSource.getGson(source).fromJson(asset.getSerializedMetadata(), ViewableInterface.class));
        }
        return (List) viewables;
    }

    @Override
    public Object call() {
        // Runs on the subscribing thread, which is the io scheduler when used through
        // getDownloadsCollection.
        return toViewables();
    }
}
