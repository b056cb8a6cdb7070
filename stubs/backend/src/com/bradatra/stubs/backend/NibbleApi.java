// Stand-in for the backend's REST browse API "nibble" (stubs/backend): categories (the data's views), content groups
// (its collections, paged), single viewables (a show with its episodes) and search, in the JSON that the api's browse
// converters read: kinds show, movie, program, episode and live; images keyed default, three-four and sixteen-nine.
package com.bradatra.stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.bradatra.stubs.backend.Catalog.map;
import static com.bradatra.stubs.backend.Catalog.str;

final class NibbleApi {
    static final int PAGE_SIZE = 20;

    private final BackendServer server;
    private final Catalog catalog;
    private final GraphQlApi graphQl;
    private final String base;

    NibbleApi(BackendServer server, Catalog catalog, GraphQlApi graphQl, String base) {
        this.server = server;
        this.catalog = catalog;
        this.graphQl = graphQl;
        this.base = base;
    }

    /** The main categories: each view of the data, a content group whose url lists its collections. */
    Map<String, Object> categories() {
        List<Object> items = new ArrayList<>();
        for (JsonObject v : catalog.views.values()) {
            String id = str(v, "id");
            items.add(group(id, "category-1", str(v, "title"), null, base + "nibble/v1/views/" + id));
        }
        return map("items", items);
    }

    /** A view's collections, read both as its categories and as content groups with their first page; null if unknown. */
    Map<String, Object> view(String id, String userId) {
        JsonObject v = catalog.views.get(id);
        if (v == null) return null;
        List<Object> items = new ArrayList<>();
        for (String c : Catalog.strings(v, "collections")) items.add(collection(c, userId, 0, PAGE_SIZE));
        return map("items", items);
    }

    /** A collection as a content group: one page of its items and the url of the next page; null if unknown. */
    Map<String, Object> collection(String id, String userId, int offset, int size) {
        JsonObject c = catalog.collections.get(id);
        if (c == null) return null;
        String url = base + "nibble/v1/collections/" + id;
        Map<String, Object> g = group(id, categoryKind(str(c, "kind")), str(c, "title"), str(c, "description"), url);
        page(g, graphQl.items(map("id", id), userId), offset, size, url + "?");
        return g;
    }

    /** Titles and channels whose title holds every word of the query, paged like a collection. */
    Map<String, Object> search(String query, int offset, int size) {
        Map<String, Object> out = map();
        page(out, catalog.search(query, null), offset, size, base + "nibble/v1/search?q=" + BackendServer.urlEncode(query == null ? "" : query) + "&");
        return out;
    }

    /** One viewable; a show carries its episodes too (what a full show is read from); null if unknown. */
    Map<String, Object> viewable(String id) {
        Map<String, Object> v = catalog.viewables.get(id);
        if (v == null) return null;
        Map<String, Object> out = item(v);
        if ("Show".equals(v.get("__typename"))) {
            List<Object> episodes = new ArrayList<>();
            for (Map<String, Object> e : episodesOf(v)) episodes.add(item(e));
            out.put("episodes", episodes);
        }
        return out;
    }

    private void page(Map<String, Object> into, List<Map<String, Object>> all, int offset, int size, String nextPrefix) {
        int from = Math.min(Math.max(offset, 0), all.size()), to = Math.min(from + Math.max(size, 1), all.size());
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> v : all.subList(from, to)) items.add(item(v));
        into.put("items", items);
        into.put("next", to < all.size() ? nextPrefix + "offset=" + to + "&size=" + size : null);
    }

    private Map<String, Object> group(String id, String kind, String title, String description, String url) {
        return map("id", id, "kind", kind, "title", title, "images", images(id), "url", url, "theme", null, "description", description);
    }

    /** Grids for poster rows, lists for 16:9 rows, plain content groups for the rest. */
    private static String categoryKind(String collectionKind) {
        if ("CATEGORY_POSTERS".equals(collectionKind) || "CATEGORY_MOVIES_VOD".equals(collectionKind)) return "category-2";
        if ("CATEGORY_SIXTEEN_NINE".equals(collectionKind)) return "category-3";
        return "category-1";
    }

    /** A content item; a programme's asset is its latest broadcast still in catch-up, with the channel it aired on. */
    Map<String, Object> item(Map<String, Object> v) {
        String type = (String) v.get("__typename");
        List<?> playables = (List<?>) v.get("playables");
        Map<?, ?> playable = playables != null && !playables.isEmpty() ? (Map<?, ?>) playables.get(0) : (Map<?, ?>) v.get("playable");
        Map<String, Object> out = map("id", v.get("id"), "kind", "Channel".equals(type) ? "live" : type.toLowerCase(Locale.ROOT),
                "url", base + "nibble/v1/viewable/" + v.get("id"), "title", v.get("title"), "images", images((String) v.get("id")),
                "description", v.get("description"), "assetId", playable == null ? null : playable.get("id"),
                "duration", playable == null ? 0 : playable.get("duration"), "durationHuman", v.get("durationHuman"),
                "genres", v.get("genres"), "offlineAvailable", playable != null && Boolean.TRUE.equals(playable.get("offlineAvailable")));
        if ("Program".equals(type)) {
            List<Object> aired = catalog.programPlayables((String) v.get("id"), server.nowSeconds());
            if (!aired.isEmpty()) {
                Map<?, ?> p = (Map<?, ?>) aired.get(0);
                Map<?, ?> b = (Map<?, ?>) p.get("broadcast"), channel = (Map<?, ?>) p.get("channel"), catchup = (Map<?, ?>) p.get("catchup");
                int duration = (int) ((Long) b.get("stop") - (Long) b.get("start"));
                out.put("assetId", p.get("id"));
                out.put("duration", duration);
                out.put("durationHuman", Catalog.human(duration));
                out.put("catchUp", map("channelId", channel.get("id"), "channelName", channel.get("title"),
                        "channelLogo", base + "images/" + channel.get("id") + "-logo-light.png",
                        "channelLogoDark", base + "images/" + channel.get("id") + "-logo-dark.png", "channelAiredTimestamp", b.get("start")));
                if (catchup != null) {
                    long to = (Long) catchup.get("to");
                    out.put("expires", to);
                    out.put("expiresHuman", Math.max(0, (to - server.nowSeconds()) / Catalog.DAY) + " days left");
                }
            }
        }
        if ("Show".equals(type)) out.put("episodesHuman", episodesOf(v).size() + " episodes");
        return out;
    }

    private Map<String, Object> images(String id) {
        return map("default", base + "images/" + id + ".png", "three-four", base + "images/" + id + "-poster.png",
                "sixteen-nine", base + "images/" + id + "-sixteen-nine.png");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> episodesOf(Map<String, Object> show) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object season : (List<?>) show.get("seasons")) out.addAll((List<Map<String, Object>>) ((Map<?, ?>) season).get("episodes"));
        return out;
    }
}
