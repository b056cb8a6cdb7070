/*
 * One node of type T with its cursor string; it is abstract, so a concrete subclass fixes T.
 */
package com.bradatra.android.mamo.api.model;

public abstract class Edge<T> {
    T node;
    String cursor;

    public String getCursor() {
        return cursor;
    }

    public T getNode() {
        return node;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setNode(T node) {
        this.node = node;
    }

}
