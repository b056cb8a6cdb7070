/*
 * Plain holder of four paging values; toString shows only hasNextPage and endCursor, leaving out
 * hasPreviousPage and startCursor.
 */
package com.bradatra.android.mamo.api.model;

/**
 * Paging state of a connection: whether more pages exist and the cursors at both ends.
 */
public class PageInfo {
    boolean hasNextPage;
    boolean hasPreviousPage;
    String startCursor;
    String endCursor;

    @Override
    public String toString() {
        return "PageInfo(hasNextPage=" + hasNextPage + ", endCursor=" + endCursor + ")";
    }
}
