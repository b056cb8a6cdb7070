/*
 * A read-only response model: Lombok @Getter and @ToString add accessors and a text form, and no
 * code here sets a field. The items are ContentResponse entries, each naming its own kind.
 */
package com.bradatra.api.service.browse.model.internal.response_models;

import com.bradatra.api.service.browse.model.Images;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

/**
 * A content group of a browse response with its items and the URL of the next page.
 */
@Getter
@ToString
public class ContentGroupItemResponse {
    String id;
    String kind;
    String title;
    Images images;
    String url;
    String theme;
    String description;
    List<ContentResponse> items;
    String next;
}
