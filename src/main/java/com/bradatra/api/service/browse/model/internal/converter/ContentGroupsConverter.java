/*
 * Turns a list response into one ContentGroupItem per group, in order.
 * ContentResponseConverterHelper maps each group's items to their kind-specific subclasses.
 */
package com.bradatra.api.service.browse.model.internal.converter;

import com.bradatra.api.base.GsonConverter;
import com.bradatra.api.service.browse.model.ContentGroupItem;
import com.bradatra.api.service.browse.model.content_items.ContentItem;
import com.bradatra.api.service.browse.model.internal.response_models.ContentGroupItemResponse;
import com.bradatra.api.service.browse.model.internal.response_models.ContentGroupListResponse;

import java.util.ArrayList;
import java.util.List;

public class ContentGroupsConverter extends GsonConverter<ContentGroupListResponse, List<ContentGroupItem>> {

    public ContentGroupsConverter() {
        super(ContentGroupListResponse.class);
    }

    @Override
    protected List<ContentGroupItem> convertObject(ContentGroupListResponse response) {
        List<ContentGroupItem> contentGroups = new ArrayList<>();
        for (ContentGroupItemResponse itemResponse : response.getItems()) {
            // A group whose items are all of unknown kind is still added, with an empty list.
            List<ContentItem> items = ContentResponseConverterHelper.convertResponseToList(itemResponse.getItems());
            // The next value is always null here; ContentGroupItemConverter is the path that keeps
            // it.
            contentGroups.add(new ContentGroupItem(itemResponse, items, null));
        }
        return contentGroups;
    }
}
