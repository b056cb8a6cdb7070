/*
 * Groups a connection of viewables with an id, title, description, image and a kind. Lombok @Data
 * supplies the accessors, and getKind is written out here so it can substitute a default value.
 */
package com.bradatra.android.mamo.api.model;

import lombok.Data;

@Data
public class ViewableCollection {

    String id;
    String bradatraId;
    Kind kind;
    String title;
    String description;
    String image;
    ViewableConnection viewables;

    /**
     * Never returns null: an unset kind reads as Kind.UNKNOWN.
     */
    public Kind getKind() {
        if (kind != null) {
            return kind;
        }

        return Kind.UNKNOWN;
    }

    /**
     * Returns the edge count, so 0 means an empty list and -1 means either the connection or its
     * edge list is null.
     */
    public int size() {
        if (viewables != null && viewables.getEdges() != null) {
            return viewables.getEdges().size();
        }

        return -1;
    }
}
