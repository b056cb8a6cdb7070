/*
 * Keeps, in their original order, only those categories from a CategoryGroupResponse whose
 * knownKind() is true.
 */
package com.bradatra.api.service.browse.model.internal.converter;

import com.bradatra.api.base.GsonConverter;
import com.bradatra.api.service.browse.model.CategoryItem;
import com.bradatra.api.service.browse.model.internal.response_models.CategoryGroupResponse;

import java.util.ArrayList;
import java.util.List;

public class CategoriesConverter extends GsonConverter<CategoryGroupResponse, List<CategoryItem>> {

    public CategoriesConverter() {
        super(CategoryGroupResponse.class);
    }

    @Override
    protected List<CategoryItem> convertObject(CategoryGroupResponse response) {
        List<CategoryItem> categoryItems = response.getItems();
        List<CategoryItem> temp = new ArrayList<>(categoryItems.size());

        for (CategoryItem item : categoryItems) {
            // An empty response list gives an empty result, and items failing knownKind() are
            // dropped, so three items with one unknown yield two.
            if (item.knownKind())
                temp.add(item);
        }
        return temp;
    }
}
