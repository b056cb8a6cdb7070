/*
 * Specializes the generic Edge to nodes of type ViewableInterface, with both accessors delegating
 * to the superclass, and equality leaves out the superclass fields.
 */
package com.bradatra.android.mamo.api.model;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper= false)
public class ViewableEdge extends Edge<ViewableInterface> {

    @Override
    public ViewableInterface getNode() {
        return super.getNode();
    }

    @Override
    public void setNode(ViewableInterface node) {
        super.setNode(node);
    }
}
