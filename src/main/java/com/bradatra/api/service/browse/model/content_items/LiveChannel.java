/*
 * Represents a live channel: it adds no fields to AssetItem and builds itself from a
 * ContentResponse through AssetItem's constructor. Lombok's equality calls the superclass, so
 * comparison still rests on the content id.
 */
package com.bradatra.api.service.browse.model.content_items;

import com.bradatra.api.service.browse.model.internal.response_models.ContentResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class LiveChannel extends AssetItem {

    public LiveChannel() {
    }

    public LiveChannel(final ContentResponse response) {
        super(response);
    }
}
