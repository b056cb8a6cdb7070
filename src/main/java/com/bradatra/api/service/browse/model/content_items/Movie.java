/*
 * The Movie content item; like Episode, its equality covers AssetItem's fields through callSuper.
 */
package com.bradatra.api.service.browse.model.content_items;

import com.bradatra.api.service.browse.model.internal.response_models.ContentResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Movie declares no fields of its own; all its state lives in AssetItem.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class Movie extends AssetItem {

    /**
     * Leaves every inherited field at its default value.
     */
    public Movie() {
    }

    public Movie(ContentResponse contentResponse) {
        super(contentResponse);
    }
}
