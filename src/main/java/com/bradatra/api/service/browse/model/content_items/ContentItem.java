/*
 * Holds the fields shared by all browse content (id, kind, url, title, images, description),
 * copied from a ContentResponse. Lombok supplies getters and toString. Equality and hash use the
 * id alone.
 */
package com.bradatra.api.service.browse.model.content_items;

import com.bradatra.api.service.browse.model.Images;
import com.bradatra.api.service.browse.model.internal.response_models.ContentResponse;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
@EqualsAndHashCode(of = "id")
public class ContentItem {

    String id;
    String kind;
    String url;
    String title;
    Images images;
    String description;

    public ContentItem() {
    }

    /**
     * A null response throws a NullPointerException on getId. The images reference is stored as
     * returned.
     */
    public ContentItem(final ContentResponse response) {
        id = response.getId();
        kind = response.getKind();
        url = response.getUrl();
        title = response.getTitle();
        images = response.getImages();
        description = response.getDescription();
    }
}
