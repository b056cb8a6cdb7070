/*
 * A flat model carrying every field that any content kind may use. The primitive fields duration,
 * expires and offlineAvailable default to 0 or false when not set, while the object fields default
 * to null.
 */
package com.bradatra.api.service.browse.model.internal.response_models;

import com.bradatra.api.service.browse.model.Images;
import com.bradatra.api.service.browse.model.content_items.CatchUp;

import java.util.List;

import lombok.Getter;
import lombok.ToString;

/**
 * One content item of a browse response, as sent; its kind picks the content item class.
 */
@Getter
@ToString
public class ContentResponse {
    String id;
    String kind;
    String url;
    String title;
    Images images;
    String description;
    String assetId;
    int duration;
    String durationHuman;
    List<String> genres;
    int expires;
    String expiresHuman;
    CatchUp catchUp;
    boolean offlineAvailable;
    /**
     * episodesHuman has no counterpart among the fields Episode$$Parcelable writes.
     */
    String episodesHuman;
}
