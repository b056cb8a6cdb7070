/*
 * Flattens a fetched collection into its list of items. WatchlistPresenter maps each
 * ViewableCollection through the shared INSTANCE, and toViewables walks from the collection to its
 * viewables connection to its edges, collecting each edge's node in edge order.
 */
package com.bradatra.android.mamo.ui.watchlist;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableConnection;
import com.bradatra.android.mamo.api.model.ViewableEdge;
import com.bradatra.android.mamo.api.model.ViewableInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class ViewablesExtractor<T, R> implements rx.functions.Func1<T, R> {
    public static final ViewablesExtractor INSTANCE = new ViewablesExtractor();

    public final List<ViewableInterface> toViewables(ViewableCollection viewableCollection) {
        // Each check throws if the collection, its connection, its edge list or any edge is null,
        // failing the stream rather than returning a partial list; the nodes themselves are not
        // checked.
        Intrinsics.checkExpressionValueIsNotNull(viewableCollection, "it");
        ViewableConnection viewables = viewableCollection.getViewables();
        Intrinsics.checkExpressionValueIsNotNull(viewables, "it.viewables");
        List<ViewableEdge> edges = viewables.getEdges();
        Intrinsics.checkExpressionValueIsNotNull(edges, "it.viewables.edges");
        Iterable<ViewableEdge> iterable = edges;
        // Capacity is the edge count when edges is a Collection, else 10; for example, 3 edges
        // give an ArrayList sized 3.
        Collection<ViewableInterface> nodes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ViewableEdge it : iterable) {
            Intrinsics.checkExpressionValueIsNotNull(it, "it");
            nodes.add(it.getNode());
        }
        return (List) nodes;
    }

    @Override
    public R call(T o) {
        return (R) toViewables((ViewableCollection) o);
    }
}
