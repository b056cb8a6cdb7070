/*
 * Runs when subscribed through fromCallable. It parses every asset's metadata with the source's
 * Gson, then scans for the first viewable whose id equals viewableId, and fails with a checked
 * exception when none matches.
 */
package com.bradatra.android.mamo.downloads.metadata;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.downloader.database.DownloadedAsset;
import com.bradatra.android.mamo.api.model.ViewableInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Finds one downloaded viewable by bradatra id in the asset list captured at construction.
 */
final class ViewableByIdCallable implements Callable {
    final List assets;
    final DownloadsMetadataSource source;
    final String viewableId;

    ViewableByIdCallable(List assets, DownloadsMetadataSource source, String viewableId) {
        this.assets = assets;
        this.source = source;
        this.viewableId = viewableId;
    }

    public final ViewableInterface findViewable() {
        Iterable items = assets;
        // All assets are parsed before the search starts, so a parse failure in any asset fails
        // the lookup, even one that comes after the wanted viewable.
        Collection viewables = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            DownloadedAsset asset = (DownloadedAsset) item;
            viewables.add(DownloadsMetadataSource.getGson(source).fromJson(asset.getSerializedMetadata(), ViewableInterface.class));
        }
        Iterator listIterator = ((List) viewables).iterator();
        Object found = null;
        while (listIterator.hasNext()) {
            final Object element = listIterator.next();
            // areEqual handles nulls, so a viewable with a null id never matches the non-null
            // viewableId passed by getViewable.
            if (Intrinsics.areEqual((Object) ((ViewableInterface) element).getBradatraId(), (Object) viewableId)) {
                found = element;
                break;
            }
        }
        // Also reached when the asset list is empty.
        if (found == null) {
            // rethrow never returns; the throw keyword only tells the compiler that this path
            // ends.
            throw ViewableByIdCallable.<RuntimeException>rethrow(new Exception("Item not found"));
        }
        return (ViewableInterface) found;
    }

    @Override
    public Object call() {
        return findViewable();
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original checked Exception propagates
        // unwrapped and fromCallable delivers it to the subscriber's onError.
        throw (T) thrown;
    }
}
