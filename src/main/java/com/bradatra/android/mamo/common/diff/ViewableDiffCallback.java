/*
 * DiffUtil callback that compares two ViewableCollection snapshots position by position through
 * their viewables' edge lists. List sizes are the edge counts and items match when their node ids
 * are equal. Contents match when the ids are equal and, for two Movies, their watch offsets are
 * equal too. Both collections are read again on every call rather than copied.
 */
package com.bradatra.android.mamo.common.diff;

import android.support.v7.util.DiffUtil;

import com.bradatra.android.mamo.api.model.Movie;
import com.bradatra.android.mamo.api.model.VideoViewable;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableConnection;
import com.bradatra.android.mamo.api.model.ViewableEdge;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ViewableDiffCallback extends DiffUtil.Callback {

    private final ViewableCollection oldCollection;

    private final ViewableCollection newCollection;

    public ViewableDiffCallback(ViewableCollection oldCollection, ViewableCollection newCollection ) {
        super();
        Intrinsics.checkParameterIsNotNull(oldCollection, "oldCollection");
        Intrinsics.checkParameterIsNotNull(newCollection, "newCollection");
        this.oldCollection = oldCollection;
        this.newCollection = newCollection;
    }


    /**
     * Resolves a position to the node of that edge. It throws when viewables, the edge or its node
     * is null, and List.get throws for a position outside the edge list.
     */
    private final ViewableInterface getViewableAt(ViewableCollection collection, int position) {
        ViewableConnection viewables = collection.getViewables();
        Intrinsics.checkExpressionValueIsNotNull(viewables, "viewables");
        ViewableEdge edge = viewables.getEdges().get(position);
        Intrinsics.checkExpressionValueIsNotNull(edge, "viewables.edges[position]");
        ViewableInterface node = edge.getNode();
        Intrinsics.checkExpressionValueIsNotNull(node, "viewables.edges[position].node");
        return node;
    }


    @Override
    public int getOldListSize() {
        ViewableConnection viewables = oldCollection.getViewables();
        Intrinsics.checkExpressionValueIsNotNull(viewables, "oldCollection.viewables");
        return viewables.getEdges().size();
    }


    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        ViewableInterface oldViewable = getViewableAt(oldCollection, oldItemPosition);
        ViewableInterface newViewable = getViewableAt(newCollection, newItemPosition);
        // Identity is the id alone, so a viewable that moved or whose fields changed still counts
        // as the same item.
        return oldViewable.getId().equals(newViewable.getId());
    }


    @Override
    public int getNewListSize() {
        ViewableConnection viewables = newCollection.getViewables();
        Intrinsics.checkExpressionValueIsNotNull(viewables, "newCollection.viewables");
        return viewables.getEdges().size();
    }


    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ViewableInterface oldViewable = getViewableAt(oldCollection, oldItemPosition);
        ViewableInterface newViewable = getViewableAt(newCollection, newItemPosition);
        boolean areSame = oldViewable.getId().equals(newViewable.getId());

        // The watch offset is compared only when both sides are Movies. For example, one movie
        // with offsets 120 and 300 counts as changed, so its row is rebound; other types match on
        // id alone.
        if (areSame && (oldViewable instanceof Movie) && (newViewable instanceof Movie)) {
            // areEqual is null-safe, so two missing offsets count as equal.
            return Intrinsics.areEqual(ViewableExtensionsKt.watchOffsetOf((VideoViewable) oldViewable),
                    ViewableExtensionsKt.watchOffsetOf((VideoViewable) newViewable));
        }

        return areSame;
    }

}
