package com.bradatra.android.mamo.ui.watchlist;

import c.a.l;
import c.f.b.j;

import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableConnection;
import com.bradatra.android.mamo.api.model.ViewableEdge;
import com.bradatra.android.mamo.api.model.ViewableInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Maps a ViewableCollection to the nodes of its viewables edges. Used as the mapping step in
 * WatchlistPresenter.createFetchObservable.
 */
final class ViewablesExtractor<T, R> implements f.c.d_2<T, R> {
    public static final ViewablesExtractor INSTANCE = new ViewablesExtractor();

    public final List<ViewableInterface> toViewables(ViewableCollection viewableCollection) {
        j.a(viewableCollection, "it");
        ViewableConnection viewables = viewableCollection.getViewables();
        j.a(viewables, "it.viewables");
        List<ViewableEdge> edges = viewables.getEdges();
        j.a(edges, "it.viewables.edges");
        Iterable<ViewableEdge> iterable = edges;
        Collection<ViewableInterface> nodes = new ArrayList<>(l.a(iterable, 10));
        // Adds one node per edge in edge order. No edges gives an empty list.
        for (ViewableEdge it : iterable) {
            j.a(it, "it");
            nodes.add(it.getNode());
        }
        return (List) nodes;
    }

    @Override
    public R call(T o) {
        // Input must be a ViewableCollection; any other type throws ClassCastException.
        return (R) toViewables((ViewableCollection) o);
    }
}
