/*
 * Keeps, in their original order, only those categories from a CategoryGroupResponse whose
 * knownMainCategory() is true. It takes the same response type as CategoriesConverter but filters
 * with a different test.
 */
package com.bradatra.api.service.browse.model.internal.converter;

import com.bradatra.api.base.GsonConverter;
import com.bradatra.api.service.browse.model.CategoryItem;
import com.bradatra.api.service.browse.model.internal.response_models.CategoryGroupResponse;

import java.util.ArrayList;
import java.util.List;

public class MainCategoriesConverter extends GsonConverter<CategoryGroupResponse, List<CategoryItem>> {

    public MainCategoriesConverter() {
        super(CategoryGroupResponse.class);
    }

    @Override
    protected List<CategoryItem> convertObject(CategoryGroupResponse response) {
        List<CategoryItem> mainCategoryItems = response.getItems();
        List<CategoryItem> temp = new ArrayList<>(mainCategoryItems.size());

        for (CategoryItem item : mainCategoryItems) {
            // Failing items are dropped, and an empty response list yields an empty result.
            if (item.knownMainCategory())
                temp.add(item);
        }
        return temp;
    }
}
