/*
 * Turns a ViewableConnection page of edges into a plain list of their nodes, as the mapping step
 * of the search stream in SearchPresenter. The function keeps no state, so one shared INSTANCE
 * serves every call.
 */
package com.bradatra.android.mamo.ui.search;

import com.bradatra.android.mamo.api.model.ViewableConnection;
import com.bradatra.android.mamo.api.model.ViewableEdge;
import com.bradatra.android.mamo.api.model.ViewableInterface;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import rx.functions.Func1;

final class ConnectionToViewablesFunction implements Func1 {

    public static final ConnectionToViewablesFunction INSTANCE;

    static {
        INSTANCE = new ConnectionToViewablesFunction();
    }

    /**
     * Works in two passes: first it keeps only edges whose node is non-null, then it maps each
     * kept edge to its node. For edges [A, no node, B] the result is [A, B], so callers never see
     * null entries.
     */
    public final List<ViewableInterface> toViewables(ViewableConnection connection) {
        Intrinsics.checkExpressionValueIsNotNull(connection, "it");
        List edges = connection.getEdges();
        Intrinsics.checkExpressionValueIsNotNull(edges, "it.edges");
        Iterable edgeItems = (Iterable)edges;
        Collection destination = (Collection)(new ArrayList());
        Iterator iterator = edgeItems.iterator();

        Object element;
        ViewableEdge edge;
        while(iterator.hasNext()) {
            element = iterator.next();
            edge = (ViewableEdge)element;
            Intrinsics.checkExpressionValueIsNotNull(edge, "it");
            if (edge.getNode() != null) {
                destination.add(element);
            }
        }

        Iterable edgesWithNodes = (Iterable)((List)destination);
        // Sized up front to the filtered list, since collectionSizeOrDefault returns the size for
        // a Collection and 10 otherwise.
        destination = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(edgesWithNodes, 10)));
        iterator = edgesWithNodes.iterator();

        while(iterator.hasNext()) {
            element = iterator.next();
            edge = (ViewableEdge)element;
            Intrinsics.checkExpressionValueIsNotNull(edge, "it");
            destination.add(edge.getNode());
        }

        return (List)destination;
    }

    @Override
    public Object call(Object value) {
        return this.toViewables((ViewableConnection)value);
    }
}
