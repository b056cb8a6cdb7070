/*
 * Helpers over a ViewableCollection. One flattens its edges into a list of nodes. Two others find
 * an item in such a list by bradatraId and step to the previous or next entry, with optional
 * wrap-around. A last helper checks whether any channel in the collection carries a playable with
 * a given asset id.
 */
package com.bradatra.android.mamo.api.util;

import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.Playable;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableEdge;
import com.bradatra.android.mamo.api.model.ViewableInterface;

import java.util.ArrayList;
import java.util.List;

public class ViewableCollectionHelper {

    public static List<ViewableInterface> collectionToList(ViewableCollection viewableCollection) {
        List<ViewableInterface> viewables = new ArrayList<>();

        // A missing collection, viewables or edges gives null rather than an empty list; an empty
        // edges list gives an empty list.
        if (viewableCollection == null || viewableCollection.getViewables() == null
            || viewableCollection.getViewables().getEdges() == null) {
            return null;
        }

        for (ViewableEdge viewableEdge : viewableCollection.getViewables().getEdges()) {
            viewables.add(viewableEdge.getNode());
        }

        return viewables;
    }

    /**
     * Matches on bradatraId, not equals(); returns the first match or -1. Null entries are skipped,
     * but every other entry needs a non-null bradatraId.
     */
    private static int getIndexFromCollection(ViewableInterface viewable,
        List<ViewableInterface> viewables) {

        int index = 0;
        for (ViewableInterface compareViewable : viewables) {
            if (compareViewable != null && compareViewable.getBradatraId()
                .equals(viewable.getBradatraId())) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public static ViewableInterface getPreviousInCollection(ViewableInterface one,
        List<ViewableInterface> list, boolean loop) {

        if (one == null || list == null) {
            return null;
        }

        int index = getIndexFromCollection(one, list);
        if (index == -1) {
            return null;
        }

        // With loop, index 0 wraps to the last entry; without loop, index 0 stays put and the same
        // item is returned.
        if (loop && (index - 1) < 0) {
            index = list.size() - 1;
        } else if ((index - 1) >= 0) {
            index = index - 1;
        }

        return list.get(index);
    }

    public static ViewableInterface getNextInCollection(ViewableInterface one,
        List<ViewableInterface> list, boolean loop) {
        if (one == null || list == null) {
            return null;
        }

        int index = getIndexFromCollection(one, list);
        int size = list.size();

        if (index == -1) {
            return null;
        }

        // With size 3 and index 2, loop wraps to 0; without loop, index stays 2 and the same item
        // comes back.
        if (loop && (index + 1) >= size) {
            index = 0;
        } else if ((index + 1) < size) {
            index = index + 1;
        }

        return list.get(index);
    }

    /**
     * returns boolean if the asset is found in the viewable collection
     *
     * @param collection containing a playable
     * @param assetId    to be matched with the playable asset
     * @return if the assetId matched any of the assets in the collection
     */
    public static boolean isAssetInCollection(ViewableCollection collection, String assetId) {
        boolean foundPlayable = false;

        // The collection, its viewables and its edges must be non-null, and every node is cast to
        // Channel, so any other node type throws ClassCastException.
        for (ViewableEdge edge : collection.getViewables().getEdges()) {
            Channel channel = (Channel) edge.getNode();
            Playable playable = channel.getPlayable();
            if (playable != null) {
                // Channels without a playable are skipped; the loop stops at the first id match,
                // and the result is false if none match.
                foundPlayable = assetId.equals(playable.getId());
                if (foundPlayable) {
                    break;
                }
            }
        }

        return foundPlayable;
    }
}
