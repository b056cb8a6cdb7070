/*
 * Turns a search response into a SearchResponse holding the converted items and the raw next
 * value.
 */
package com.bradatra.api.service.browse.model.internal.converter;

import com.bradatra.api.base.GsonConverter;
import com.bradatra.api.service.browse.model.SearchResponse;
import com.bradatra.api.service.browse.model.content_items.ContentItem;
import com.bradatra.api.service.browse.model.internal.response_models.SearchContentResponse;

import java.util.List;

public class SearchResponseConverter extends GsonConverter<SearchContentResponse, SearchResponse> {

    public SearchResponseConverter() {
        super(SearchContentResponse.class);
    }

    @Override
    protected SearchResponse convertObject(SearchContentResponse raw) {
        // The helper drops items of unknown kind, so the result can be shorter than the raw list,
        // while next is passed through unchanged.
        List<ContentItem> converted = ContentResponseConverterHelper.convertResponseToList(raw.getItems());
        return new SearchResponse(converted, raw.getNext());
    }
}
