/*
 * Stateless Rx mapping function, shared through INSTANCE, that turns a collection response into
 * the list of viewables it contains, in edge order. call casts its argument to ViewableCollection
 * and passes it to toViewables, which walks the collection's edges and keeps each edge's node.
 */
package com.bradatra.android.mamo.ui.genres.collection;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableConnection;
import com.bradatra.android.mamo.api.model.ViewableEdge;
import com.bradatra.android.mamo.api.model.ViewableInterface;

import rx.functions.Func1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class ViewablesMapper<T, R> implements Func1<T, R> {
    public static final ViewablesMapper INSTANCE = new ViewablesMapper<>();

    public ViewablesMapper() {
    }

    public final List<ViewableInterface> toViewables(ViewableCollection viewableCollection) {
        Intrinsics.checkExpressionValueIsNotNull((Object)viewableCollection, "it");
        ViewableConnection viewableConnection = viewableCollection.getViewables();
        Intrinsics.checkExpressionValueIsNotNull((Object)viewableConnection, "it.viewables");
        List<ViewableEdge> list = viewableConnection.getEdges();
        Intrinsics.checkExpressionValueIsNotNull((Object)list, "it.viewables.edges");
        Iterable<ViewableEdge> iterable = list;
        // collectionSizeOrDefault returns the edge list's size because a List is a Collection, so
        // the ArrayList is sized exactly. An empty edge list gives an empty result.
        Collection<ViewableInterface> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ViewableEdge edge : iterable) {
            Intrinsics.checkExpressionValueIsNotNull((Object)edge, "it");
            collection.add(edge.getNode());
        }
        return (List<ViewableInterface>) collection;
    }

    @Override
    public Object call(Object o) {
        return toViewables((ViewableCollection) o);
    }
}
