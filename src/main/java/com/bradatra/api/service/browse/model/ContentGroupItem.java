/*
 * Extends CategoryItem with a page of content items and the next URL, both set by the response
 * constructor.
 */
package com.bradatra.api.service.browse.model;

import com.bradatra.api.service.browse.model.content_items.ContentItem;
import com.bradatra.api.service.browse.model.internal.response_models.ContentGroupItemResponse;

import java.util.Collections;
import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Getter
@ToString
@NoArgsConstructor
public final class ContentGroupItem extends CategoryItem {

    /**
     * Defaults to an immutable empty list; the constructor stores whatever list it is given,
     * including null.
     */
    List<ContentItem> items = Collections.emptyList();

    String next;

    public ContentGroupItem(ContentGroupItemResponse response, List<ContentItem> items, String next) {
        super(response);
        this.items = items;
        this.next = next;
    }

}
