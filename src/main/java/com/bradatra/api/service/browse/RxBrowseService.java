package com.bradatra.api.service.browse;

import com.google.gson.JsonElement;
import com.bradatra.api.base.ResponseConverter;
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

import rx.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Same endpoints as BrowseService, but returning Observable. Paths, query names and converters must match
 * that interface.
 */
public interface RxBrowseService {

    /**
     * No converter is named, matching BrowseService.fetchFullShow.
     */
    @GET
    Observable<Show> fetchFullShow(@Url String url);

    /**
     * Uses MainCategoriesConverter, while fetchCategoryGroup uses CategoriesConverter. The two
     * list fetches differ only in converter.
     */
    @ResponseConverter(MainCategoriesConverter.class)
    @GET
    Observable<List<CategoryItem>> fetchMainCategories(@Url String url);

    /**
     * Fetch the next categories from the main category that is a category group
     *
     * @return one or many {@link CategoryItem}
     */
    @ResponseConverter(CategoriesConverter.class)
    @GET
    Observable<List<CategoryItem>> fetchCategoryGroup(@Url String url);

    /**
     * Fetch content of a content group
     *
     * @param url is the next url to fetch
     * @return {@link ContentGroupItem}
     */
    @ResponseConverter(ContentGroupItemConverter.class)
    @GET
    Observable<ContentGroupItem> fetchCategoryContent(@Url String url);


    /**
     * Fetch content of a content group
     *
     * @param url is the next url to fetch
     * @return {@link ContentGroupItem}
     */
    @ResponseConverter(ContentGroupItemConverter.class)
    @GET
    Observable<ContentGroupItem> fetchCategoryContent(@Url String url,
                                               @Query("size") int numberElements);

    @ResponseConverter(ContentGroupsConverter.class)
    @GET
    Observable<List<ContentGroupItem>> fetchContentGroups(@Url String url);

    /**
     * The path comes from BrowseService, so both requests stay in step.
     */
    @GET(BrowseService.PATH_QUERY)
    Observable<JsonElement> fetchMetadata(@Query("q") String query);

    @ResponseConverter(AssetItemConverter.class)
    @GET(BrowseService.PATH_VIEWABLE)
    Observable<AssetItem> fetchAssetItem(@Path("assetId") String assetId);

    /**
     * This path literal repeats the one on BrowseService.search. Edit both together.
     */
    @ResponseConverter(SearchResponseConverter.class)
    @GET("nibble/v1/search")
    Observable<SearchResponse> search(@Query("q") String query);

    /**
     * query is a full search url, not a search term.
     */
    @ResponseConverter(SearchResponseConverter.class)
    @GET
    Observable<SearchResponse> searchByUrl(@Url String query);
}
