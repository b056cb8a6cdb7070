/*
 * An edge whose node is a Channel; both accessors delegate to the inherited implementations.
 */
package com.bradatra.android.mamo.api.model;

public class UserChannelsEdge extends Edge<Channel> {

    @Override
    public Channel getNode() {
        return super.getNode();
    }

    @Override
    public void setNode(Channel node) {
        super.setNode(node);
    }
}
