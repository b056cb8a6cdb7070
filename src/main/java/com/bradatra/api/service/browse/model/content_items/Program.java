/*
 * A program content item that inherits all its fields from AssetItem; Lombok equality also
 * compares those superclass fields.
 */
package com.bradatra.api.service.browse.model.content_items;

import com.bradatra.api.service.browse.model.internal.response_models.ContentResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class Program extends AssetItem {

    public Program() {
    }

    public Program(ContentResponse contentResponse) {
        super(contentResponse);
    }
}
