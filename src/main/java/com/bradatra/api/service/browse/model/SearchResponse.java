/*
 * Holds one page of search results: the content items plus a next token, with Lombok supplying
 * getters and toString.
 */
package com.bradatra.api.service.browse.model;

import com.bradatra.api.service.browse.model.content_items.ContentItem;

import java.util.Collections;
import java.util.List;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public final class SearchResponse {

    /**
     * Starts as an empty list, so the no-argument constructor leaves items non-null. The
     * two-argument constructor stores whatever it is given, including null.
     */
    List<ContentItem> items = Collections.emptyList();
    String next;

    public SearchResponse() {
    }

    public SearchResponse(final List<ContentItem> items, final String next) {
        this.items = items;
        this.next = next;
    }
}
