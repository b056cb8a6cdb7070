/*
 * Specializes the generic Connection to edges of ViewableEdge. The accessors are overridden only
 * to fix that type, and equality leaves out the superclass fields.
 */
package com.bradatra.android.mamo.api.model;

import java.util.List;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
public class ViewableConnection extends Connection<ViewableEdge> {

    @Override
    public List<ViewableEdge> getEdges() {
        return edges;
    }

    @Override
    public void setEdges(List<ViewableEdge> edges) {
        super.setEdges(edges);
    }
}
