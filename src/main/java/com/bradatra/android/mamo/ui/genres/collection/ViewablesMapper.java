package com.bradatra.android.mamo.ui.genres.collection;

import c.a.l;
import c.f.b.j;

import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableConnection;
import com.bradatra.android.mamo.api.model.ViewableEdge;
import com.bradatra.android.mamo.api.model.ViewableInterface;

import f.c.d_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Turns a ViewableCollection into the list of its edge nodes, keeping edge order.
 */
final class ViewablesMapper<T, R> implements d_2<T, R> {
    /**
     * Shared instance handed to the loading chain in GenreCollectionViewModel.
     */
    public static final ViewablesMapper INSTANCE = new ViewablesMapper<>();

    public ViewablesMapper() {
    }

    public final List<ViewableInterface> toViewables(ViewableCollection viewableCollection) {
        j.a((Object)viewableCollection, "it");
        ViewableConnection viewableConnection = viewableCollection.getViewables();
        j.a((Object)viewableConnection, "it.viewables");
        List<ViewableEdge> list = viewableConnection.getEdges();
        j.a((Object)list, "it.viewables.edges");
        Iterable<ViewableEdge> iterable = list;
        Collection<ViewableInterface> collection = new ArrayList<>(l.a(iterable, 10));
        for (ViewableEdge edge : iterable) {
            j.a((Object)edge, "it");
            // Each edge adds exactly its node, so the list size equals the edge count. No edges
            // give an empty list.
            collection.add(edge.getNode());
        }
        return (List<ViewableInterface>) collection;
    }

    @Override
    public Object call(Object o) {
        // The input must be a ViewableCollection, or the cast fails.
        return toViewables((ViewableCollection) o);
    }
}
