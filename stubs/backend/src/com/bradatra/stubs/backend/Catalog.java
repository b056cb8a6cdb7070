// Stand-in for the backend's catalogue (stubs/backend): channels with a schedule computed around the start-up time,
// programmes, movies, shows and episodes, offers and collections, read from backend-data.json and shaped as the
// GraphQL objects the app's queries select (maps keyed by field name, "__typename" for the polymorphic ones).
package com.bradatra.stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalog {
    static final int DAY = 86400;
    /** Days of schedule kept before and after today (UTC). */
    static final int SCHEDULE_DAYS = 3;

    final JsonObject data;
    final String base;
    /** Every viewable by id (channels, programmes, movies, shows, episodes). */
    final Map<String, Map<String, Object>> viewables = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> channels = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> offers = new LinkedHashMap<>();
    final Map<String, JsonObject> collections = new LinkedHashMap<>();
    final Map<String, JsonObject> views = new LinkedHashMap<>();
    /** Broadcasts of each channel in time order, over the days around start-up. */
    final Map<String, List<Map<String, Object>>> broadcasts = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> broadcastsById = new LinkedHashMap<>();
    /** Playable (asset) id -> the viewable it belongs to. */
    final Map<String, Map<String, Object>> assetOwner = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> playables = new LinkedHashMap<>();

    Catalog(JsonObject data, String base, long nowSeconds) {
        this.data = data;
        this.base = base;
        for (JsonElement e : data.getAsJsonArray("offers")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, Object> offer = map("__typename", str(o, "type"), "id", str(o, "id"),
                    "priceInCents", o.get("priceInCents").getAsInt(), "currency", str(o, "currency"),
                    "purchaseAvailableUntil", str(o, "purchaseAvailableUntil"), "decorationText", str(o, "decorationText"),
                    "buttonText", str(o, "buttonText"), "viewable", str(o, "viewable"));
            if (o.has("entitlementDurationSec")) offer.put("entitlementDurationSec", o.get("entitlementDurationSec").getAsInt());
            offers.put(str(o, "id"), offer);
        }
        for (JsonElement e : data.getAsJsonArray("programs")) {
            JsonObject p = e.getAsJsonObject();
            add(viewable("Program", p, "genres", strings(p, "genres"), "offers", new ArrayList<>()));
        }
        for (JsonElement e : data.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            String id = str(c, "id");
            Map<String, Object> playable = map("kind", "CHANNEL", "id", "live-" + id, "duration", 0,
                    "rights", rights(c.get("catchupDays").getAsInt() > 0), "adBreaks", c.has("ads") ? c.getAsJsonObject("ads") : new JsonObject());
            Map<String, Object> channel = viewable("Channel", c, "genres", strings(c, "genres"), "playable", playable,
                    "offers", offersOf(c), "catchupDays", c.get("catchupDays").getAsInt());
            add(channel);
            channels.put(id, channel);
            asset(playable, channel);
            broadcasts.put(id, schedule(channel, c.getAsJsonArray("schedule"), nowSeconds));
        }
        for (JsonElement e : data.getAsJsonArray("movies")) {
            JsonObject m = e.getAsJsonObject();
            Map<String, Object> movie = viewable("Movie", m, "genres", strings(m, "genres"),
                    "durationHuman", human(m.get("durationSec").getAsInt()), "productionYear", str(m, "productionYear"),
                    "countriesOfOrigin", strings(m, "countries"), "directors", strings(m, "directors"), "cast", strings(m, "cast"),
                    "rating", str(m, "rating"), "raw", map("trailer", url(str(m, "trailer"))), "offers", offersOf(m),
                    "providedBy", providedBy(m), "parentalLock", m.has("parentalLock") && m.get("parentalLock").getAsBoolean());
            Map<String, Object> vod = vod("vod-" + str(m, "id"), m);
            movie.put("playables", list(vod));
            add(movie);
            asset(vod, movie);
        }
        for (JsonElement e : data.getAsJsonArray("shows")) {
            JsonObject s = e.getAsJsonObject();
            String showId = str(s, "id");
            Map<String, Object> show = viewable("Show", s, "genres", strings(s, "genres"), "productionYear", str(s, "productionYear"),
                    "countriesOfOrigin", strings(s, "countries"), "directors", strings(s, "directors"), "cast", strings(s, "cast"),
                    "rating", str(s, "rating"), "raw", map("trailer", url(str(s, "trailer"))), "offers", offersOf(s),
                    "providedBy", providedBy(s));
            List<Object> seasons = new ArrayList<>();
            for (JsonElement se : s.getAsJsonArray("seasons")) {
                int seasonNumber = se.getAsJsonObject().get("seasonNumber").getAsInt();
                List<Object> episodes = new ArrayList<>();
                for (JsonElement ee : se.getAsJsonObject().getAsJsonArray("episodes")) {
                    JsonObject ep = ee.getAsJsonObject();
                    int number = ep.get("episodeNumber").getAsInt();
                    String id = "e-" + showId + "-" + seasonNumber + "-" + number;
                    ep.addProperty("id", id);
                    Map<String, Object> vod = vod("vod-" + id, ep);
                    Map<String, Object> episode = viewable("Episode", ep, "genres", show.get("genres"),
                            "durationHuman", human(ep.get("durationSec").getAsInt()), "episodeNumber", number,
                            "seasonNumber", seasonNumber, "shortDescription", str(ep, "description"),
                            "playables", list(vod), "defaultPlayable", vod, "offers", new ArrayList<>(), "show", show,
                            "providedBy", show.get("providedBy"));
                    add(episode);
                    asset(vod, episode);
                    episodes.add(episode);
                }
                seasons.add(map("seasonNumber", seasonNumber, "episodes", episodes));
            }
            show.put("seasons", seasons);
            add(show);
        }
        for (JsonElement e : data.getAsJsonArray("collections")) collections.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : data.getAsJsonArray("views")) views.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
    }

    // ---- schedule ----

    /** Lays the channel's programme cycle end to end from 00:00 UTC three days back to the end of the third day ahead. */
    private List<Map<String, Object>> schedule(Map<String, Object> channel, JsonArray cycle, long nowSeconds) {
        long today = LocalDate.ofEpochDay(Math.floorDiv(nowSeconds, (long) DAY)).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
        long start = today - SCHEDULE_DAYS * (long) DAY;
        long end = today + (SCHEDULE_DAYS + 1) * (long) DAY;
        int catchupDays = (Integer) channel.get("catchupDays");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 0; start < end; i++) {
            JsonObject slot = cycle.get(i % cycle.size()).getAsJsonObject();
            Map<String, Object> program = viewables.get(str(slot, "program"));
            long stop = start + slot.get("minutes").getAsInt() * 60L;
            String id = "b-" + channel.get("id") + "-" + start;
            Map<String, Object> b = map("id", id, "title", program.get("title"), "description", program.get("description"),
                    "start", start, "stop", stop, "imageOf", program.get("id"), "liveAvailable", true,
                    "rights", rights(catchupDays > 0), "channel", channel, "program", program,
                    "catchup", catchupDays > 0 ? map("from", start, "to", stop + catchupDays * (long) DAY) : null);
            Map<String, Object> playable = map("kind", "BROADCAST", "id", id, "broadcast", b, "catchup", b.get("catchup"),
                    "channel", channel, "watchOffset", 0);
            b.put("playable", playable);
            asset(playable, channel);
            out.add(b);
            broadcastsById.put(id, b);
            start = stop;
        }
        return out;
    }

    /** Broadcasts overlapping the UTC day given as yyyy-MM-dd (today when absent or unreadable). */
    List<Map<String, Object>> broadcastsOfDay(String channelId, String day, long now) {
        long dayStart;
        try {
            dayStart = LocalDate.parse(day.trim()).atStartOfDay().toEpochSecond(ZoneOffset.UTC);
        } catch (RuntimeException e) {
            dayStart = Math.floorDiv(now, (long) DAY) * DAY;
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : broadcasts.getOrDefault(channelId, new ArrayList<>())) {
            if ((Long) b.get("stop") > dayStart && (Long) b.get("start") < dayStart + DAY) out.add(b);
        }
        return out;
    }

    /** The broadcast on air now and the ones after it. */
    List<Map<String, Object>> broadcastsFromLive(String channelId, int size, long now) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : broadcasts.getOrDefault(channelId, new ArrayList<>())) {
            if ((Long) b.get("stop") > now && out.size() < size) out.add(b);
        }
        return out;
    }

    /** A programme's playables: its broadcasts on air now or still in their catch-up window, latest first. */
    List<Object> programPlayables(String programId, long now) {
        List<Object> out = new ArrayList<>();
        for (List<Map<String, Object>> list : broadcasts.values()) {
            for (Map<String, Object> b : list) {
                if (!programId.equals(((Map<?, ?>) b.get("program")).get("id")) || (Long) b.get("start") > now) continue;
                Map<?, ?> catchup = (Map<?, ?>) b.get("catchup");
                if ((Long) b.get("stop") > now || (catchup != null && (Long) catchup.get("to") >= now)) out.add(0, b.get("playable"));
            }
        }
        return out.size() > 5 ? new ArrayList<>(out.subList(0, 5)) : out;
    }

    // ---- search ----

    /** Viewables of the given kinds (show, movie, program, channel) whose title and people (directors, cast) hold every word of the query. */
    List<Map<String, Object>> search(String query, String kinds) {
        List<String> wanted = new ArrayList<>();
        for (String k : (kinds == null ? "show,movie,program,channel" : kinds).split(",")) wanted.add(k.trim().toLowerCase(Locale.ROOT));
        String[] words = query == null ? new String[0] : query.toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<Map<String, Object>> out = new ArrayList<>();
        if (words.length == 0 || words[0].isEmpty()) return out;
        for (Map<String, Object> v : viewables.values()) {
            if (!wanted.contains(((String) v.get("__typename")).toLowerCase(Locale.ROOT))) continue;
            String text = (v.get("title") + " " + v.getOrDefault("directors", "") + " " + v.getOrDefault("cast", "")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) all &= text.contains(w);
            if (all) out.add(v);
        }
        return out;
    }

    // ---- helpers ----

    Map<String, Object> viewable(String typename, JsonObject src, Object... more) {
        Map<String, Object> v = map("__typename", typename, "id", str(src, "id"), "bradatraId", str(src, "id"),
                "title", str(src, "title"), "description", str(src, "description"));
        for (int i = 0; i < more.length; i += 2) v.put((String) more[i], more[i + 1]);
        return v;
    }

    private void add(Map<String, Object> v) {
        viewables.put((String) v.get("id"), v);
    }

    private void asset(Map<String, Object> playable, Map<String, Object> owner) {
        assetOwner.put((String) playable.get("id"), owner);
        playables.put((String) playable.get("id"), playable);
    }

    private Map<String, Object> vod(String id, JsonObject src) {
        return map("kind", "VOD", "id", id, "duration", src.get("durationSec").getAsInt(),
                "watchOffset", src.has("watchOffset") ? src.get("watchOffset").getAsInt() : 0,
                "offlineAvailable", !src.has("offlineAvailable") || src.get("offlineAvailable").getAsBoolean(),
                "adBreaks", src.has("ads") ? src.getAsJsonObject("ads") : new JsonObject());
    }

    private List<Object> offersOf(JsonObject src) {
        List<Object> out = new ArrayList<>();
        if (src.has("offers")) for (JsonElement e : src.getAsJsonArray("offers")) out.add(offers.get(e.getAsString()));
        return out;
    }

    private Map<String, Object> providedBy(JsonObject src) {
        if (!src.has("providedBy")) return null;
        String brand = str(src.getAsJsonObject("providedBy"), "brand");
        return map("brand", brand, "logo", base + "images/provider-" + brand.toLowerCase(Locale.ROOT).replace(' ', '-') + ".png");
    }

    private static Map<String, Object> rights(boolean timeShift) {
        return map("pause", timeShift, "rewind", timeShift, "fastForward", timeShift);
    }

    static String human(int seconds) {
        int h = seconds / 3600, m = (seconds % 3600) / 60;
        return h > 0 ? h + " h " + m + " min" : m + " min";
    }

    String url(String s) {
        return s == null ? null : s.replace("{base}", base);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        if (o.has(key) && o.get(key).isJsonArray()) for (JsonElement e : o.getAsJsonArray(key)) out.add(e.getAsString());
        return out;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static List<Object> list(Object... items) {
        List<Object> out = new ArrayList<>();
        for (Object o : items) out.add(o);
        return out;
    }

    static <T> List<T> page(Collection<T> all, Integer first, Boolean fetchMax, int defaultSize) {
        List<T> out = new ArrayList<>(all);
        int n = Boolean.TRUE.equals(fetchMax) ? out.size() : first != null ? first : defaultSize;
        return n < out.size() ? new ArrayList<>(out.subList(0, Math.max(n, 0))) : out;
    }
}
