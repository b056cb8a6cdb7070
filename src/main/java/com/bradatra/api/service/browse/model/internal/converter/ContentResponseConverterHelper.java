/*
 * Maps raw ContentResponse entries to ContentItem subclasses by their kind string, for the group
 * and search converters. convertResponseToList walks the input in order and asks createContentItem
 * for each entry. It skips any null result, so unknown kinds vanish without error.
 */
package com.bradatra.api.service.browse.model.internal.converter;

import com.bradatra.api.service.browse.model.content_items.ContentItem;
import com.bradatra.api.service.browse.model.content_items.Episode;
import com.bradatra.api.service.browse.model.content_items.LiveChannel;
import com.bradatra.api.service.browse.model.content_items.Movie;
import com.bradatra.api.service.browse.model.content_items.Program;
import com.bradatra.api.service.browse.model.content_items.Show;
import com.bradatra.api.service.browse.model.internal.response_models.ContentResponse;

import java.util.ArrayList;
import java.util.List;

public class ContentResponseConverterHelper {

    public static List<ContentItem> convertResponseToList(List<ContentResponse> responseList) {
        // The capacity is the input size, which is an upper bound, since entries can be dropped.
        List<ContentItem> list = new ArrayList<>(responseList.size());

        for (ContentResponse response : responseList) {
            ContentItem item = createContentItem(response);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    private static ContentItem createContentItem(ContentResponse response) {
        ContentItem item;
        // The match is exact and case-sensitive: kinds show, clip, movie give a Show and a Movie,
        // while "Show" or "clip" gives null. A null kind makes the String switch throw
        // NullPointerException.
        switch (response.getKind()) {
            case "show":
                item = new Show(response);
                break;
            case "movie":
                item = new Movie(response);
                break;
            case "program":
                item = new Program(response);
                break;
            case "episode":
                item = new Episode(response);
                break;
            case "live":
                item = new LiveChannel(response);
                break;
            default:
                item = null;
        }
        return item;
    }
}
