/*
 * Turns one content group response into a ContentGroupItem. Its items are converted through
 * ContentResponseConverterHelper, which drops items of unknown kind.
 */
package com.bradatra.api.service.browse.model.internal.converter;

import com.bradatra.api.base.GsonConverter;
import com.bradatra.api.service.browse.model.ContentGroupItem;
import com.bradatra.api.service.browse.model.content_items.ContentItem;
import com.bradatra.api.service.browse.model.internal.response_models.ContentGroupItemResponse;

import java.util.List;

public class ContentGroupItemConverter extends GsonConverter<ContentGroupItemResponse, ContentGroupItem> {

    public ContentGroupItemConverter() {
        super(ContentGroupItemResponse.class);
    }

    @Override
    protected ContentGroupItem convertObject(ContentGroupItemResponse response) {
        List<ContentItem> items = ContentResponseConverterHelper.convertResponseToList(response.getItems());
        // Unlike ContentGroupsConverter, which passes null, this keeps the response's next value
        // on the group.
        return new ContentGroupItem(response, items, response.getNext());
    }
}
