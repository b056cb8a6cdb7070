package com.bradatra.api.service.browse;

import com.google.gson.JsonElement;
import com.bradatra.api.base.ResponseConverter;
import com.bradatra.api.base.request.ApiRequest;
import com.bradatra.api.service.browse.model.CategoryItem;
import com.bradatra.api.service.browse.model.ContentGroupItem;
import com.bradatra.api.service.browse.model.SearchResponse;
import com.bradatra.api.service.browse.model.content_items.AssetItem;
import com.bradatra.api.service.browse.model.content_items.Show;
import com.bradatra.api.service.browse.model.internal.converter.AssetItemConverter;
import com.bradatra.api.service.browse.model.internal.converter.CategoriesConverter;
import com.bradatra.api.service.browse.model.internal.converter.ContentGroupItemConverter;
import com.bradatra.api.service.browse.model.internal.converter.ContentGroupsConverter;
import com.bradatra.api.service.browse.model.internal.converter.MainCategoriesConverter;
import com.bradatra.api.service.browse.model.internal.converter.SearchResponseConverter;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Each endpoint has a twin in RxBrowseService with the same path, query names and converter.
 * Change them together.
 */
public interface BrowseService {

    String PATH_VIEWABLE = "nibble/v1/viewable/{assetId}";
    /**
     * Shared with RxBrowseService.fetchMetadata. The search path is instead a literal repeated in
     * both interfaces.
     */
    String PATH_QUERY = "nibble/v1/query";

    /**
     * No ResponseConverter is named here or on fetchFullShow.
     */
    @GET(PATH_QUERY)
    ApiRequest<JsonElement> fetchMetadata(@Query("q") String query);

    /**
     * url is used as given instead of a path relative to the base.
     */
    @GET
    ApiRequest<Show> fetchFullShow(@Url String url);

    /**
     * Fetch the main categories
     *
     * @return one or many {@link CategoryItem}
     */
    @ResponseConverter(MainCategoriesConverter.class)
    @GET
    ApiRequest<List<CategoryItem>> fetchMainCategories(@Url String url);

    /**
     * Fetch the next categories from the main category
     *
     * @return one or many {@link CategoryItem}
     */
    @ResponseConverter(CategoriesConverter.class)
    @GET
    ApiRequest<List<CategoryItem>> fetchCategoryGroup(@Url String url);

    /**
     * Fetch content of a content group
     *
     * @param url is the next url to fetch
     * @return {@link ContentGroupItem}
     */
    @ResponseConverter(ContentGroupItemConverter.class)
    @GET
    ApiRequest<ContentGroupItem> fetchCategoryContent(@Url String url);

    /**
     * Fetch content of a content group
     *
     * @param url is the next url to fetch
     * @return {@link ContentGroupItem}
     */
    @ResponseConverter(ContentGroupItemConverter.class)
    @GET
    ApiRequest<ContentGroupItem> fetchCategoryContent(@Url String url,
                                                      @Query("size") int numberElements);

    /**
     * Fetch the item from the viewable url
     */
    @ResponseConverter(AssetItemConverter.class)
    @GET(PATH_VIEWABLE)
    ApiRequest<AssetItem> fetchAssetItem(@Path("assetId") String assetId);

    /**
     * Search nibble with a query
     */
    @ResponseConverter(SearchResponseConverter.class)
    @GET("nibble/v1/search")
    ApiRequest<SearchResponse> search(@Query("q") String query);

    /**
     * Search nibble with a full search url
     */
    @ResponseConverter(SearchResponseConverter.class)
    @GET
    ApiRequest<SearchResponse> searchByUrl(@Url String query);

    /**
     * Takes a full url like the category fetches, but its list holds ContentGroupItem, not
     * CategoryItem.
     */
    @ResponseConverter(ContentGroupsConverter.class)
    @GET
    ApiRequest<List<ContentGroupItem>> fetchContentGroups(@Url String url);

}
