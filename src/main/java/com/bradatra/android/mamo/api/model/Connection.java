/*
 * A generic page of results: a list of edges plus the PageInfo for that page. It is abstract, so a
 * subclass fixes T, and toString prints pageInfo before edges.
 */
package com.bradatra.android.mamo.api.model;

import java.util.List;

public abstract class Connection<T> {
    List<T> edges;
    PageInfo pageInfo;

    public List<T> getEdges() {
        return edges;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setEdges(List<T> edges) {
        this.edges = edges;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    @Override
    public String toString() {
        return "Connection(pageInfo=" + getPageInfo() + ", edges=" + getEdges() + ")";
    }

}
