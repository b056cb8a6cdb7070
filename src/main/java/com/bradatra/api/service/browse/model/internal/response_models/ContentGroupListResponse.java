/*
 * Top-level browse response: a list of content groups, read through getItems.
 */
package com.bradatra.api.service.browse.model.internal.response_models;

import java.util.List;

import lombok.Getter;

@Getter
public class ContentGroupListResponse {
    List<ContentGroupItemResponse> items;
}
