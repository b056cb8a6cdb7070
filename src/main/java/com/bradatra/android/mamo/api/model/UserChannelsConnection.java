/*
 * A connection whose edges are user-channel edges: getEdges reads the inherited edges field
 * directly, and setEdges stores a list through the superclass.
 */
package com.bradatra.android.mamo.api.model;

import java.util.List;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
public class UserChannelsConnection extends Connection<UserChannelsEdge> {

    @Override
    public List<UserChannelsEdge> getEdges() {
        return edges;
    }

    @Override
    public void setEdges(List<UserChannelsEdge> edges) {
        super.setEdges(edges);
    }
}
