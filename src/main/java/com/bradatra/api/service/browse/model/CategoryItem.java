/*
 * Models one browse category, copied field by field from a ContentGroupItemResponse, and
 * classifies it by its kind string. Equality and hash code use only id, so two items with the same
 * id compare equal whatever their other fields hold.
 */
package com.bradatra.api.service.browse.model;

import com.bradatra.api.service.browse.model.internal.response_models.ContentGroupItemResponse;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * A category item is used for MainCategories, CategoryGroups and ContentGroups
 */
@EqualsAndHashCode(of = "id")
@Getter
@ToString
@NoArgsConstructor
public class CategoryItem {

    /**
     * Kind strings the API can return; knownKind accepts all seven and knownMainCategory a subset.
     */
    public static final String KIND_ROOT_GROUP = "category-0";

    public static final String KIND_CONTENT_GROUP = "category-1";
    public static final String KIND_GRID_GROUP = "category-2";
    public static final String KIND_LIST_GROUP = "category-3";
    public static final String KIND_SECOND_CONTENT_GROUP = "category-4";
    public static final String KIND_SECOND_GRID_GROUP = "category-5";
    public static final String KIND_SECOND_LIST_GROUP = "category-6";

    public static final String THEME_1 = "theme-1";
    public static final String THEME_2 = "theme-2";
    public static final String THEME_3 = "theme-3";
    public static final String THEME_4 = "theme-4";
    public static final String THEME_5 = "theme-5";

    String id;

    String kind;

    String title;

    Images images;

    String url;

    String theme;

    String description;

    /**
     * Copies each value as the response getters return it, with no defaults or checks.
     */
    public CategoryItem(ContentGroupItemResponse response) {
        this.id = response.getId();
        this.kind = response.getKind();
        this.title = response.getTitle();
        this.images = response.getImages();
        this.url = response.getUrl();
        this.theme = response.getTheme();
        this.description = response.getDescription();
    }

    /**
     * Get the default image URL, or null if there are no images
     */
    public String getDefaultImageUrl() {
        // The image set's default URL may itself be null even when images is present.
        if (images != null) {
            return images.defaultUrl;
        }
        return null;
    }

    /**
     * True for five kinds: content, grid, list, second grid and second list; root, second content,
     * any other string and null give false, since each test calls equals on the constant.
     */
    public boolean knownMainCategory() {
        return (KIND_CONTENT_GROUP.equals(kind) || KIND_GRID_GROUP.equals(kind) || KIND_LIST_GROUP.equals(
                kind) || KIND_SECOND_GRID_GROUP.equals(kind) || KIND_SECOND_LIST_GROUP.equals(kind));
    }

    /**
     * Like knownMainCategory but also accepts the root and second content kinds, so "category-0"
     * is false there and true here.
     */
    public boolean knownKind() {
        return (KIND_CONTENT_GROUP.equals(kind) || KIND_GRID_GROUP.equals(kind) || KIND_LIST_GROUP.equals(
                kind) || KIND_ROOT_GROUP.equals(kind) || KIND_SECOND_CONTENT_GROUP.equals(kind) || KIND_SECOND_GRID_GROUP.equals(kind) || KIND_SECOND_LIST_GROUP.equals(kind));
    }
}
