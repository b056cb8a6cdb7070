/*
 * Response wrapper holding the category items of a browse call; @Getter adds getItems.
 */
package com.bradatra.api.service.browse.model.internal.response_models;

import com.bradatra.api.service.browse.model.CategoryItem;

import java.util.List;

import lombok.Getter;

@Getter
public class CategoryGroupResponse {
    List<CategoryItem> items;
}
