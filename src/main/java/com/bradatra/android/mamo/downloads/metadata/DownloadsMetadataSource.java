/*
 * Serves downloaded content as API model objects. The downloader's stored assets are read and
 * their serialized metadata is parsed with the shared Gson into viewables. Those viewables are
 * then either wrapped into one "downloads" category collection or searched for a single id. The
 * asset list is read synchronously when an Observable is requested, while parsing runs in
 * DownloadsListCallable or ViewableByIdCallable on the io scheduler once subscribed. The static
 * accessors let those callables and the mapping function reach this instance's Gson and private
 * builder.
 */
package com.bradatra.android.mamo.downloads.metadata;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.bradatra.android.downloader.AssetDownloader;
import com.bradatra.android.downloader.database.DownloadedAsset;
import com.bradatra.android.mamo.api.internal.MamoGsonFactory;
import com.bradatra.android.mamo.api.model.Kind;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableConnection;
import com.bradatra.android.mamo.api.model.ViewableEdge;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.downloads.R;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class DownloadsMetadataSource {
    public static final Companion Companion = new Companion(null);
    private final Gson gson;
    private final AssetDownloader downloader;
    private final String title;

    public DownloadsMetadataSource(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Resolved once here and reused as the title of every collection this instance builds.
        this.title = StringResourcesKt.getString(context, R.string.downloads_section_title, new Object[0]);
        this.downloader = new AssetDownloader(context, true);
        this.gson = MamoGsonFactory.getDefaultGson();
    }

    /**
     * Static accessor for the private Gson, used by the callables in this package.
     */
    public static final Gson getGson(DownloadsMetadataSource source) {
        return source.gson;
    }

    /**
     * Bridge that lets the anonymous mapping function in getDownloadsCollection reach the private
     * builder.
     */
    public static final ViewableCollection accessBuildDownloadsCollection(DownloadsMetadataSource source, List viewables) {
        return source.buildDownloadsCollection(viewables);
    }

    private final ViewableCollection buildDownloadsCollection(List<? extends ViewableInterface> viewables) {
        ViewableCollection collection = new ViewableCollection();
        // DownloadsMetadataService.getCollection matches this id to answer the downloads
        // collection locally.
        collection.setBradatraId("downloads");
        collection.setKind(Kind.CATEGORY_DOWNLOADS);
        collection.setTitle(this.title);

        ViewableConnection connection = new ViewableConnection();
        Iterable source = (Iterable) viewables;
        // Keep only the first viewable for each bradatra id
        Collection seenIds = new HashSet();
        Collection distinct = new ArrayList();
        Iterator iterator = source.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            String key = ((ViewableInterface) element).getBradatraId();
            // HashSet.add returns false for an id already seen, so ids [a, b, a] keep the first a
            // and b; null ids count as one key, so only the first null-id viewable is kept.
            if (seenIds.add(key)) {
                distinct.add(element);
            }
        }

        Iterable distinctViewables = (Iterable) distinct;
        Collection edges = new ArrayList(CollectionsKt.collectionSizeOrDefault(distinctViewables, 10));

        Iterator iterator1 = distinctViewables.iterator();
        while (iterator1.hasNext()) {
            Object it = iterator1.next();
            // Each kept viewable becomes one edge, in the same order.
            ViewableEdge edge = new ViewableEdge();
            edge.setNode((ViewableInterface) it);
            ((List) edges).add(edge);
        }
        connection.setEdges((List<ViewableEdge>) edges);
        collection.setViewables(connection);
        return collection;
    }

    public final Observable<ViewableCollection> getDownloadsCollection() {
        // Read on the caller's thread when this method runs, not at subscription.
        List<DownloadedAsset> downloadedAssets = downloader.getDownloadedAssets();
        Observable<ViewableCollection> emptyOb;
        String message;
        // A null list yields an Observable that completes without emitting, which also makes a zip
        // that includes it emit nothing.
        if (downloadedAssets != null) {
            emptyOb = Observable.fromCallable(new DownloadsListCallable(downloadedAssets, this))
                    .map(new Func1() {
                        public final ViewableCollection toCollection(List it) {
                            Intrinsics.checkExpressionValueIsNotNull(it, "it");
                            return DownloadsMetadataSource.accessBuildDownloadsCollection(DownloadsMetadataSource.this, it);
                        }

                        @Override
                        public Object call(Object o) {
                            return toCollection((List) o);
                        }
                    })
                    .subscribeOn(Schedulers.io());
            message = "Observable.fromCallable(\u2026scribeOn(Schedulers.io())";
        } else {
            emptyOb = Observable.empty();
            message = "Observable.empty()";
        }
        Intrinsics.checkExpressionValueIsNotNull(emptyOb, message);
        return emptyOb;
    }

    public final Observable<ViewableInterface> getViewable(String id) {
        Intrinsics.checkParameterIsNotNull(id, "viewableId");
        List<DownloadedAsset> downloadedAssets = downloader.getDownloadedAssets();
        Observable<ViewableInterface> emptyOb;
        String message;
        if (downloadedAssets != null) {
            // Emits the matching viewable, or errors with "Item not found" when no downloaded
            // asset has this id.
            emptyOb = Observable.fromCallable(new ViewableByIdCallable(downloadedAssets, this, id)).subscribeOn(Schedulers.io());
            message = "Observable.fromCallable(\u2026scribeOn(Schedulers.io())";
        } else {
            emptyOb = Observable.empty();
            message = "Observable.empty()";
        }
        Intrinsics.checkExpressionValueIsNotNull(emptyOb, message);
        return emptyOb;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
