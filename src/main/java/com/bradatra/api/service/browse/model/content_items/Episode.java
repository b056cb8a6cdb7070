/*
 * The content item for an episode: a Lombok @Data class whose equals and hashCode include
 * AssetItem's fields through callSuper. Two episodes are therefore equal only when their inherited
 * state matches.
 */
package com.bradatra.api.service.browse.model.content_items;

import com.bradatra.api.service.browse.model.internal.response_models.ContentResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Episode declares no fields of its own; all its state lives in AssetItem.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Episode extends AssetItem {

    /**
     * Episode$$Parcelable.read needs this no-arg constructor and fills the fields afterwards.
     */
    public Episode() {
    }

    /**
     * Passes the whole response on to AssetItem's constructor.
     */
    public Episode(ContentResponse contentResponse) {
        super(contentResponse);
    }
}
