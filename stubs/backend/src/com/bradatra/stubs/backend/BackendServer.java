// Stand-in for the app's one backend (stubs/backend): the REST paths under …/api/ and the GraphQL endpoint
// …/api/apiql/, on a loopback port, answering from backend-data.json (partner config, strings, users, catalogue,
// offers, products). Sign-in, sessions, entitlement with the parental PIN, preflight with a playlist it serves itself,
// heartbeats, telemetry, user and parental-control changes, subscriptions (unpaid unless a test sets a pack), store
// receipts (kept, never paid), the live schedule and the REST browse API (NibbleApi).
package com.bradatra.stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static com.bradatra.stubs.backend.Catalog.map;
import static com.bradatra.stubs.backend.Catalog.str;

public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final HttpServer http;
    private final ExecutorService executor;
    private final String base;
    private final JsonObject data;
    private final Catalog catalog;
    private final GraphQlApi graphQl;
    private final NibbleApi nibble;

    private final Map<String, User> users = new ConcurrentHashMap<>();
    /** Bearer token -> session. */
    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
    /** Entitlement token -> {userId, assetId, sessionId}. */
    private final Map<String, Map<String, String>> entitlements = new ConcurrentHashMap<>();
    /** Playback session id -> {userId, assetId, sessionId, ended}. */
    private final Map<String, Map<String, Object>> plays = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Set<String>> myLists = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> packs = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> purchases = new ConcurrentHashMap<>();
    private final List<String> telemetry = new CopyOnWriteArrayList<>();
    private final List<String> heartbeats = new CopyOnWriteArrayList<>();
    private final List<Map<String, Object>> licences = new CopyOnWriteArrayList<>();
    private static final String WIDEVINE = "edef8ba9-79d6-4ace-a3c8-27dcd51d21ed";
    private final List<String> emails = new CopyOnWriteArrayList<>();
    private final List<String> receipts = new CopyOnWriteArrayList<>();
    private final List<String> adEvents = new CopyOnWriteArrayList<>();
    private final Map<String, Map<String, String>> lastHeaders = new ConcurrentHashMap<>();

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/api/";
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend-data.json")) {
            if (in == null) throw new IOException("backend-data.json is not on the class path");
            data = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        catalog = new Catalog(data, base, nowSeconds());
        graphQl = new GraphQlApi(this, catalog);
        nibble = new NibbleApi(this, catalog, graphQl, base);
        for (JsonElement e : data.getAsJsonArray("users")) {
            User u = GSON.fromJson(e, User.class);
            u.parentalActive = u.parentalPin != null;
            users.put(u.userId, u);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/api/", this::handle);
        http.createContext("/", this::handleCdn);
    }

    /** Starts the server on 127.0.0.1 at the port given (0 = any free port). */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("Backend stand-in could not start", e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Backend stand-in: " + server.apiBaseUrl() + " (GraphQL " + server.graphqlUrl() + ")");
        Thread.currentThread().join();
    }

    public String apiBaseUrl() {
        return base;
    }

    public String graphqlUrl() {
        return base + "apiql/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- for tests ----

    /** Bodies of the telemetry reports received (each a JSON array), in arrival order. */
    public List<String> telemetryReports() {
        return new ArrayList<>(telemetry);
    }

    /** The licences handed out (assetId, offline), in order. */
    public List<Map<String, Object>> licences() {
        return new ArrayList<>(licences);
    }

    /** Playback session ids of the heartbeats received, in arrival order. */
    public List<String> heartbeats() {
        return new ArrayList<>(heartbeats);
    }

    /** Playback session ids preflight opened for an asset (e.g. "live-ch-news"), oldest first. */
    public List<String> playSessions(String assetId) {
        List<String> out = new ArrayList<>();
        synchronized (plays) {
            plays.forEach((play, p) -> {
                if (assetId.equals(p.get("assetId"))) out.add(play);
            });
        }
        return out;
    }

    /** Mails the backend would have sent: "password-reset:<email>" and "pin-reset:<email>:<new pin>". */
    public List<String> sentEmails() {
        return new ArrayList<>(emails);
    }

    /** Store receipts taken (their product checked, the purchase never paid): "<store>:<userId>:<receipts JSON>". */
    public List<String> receipts() {
        return new ArrayList<>(receipts);
    }

    /** Ad tracking pixels hit: "<adId>:<event>", with "?<raw query>" for an ad whose data has a trackingQuery. */
    public List<String> adEvents() {
        return new ArrayList<>(adEvents);
    }

    /** Headers of the latest request to a path under /api/ (e.g. "time/v1"): lower-case names, first values. */
    public Map<String, String> lastHeaders(String path) {
        Map<String, String> h = lastHeaders.get(path);
        return h != null ? new LinkedHashMap<>(h) : Collections.emptyMap();
    }

    /** Gives the user an active subscription to a pack of the data (e.g. "pack-premium"). */
    public void setSubscription(String userId, String packId) {
        packs.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet()).add(packId);
    }

    /** Marks an offer of the data as paid for by the user (the checkout page itself takes no payment). */
    public void grantOffer(String userId, String offerId) {
        purchases.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet()).add(offerId);
    }

    /** Ends a playback session: its next heartbeat is answered with code 552. */
    public void endPlayback(String playSessionId) {
        Map<String, Object> play = plays.get(playSessionId);
        if (play != null) play.put("ended", "Playback was stopped");
    }

    /** Ids in the user's My List (titles and channels). */
    public Set<String> myList(String userId) {
        return myLists.computeIfAbsent(userId, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    /** How long the offline licences handed out from now on last, in seconds (the data file says 30 days). */
    public void setOfflineLicenceSeconds(long seconds) {
        data.getAsJsonObject("licences").getAsJsonObject("offline").addProperty("licenseDurationSec", seconds);
    }

    long nowSeconds() {
        return System.currentTimeMillis() / 1000L;
    }

    // ---- routing ----

    private static final class Response {
        final int status;
        final String type;
        final byte[] body;

        Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static final class Request {
        final String method;
        final String path;
        final Map<String, String> query;
        final String body;
        final HttpExchange exchange;
        Matcher m;

        Request(HttpExchange ex) throws IOException {
            exchange = ex;
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getPath().substring("/api/".length());
            query = new LinkedHashMap<>();
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) for (String kv : raw.split("&")) {
                int eq = kv.indexOf('=');
                if (eq > 0) query.put(urlDecode(kv.substring(0, eq)), urlDecode(kv.substring(eq + 1)));
            }
            try (InputStream in = ex.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                body = new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        }

        boolean is(String method, String regex) {
            if (!this.method.equals(method)) return false;
            m = Pattern.compile(regex).matcher(path);
            return m.matches();
        }

        String g(int i) {
            return m.group(i);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        JsonObject json() {
            JsonElement e = body.trim().isEmpty() ? null : new JsonParser().parse(body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Response r;
        Map<String, String> headers = new LinkedHashMap<>();
        ex.getRequestHeaders().forEach((name, values) -> headers.put(name.toLowerCase(Locale.ROOT), values.get(0)));
        lastHeaders.put(ex.getRequestURI().getPath().substring("/api/".length()), headers);
        try {
            r = route(new Request(ex));
        } catch (RuntimeException e) {
            r = error(400, e.getMessage() == null ? e.toString() : e.getMessage());
        }
        send(ex, r);
    }

    private static void send(HttpExchange ex, Response r) throws IOException {
        ex.getResponseHeaders().set("Content-Type", r.type);
        ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(r.body);
        }
    }

    /**
     * The media CDN that preflight hands out: one folder per asset at the server's root, /<assetId>/manifest.mpd
     * beside its segments (the downloader keeps the playlist's path under its download folder).
     */
    private void handleCdn(HttpExchange ex) throws IOException {
        Matcher m = Pattern.compile("/([\\w-]+)/([\\w.-]+)").matcher(ex.getRequestURI().getPath());
        Response r = !"GET".equals(ex.getRequestMethod()) || !m.matches() ? error(404, "Not found")
                : "manifest.mpd".equals(m.group(2)) ? mpd(m.group(1)) : segment(m.group(1), m.group(2));
        send(ex, r);
    }

    private Response route(Request q) {
        if (q.is("GET", "config/v1/template")) return json(200, config());
        if (q.is("GET", "config/v1/localization-android")) return json(200, data.get("localization"));
        if (q.is("GET", "time/v1")) return json(200, map("nowUnixtime", nowSeconds()));
        if (q.is("POST", "login/v2/auth/([\\w-]+)")) return login(q.g(1), q.json());
        if (q.is("PUT", "login/v2/auth/([\\w-]+)")) return signUp(q.g(1), q.json());
        if (q.is("POST", "login/v2/password/send-reset-email")) return resetPassword(q.json());
        if (q.is("POST", "template-app-login-proxy/v1/login")) return login("partner", q.json());
        if (q.is("DELETE", "login/v1/auth/([\\w-]+)")) return deleteSession(q, q.g(1));
        if (q.is("PUT", "login/v1/identity/(google|facebook)")) return connectAccount(q, q.g(1), q.json());
        if (q.is("POST", "apiql/?")) return graphql(q);
        if (q.is("POST", "entitlement/v2/asset/([\\w-]+)")) return entitlement(q, q.g(1));
        if (q.is("POST", "entitlement/v1/subscription")) {
            String assetId = str(q.json(), "assetId");
            return assetId == null || assetId.isEmpty() ? error(400, "An assetId is required") : entitlement(q, assetId);
        }
        if (q.is("POST", "playback/v1/preflight/asset/([\\w-]+)")) return preflight(q, q.g(1));
        if (q.is("GET", "playback/v1/media/([\\w-]+)/manifest\\.mpd")) return mpd(q.g(1));
        if (q.is("GET", "playback/v1/media/([\\w-]+)/([\\w.-]+)")) return segment(q.g(1), q.g(2));
        if (q.is("POST", "playback/v1/license/([\\w-]+)")) return license(q.g(1), q.body, "true".equals(q.query.get("offline")));
        if (q.is("POST", "playback/v1/heartbeat/([\\w-]+)/?")) return heartbeat(q.g(1));
        if (q.is("POST", "tracker/v1/telemetry-events")) {
            if (!new JsonParser().parse(q.body).isJsonArray()) return error(400, "Telemetry reports are a JSON array");
            telemetry.add(q.body);
            return empty(204);
        }
        if (q.is("GET", "user/v1/users/([\\w-]+)")) return withUser(q, q.g(1), u -> json(200, userJson(u)));
        if (q.is("PUT", "user/v1/users/([\\w-]+)")) return withUser(q, q.g(1), u -> updateUser(u, q.json()));
        if (q.is("GET", "superscription/v2/users/([\\w-]+)/subscription")) return withUser(q, q.g(1), u -> json(200, subscription(u)));
        if (q.is("GET", "superscription/v2/users/([\\w-]+)/thirdparty/(google|amazon)")) return withUser(q, q.g(1), u -> json(200, products(u)));
        if (q.is("GET", "superscription/v2/users/([\\w-]+)/thirdparty/(google|amazon)/canbuy(/[\\w.-]+)?"))
            return withUser(q, q.g(1), u -> activePacks(u).isEmpty() ? empty(200) : error(409, "The user already has a subscription"));
        if (q.is("POST", "iap/v1/users/([\\w-]+)/(google|amazon)/handle-receipt")) {
            String store = q.g(2);
            return withUser(q, q.g(1), u -> receipt(u, store, q.json()));
        }
        if (q.is("GET", "parental-control/v1/parental-control/([\\w-]+)"))
            return withUser(q, q.g(1), u -> json(200, map("userId", u.userId, "active", u.parentalActive, "hasPinCode", u.parentalPin != null)));
        if (q.is("PATCH", "parental-control/v1/parental-control/([\\w-]+)")) return withUser(q, q.g(1), u -> parentalSettings(u, q.json()));
        if (q.is("POST", "parental-control/v1/parental-control/([\\w-]+)/reset")) return withUser(q, q.g(1), this::resetPin);
        if (q.is("GET", "ads/v1/([\\w-]+)")) return ads(q.g(1));
        if (q.is("GET", "ads/vast/([\\w-]+)\\.xml")) return vast(q.g(1));
        if (q.is("GET", "ads/track/([\\w-]+)/(\\w+)")) {
            String macros = q.exchange.getRequestURI().getRawQuery();
            adEvents.add(q.g(1) + ":" + q.g(2) + (macros == null ? "" : "?" + macros));
            return empty(200);
        }
        if (q.is("GET", "schedule/v1/broadcasts/live")) return liveSchedules(q.query.get("livestreams"), q.query.get("offset"));
        if (q.is("GET", "nibble/v1/categories")) return json(200, nibble.categories());
        if (q.is("GET", "nibble/v1/views/([\\w-]+)")) return orNotFound(nibble.view(q.g(1), userIdOf(q)));
        if (q.is("GET", "nibble/v1/collections/([\\w-]+)"))
            return orNotFound(nibble.collection(q.g(1), userIdOf(q), intParam(q, "offset", 0), intParam(q, "size", NibbleApi.PAGE_SIZE)));
        if (q.is("GET", "nibble/v1/viewable/([\\w-]+)")) return orNotFound(nibble.viewable(q.g(1)));
        if (q.is("GET", "nibble/v1/(query|search)"))
            return json(200, nibble.search(q.query.get("q"), intParam(q, "offset", 0), intParam(q, "size", NibbleApi.PAGE_SIZE)));
        if (q.is("GET", "images/([\\w.-]+)\\.png")) return image(q.g(1));
        if (q.is("GET", "checkout/([\\w-]+)")) return checkout(q.g(1), q.query.get("returnUrl"));
        if (q.is("GET", "pages/([\\w/-]+)")) return html(200, "<h1>" + escape(q.g(1)) + "</h1><p>Bradatra TV</p>");
        return error(404, "No such path: " + q.method + " " + q.path);
    }

    // ---- config ----

    private JsonElement config() {
        return new JsonParser().parse(GSON.toJson(data.get("config")).replace("{base}", base));
    }

    // ---- sign-in ----

    private Response login(String service, JsonObject body) {
        String identity = str(body, "identity"), accessKey = str(body, "accessKey");
        if ("google".equals(service) || "facebook".equals(service)) {
            for (User u : users.values()) if (accessKey != null && accessKey.equals(u.social.get(service))) return json(200, newSession(u));
            return authError(404, "No account is linked to this " + service + " sign-in", "accessKey", "unknown");
        }
        List<Object> missing = new ArrayList<>();
        if (identity == null || identity.isEmpty()) missing.add(map("field", "identity", "reason", "required"));
        if (accessKey == null || accessKey.isEmpty()) missing.add(map("field", "accessKey", "reason", "required"));
        if (!missing.isEmpty()) return json(400, map("message", "Fill in the required fields", "code", 400, "errors", missing));
        User u = byIdentity(identity);
        if (u == null || !u.accessKey.equals(accessKey)) return authError(401, "Wrong email or password", "accessKey", "Wrong email or password");
        return json(200, newSession(u));
    }

    private Response signUp(String service, JsonObject body) {
        JsonObject dynamic = body.has("dynamic") && body.get("dynamic").isJsonObject() ? body.getAsJsonObject("dynamic") : new JsonObject();
        boolean social = "google".equals(service) || "facebook".equals(service);
        // A Google/Facebook sign-up sends the provider's user id as identity: the account is its email.
        String identity = str(body, "identity") != null && !social ? str(body, "identity") : str(body, "email");
        String accessKey = str(body, "accessKey");
        if (identity == null || !identity.matches("[^@\\s]+@[^@\\s]+")) return authError(400, "Enter a valid email", "identity", "Enter a valid email");
        if (!social && (accessKey == null || accessKey.length() < 6)) return authError(400, "The password is too short", "accessKey", "At least 6 characters");
        synchronized (users) {
            if (byIdentity(identity) != null) return authError(409, "The email is already in use", "identity", "The email is already in use");
            User u = new User();
            u.userId = "u-" + UUID.randomUUID().toString().substring(0, 8);
            u.identity = identity;
            u.accessKey = social ? "" : accessKey;
            if (social) u.social.put(service, accessKey);
            String name = str(body, "name");
            u.name = name == null || name.isEmpty() ? identity : name;
            u.country = str(dynamic, "country") != null ? str(dynamic, "country") : str(body, "country");
            u.locale = str(body, "locale");
            u.createdTimestamp = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").format(new java.util.Date());
            JsonElement optIn = dynamic.has("emailOptIn") ? dynamic.get("emailOptIn") : body.get("emailOptIn");
            u.emailOptIn = optIn != null && !optIn.isJsonNull() && optIn.getAsBoolean();
            if (body.has("tags") && body.get("tags").isJsonArray()) for (JsonElement t : body.getAsJsonArray("tags")) u.tags.add(t.getAsString());
            users.put(u.userId, u);
            return json(200, newSession(u));
        }
    }

    private Response resetPassword(JsonObject body) {
        String email = str(body, "email");
        if (email == null || !email.contains("@")) return error(400, "An email is required");
        // Known or not, the answer is the same, so the call tells nobody which emails have accounts.
        if (byIdentity(email) != null) emails.add("password-reset:" + email);
        return empty(204);
    }

    /** Ends one of the caller's own sessions: its token is refused from then on. */
    private Response deleteSession(Request q, String sessionId) {
        Map<String, Object> caller = session(q);
        if (caller == null) return error(401, "Sign in first");
        boolean removed = sessions.values().removeIf(s -> sessionId.equals(s.get("sessionId")) && caller.get("userId").equals(s.get("userId")));
        return removed ? empty(204) : error(404, "No such session");
    }

    /** Links a Google or Facebook sign-in (its token as the access key) to the signed-in user's account. */
    private Response connectAccount(Request q, String service, JsonObject body) {
        Map<String, Object> s = session(q);
        if (s == null) return error(401, "Sign in first");
        String accessKey = str(body, "accessKey");
        if (accessKey == null || accessKey.isEmpty()) return authError(400, "The " + service + " sign-in is missing", "accessKey", "required");
        User u = users.get((String) s.get("userId"));
        synchronized (users) {
            for (User other : users.values())
                if (other != u && accessKey.equals(other.social.get(service))) return authError(409, "This " + service + " sign-in belongs to another account", "accessKey", "in use");
            u.social.put(service, accessKey);
        }
        return empty(204);
    }

    private Map<String, Object> newSession(User u) {
        Map<String, Object> s = map("sessionId", UUID.randomUUID().toString(), "userId", u.userId, "openId", u.userId,
                "token", UUID.randomUUID().toString(), "email", u.identity, "name", u.name);
        sessions.put((String) s.get("token"), s);
        return s;
    }

    private User byIdentity(String identity) {
        for (User u : users.values()) if (u.identity.equalsIgnoreCase(identity.trim())) return u;
        return null;
    }

    /** The session of the request's Bearer token, or null. */
    private Map<String, Object> session(Request q) {
        String auth = q.header("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        return sessions.get(auth.substring("Bearer ".length()).trim());
    }

    private interface UserCall {
        Response apply(User u);
    }

    /** Runs a call on a user's own resource: 401 without a session, 403 for another user's, 404 for an unknown one. */
    private Response withUser(Request q, String userId, UserCall call) {
        Map<String, Object> s = session(q);
        if (s == null) return error(401, "Sign in first");
        if (!userId.equals(s.get("userId"))) return error(403, "Not your account");
        User u = users.get(userId);
        return u == null ? error(404, "No such user") : call.apply(u);
    }

    // ---- GraphQL ----

    private Response graphql(Request q) {
        JsonObject body = q.json();
        Map<String, Object> variables = body.has("variables") && body.get("variables").isJsonObject()
                ? GSON.fromJson(body.get("variables"), new TypeToken<Map<String, Object>>() { }.getType()) : null;
        if (variables != null) for (Map.Entry<String, Object> e : variables.entrySet()) {
            // Gson reads every JSON number as a double; GraphQL Int variables want whole numbers.
            if (e.getValue() instanceof Double && ((Double) e.getValue()) % 1 == 0) e.setValue(((Double) e.getValue()).intValue());
        }
        Map<String, Object> s = session(q);
        return json(200, plainCopy(graphQl.execute(str(body, "query"), str(body, "operationName"), variables,
                s == null ? null : (String) s.get("userId"))));
    }

    /** A copy of a GraphQL result in plain maps and lists (Gson can't reflect on the JDK's immutable collections). */
    private static Object plainCopy(Object o) {
        if (o instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) out.put(String.valueOf(e.getKey()), plainCopy(e.getValue()));
            return out;
        }
        if (o instanceof Iterable) {
            List<Object> out = new ArrayList<>();
            for (Object item : (Iterable<?>) o) out.add(plainCopy(item));
            return out;
        }
        return o;
    }

    // ---- entitlement and playback ----

    private Response entitlement(Request q, String assetId) {
        Map<String, Object> s = session(q);
        if (s == null) return error(401, "Sign in to watch");
        Map<String, Object> owner = catalog.assetOwner.get(assetId);
        if (owner == null) return error(404, "No such asset");
        User u = users.get((String) s.get("userId"));
        Map<String, Object> broadcast = catalog.broadcastsById.get(assetId);
        long now = nowSeconds();
        if (broadcast != null && (Long) broadcast.get("start") > now) return forbidden("The programme has not started yet", "NOT_YET_AVAILABLE");
        if (broadcast != null && (Long) broadcast.get("stop") <= now) {
            Map<?, ?> catchup = (Map<?, ?>) broadcast.get("catchup");
            if (catchup == null || (Long) catchup.get("to") < now) return forbidden("The programme is no longer available", "CATCHUP_EXPIRED");
        }
        if (!entitled(u, owner)) return forbidden("Buy or rent the title to watch it", "NOT_ENTITLED");
        if (Boolean.TRUE.equals(owner.get("parentalLock")) && u.parentalActive && u.parentalPin != null) {
            String pin = str(q.json(), "pinCode");
            if (pin == null || pin.isEmpty()) return forbidden("Enter your PIN code", "PINCODE_NOT_SUBMITTED");
            if (!pin.equals(u.parentalPin)) return forbidden("The PIN code is wrong", "PINCODE_INCORRECT");
        }
        String token = UUID.randomUUID().toString();
        entitlements.put(token, mapOf("userId", u.userId, "assetId", assetId, "sessionId", (String) s.get("sessionId")));
        return json(200, map("token", token));
    }

    /** Titles and channels with offers need a purchase of one of them, or a pack whose product lists them. */
    private boolean entitled(User u, Map<String, Object> owner) {
        List<?> offers = (List<?>) owner.get("offers");
        if (offers == null || offers.isEmpty()) return true;
        Set<String> bought = purchases.getOrDefault(u.userId, Collections.emptySet());
        for (Object o : offers) if (bought.contains(((Map<?, ?>) o).get("id"))) return true;
        for (JsonObject product : activeProducts(u)) if (Catalog.strings(product, "channels").contains(owner.get("id"))) return true;
        return false;
    }

    private Response preflight(Request q, String assetId) {
        Map<String, String> ent = entitlements.get(String.valueOf(q.header("Bradatra-Play-EntitlementId")));
        if (ent == null || !assetId.equals(ent.get("assetId"))) return error(401, "No valid entitlement for this asset");
        if (!sessionAlive(ent.get("sessionId"))) return error(401, "The session has ended");
        String play = UUID.randomUUID().toString();
        synchronized (plays) {
            plays.put(play, map("userId", ent.get("userId"), "assetId", assetId, "sessionId", ent.get("sessionId"), "ended", null));
            // Concurrent-stream control: past the limit, the user's oldest running stream is ended.
            List<Map<String, Object>> running = new ArrayList<>();
            for (Map<String, Object> p : plays.values()) if (ent.get("userId").equals(p.get("userId")) && p.get("ended") == null) running.add(p);
            int max = data.get("maxConcurrentStreams").getAsInt();
            for (int i = 0; i < running.size() - max; i++) running.get(i).put("ended", "Too many streams are playing on your account");
        }
        String media = base.substring(0, base.length() - "api/".length()) + assetId + "/";
        Map<String, String> headers = mapOf("Bradatra-Play-Session", play);
        return json(200, map("playlist", media + "manifest.mpd", "license", base + "playback/v1/license/" + play,
                "offlineLicense", base + "playback/v1/license/" + play + "?offline=true", "heartbeat", base + "playback/v1/heartbeat/" + play,
                "certificate", "", "session", play, "headers", headers));
    }

    private boolean sessionAlive(String sessionId) {
        for (Map<String, Object> s : sessions.values()) if (sessionId.equals(s.get("sessionId"))) return true;
        return false;
    }

    /** Duration in seconds of what the asset plays (a programme's slot, a title's running time; live: one hour window). */
    private int durationOf(String assetId) {
        Map<String, Object> playable = catalog.playables.get(assetId);
        if (playable != null && playable.get("duration") instanceof Integer && (Integer) playable.get("duration") > 0)
            return (Integer) playable.get("duration");
        Map<String, Object> b = catalog.broadcastsById.get(assetId);
        if (b != null) return (int) ((Long) b.get("stop") - (Long) b.get("start"));
        for (JsonElement e : data.getAsJsonArray("ads")) if (assetId.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject().get("durationSec").getAsInt();
        return 3600;
    }

    private Response mpd(String assetId) {
        if (!catalog.playables.containsKey(assetId) && durationOf(assetId) == 3600 && !assetId.startsWith("ad-")) return error(404, "No such media");
        int duration = durationOf(assetId);
        // Titles of the catalogue are Widevine-protected (downloads need the DRM data); ads and live streams are clear.
        String drm = catalog.playables.containsKey(assetId) && "VOD".equals(catalog.playables.get(assetId).get("kind"))
                ? "   <ContentProtection schemeIdUri=\"urn:uuid:" + WIDEVINE + "\"/>\n" : "";
        String mpd = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
                + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" profiles=\"urn:mpeg:dash:profile:isoff-live:2011\" type=\"static\""
                + " minBufferTime=\"PT2S\" mediaPresentationDuration=\"PT" + duration + "S\">\n"
                + " <Period id=\"0\" start=\"PT0S\">\n"
                + "  <AdaptationSet id=\"0\" contentType=\"video\" mimeType=\"video/mp4\" segmentAlignment=\"true\">\n" + drm
                + "   <SegmentTemplate timescale=\"1\" duration=\"10\" initialization=\"$RepresentationID$-init.mp4\" media=\"$RepresentationID$-$Number$.m4s\" startNumber=\"1\"/>\n"
                + "   <Representation id=\"v480\" codecs=\"avc1.4d401e\" bandwidth=\"900000\" width=\"854\" height=\"480\"/>\n"
                + "   <Representation id=\"v720\" codecs=\"avc1.4d401f\" bandwidth=\"2500000\" width=\"1280\" height=\"720\"/>\n"
                + "  </AdaptationSet>\n"
                + "  <AdaptationSet id=\"1\" contentType=\"audio\" mimeType=\"audio/mp4\" lang=\"en\" segmentAlignment=\"true\">\n" + drm
                + "   <SegmentTemplate timescale=\"1\" duration=\"10\" initialization=\"$RepresentationID$-init.mp4\" media=\"$RepresentationID$-$Number$.m4s\" startNumber=\"1\"/>\n"
                + "   <Representation id=\"a128\" codecs=\"mp4a.40.2\" bandwidth=\"128000\" audioSamplingRate=\"48000\"/>\n"
                + "  </AdaptationSet>\n"
                + "  <AdaptationSet id=\"2\" contentType=\"text\" mimeType=\"application/ttml+xml\" lang=\"sv\">\n"
                // One subtitle document for the whole title, as a template with its initialization (the downloader fetches both).
                + "   <SegmentTemplate timescale=\"1\" duration=\"" + duration + "\" initialization=\"$RepresentationID$.ttml\" media=\"$RepresentationID$.ttml\" startNumber=\"1\"/>\n"
                + "   <Representation id=\"sub-sv\" bandwidth=\"1000\"/>\n"
                + "  </AdaptationSet>\n"
                + " </Period>\n</MPD>\n";
        return new Response(200, "application/dash+xml", mpd.getBytes(StandardCharsets.UTF_8));
    }

    /** Segments carry no real video: a few bytes naming the asset and segment, as the stand-in player only counts them. */
    private Response segment(String assetId, String file) {
        // Subtitles as TTML, the only text format the app offers in its picker.
        if (file.endsWith(".ttml")) return new Response(200, "application/ttml+xml", "<tt xmlns=\"http://www.w3.org/ns/ttml\"><body><div><p begin=\"00:00:00.000\" end=\"00:00:05.000\">(Bradatra)</p></div></body></tt>".getBytes(StandardCharsets.UTF_8));
        Matcher m = Pattern.compile("(v480|v720|a128)-(init\\.mp4|(\\d+)\\.m4s)").matcher(file);
        if (!m.matches()) return error(404, "No such segment");
        if (m.group(3) != null && (Integer.parseInt(m.group(3)) < 1 || (Integer.parseInt(m.group(3)) - 1) * 10 >= durationOf(assetId)))
            return error(404, "No such segment");
        return new Response(200, "video/mp4", (assetId + "/" + file).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The licence names its asset and carries Widevine's key status as text lines; an offline licence is refused for a
     * title that can't be downloaded and lasts as long as the data file's "licences" say.
     */
    private Response license(String play, String challenge, boolean offline) {
        // The licence proxy knows the play sessions preflight opened; ending one is the heartbeat's answer (552).
        Map<String, Object> p = plays.get(play);
        if (p == null) return error(403, "No such playback session");
        Map<String, Object> playable = catalog.playables.get(String.valueOf(p.get("assetId")));
        if (offline && (playable == null || !Boolean.TRUE.equals(playable.get("offlineAvailable"))))
            return forbidden("This title can't be downloaded", "NO_OFFLINE_PERMISSION");
        JsonObject durations = data.getAsJsonObject("licences").getAsJsonObject(offline ? "offline" : "streaming");
        // A Widevine licence server answers with a binary licence message, but this stub answers
        // with UTF-8 text lines: the asset id and the challenge's length, then the two durations
        // read from the data file's "licences" entry. The challenge arrives already decoded as
        // UTF-8 text, so its length is counted in characters, not bytes, and can differ from the
        // byte count of a binary challenge.
        String licence = "licence:" + p.get("assetId") + ":" + challenge.length() + "\n"
                + "LicenseDurationRemaining=" + durations.get("licenseDurationSec").getAsLong() + "\n"
                + "PlaybackDurationRemaining=" + durations.get("playbackDurationSec").getAsLong() + "\n";
        licences.add(map("assetId", p.get("assetId"), "offline", offline));
        return new Response(200, "application/octet-stream", licence.getBytes(StandardCharsets.UTF_8));
    }

    private Response heartbeat(String play) {
        Map<String, Object> p = plays.get(play);
        if (p == null) return error(404, "No such playback session");
        heartbeats.add(play);
        if (p.get("ended") == null && !sessionAlive((String) p.get("sessionId"))) p.put("ended", "You have been signed out");
        if (p.get("ended") != null) return error(552, (String) p.get("ended"));
        return empty(200);
    }

    // ---- users, subscriptions, parental control ----

    private Map<String, Object> userJson(User u) {
        return map("userId", u.userId, "name", u.name, "email", u.identity, "country", u.country, "locale", u.locale,
                "createdTimestamp", u.createdTimestamp, "verified", true, "active", true, "deleted", false,
                "emailOptIn", u.emailOptIn, "emailDoubleOptIn", false, "parentalControl", u.parentalActive, "tags", u.tags);
    }

    private Response updateUser(User u, JsonObject body) {
        String email = str(body, "email");
        if (email != null && !email.equalsIgnoreCase(u.identity)) {
            if (!email.matches("[^@\\s]+@[^@\\s]+")) return authError(400, "Enter a valid email", "email", "Enter a valid email");
            if (byIdentity(email) != null) return authError(409, "The email is already in use", "email", "The email is already in use");
            u.identity = email;
        }
        if (str(body, "accessKey") != null && !str(body, "accessKey").isEmpty()) u.accessKey = str(body, "accessKey");
        if (str(body, "country") != null) u.country = str(body, "country");
        if (str(body, "locale") != null) u.locale = str(body, "locale");
        if (str(body, "name") != null) u.name = str(body, "name");
        if (body.has("emailOptIn")) u.emailOptIn = body.get("emailOptIn").getAsBoolean();
        return empty(204);
    }

    private List<JsonObject> activePacks(User u) {
        List<JsonObject> out = new ArrayList<>();
        Set<String> ids = packs.getOrDefault(u.userId, Collections.emptySet());
        for (JsonElement e : data.getAsJsonArray("packs")) if (ids.contains(str(e.getAsJsonObject(), "id"))) out.add(e.getAsJsonObject());
        return out;
    }

    private List<JsonObject> activeProducts(User u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject pack : activePacks(u)) {
            JsonObject product = product(str(pack, "productId"));
            if (product != null) out.add(product);
        }
        return out;
    }

    private JsonObject product(String productId) {
        for (JsonElement e : data.getAsJsonArray("products")) if (str(e.getAsJsonObject(), "productId").equals(productId)) return e.getAsJsonObject();
        return null;
    }

    private Map<String, Object> subscription(User u) {
        List<Object> list = new ArrayList<>();
        // A pack's id is the id of the product it sells: the app marks the subscribed product by it.
        for (JsonObject p : activePacks(u)) list.add(map("id", str(p, "productId"), "name", str(p, "name")));
        return map("packs", list, "status", list.isEmpty() ? "NO_SUBSCRIPTION" : "ACTIVE", "externalBilling", null);
    }

    private Map<String, Object> products(User u) {
        Set<String> subscribed = new LinkedHashSet<>();
        for (JsonObject p : activeProducts(u)) subscribed.add(str(p, "productId"));
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("products")) {
            Map<String, Object> p = GSON.fromJson(e, new TypeToken<Map<String, Object>>() { }.getType());
            p.put("price", e.getAsJsonObject().get("price").getAsInt());
            p.put("subscribed", subscribed.contains(p.get("productId")));
            boolean own = Boolean.TRUE.equals(p.get("subscribed"));
            p.put("channels", packChannels(Catalog.strings(e.getAsJsonObject(), "channels"), own));
            p.put("topChannels", packChannels(Catalog.strings(e.getAsJsonObject(), "topChannels"), own));
            list.add(p);
        }
        return map("products", list, "currency", data.get("currency").getAsString());
    }

    /** The app's PackChannel: id, name and logos of each channel of the data. */
    private List<Object> packChannels(List<String> ids, boolean subscribed) {
        List<Object> out = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> c = catalog.channels.get(id);
            out.add(map("id", id, "name", c.get("title"), "logoDark", base + "images/" + id + "-logo-dark.png",
                    "logoLight", base + "images/" + id + "-logo-light.png", "subscribed", subscribed));
        }
        return out;
    }

    private Response receipt(User u, String store, JsonObject body) {
        JsonArray list = body.has("receipts") && body.get("receipts").isJsonArray() ? body.getAsJsonArray("receipts") : new JsonArray();
        if (list.size() == 0) return error(400, "No receipts");
        if ("amazon".equals(store) && str(body, "amazonUserId") == null) return error(400, "An Amazon user id is required");
        for (JsonElement e : list) {
            JsonObject r = e.isJsonObject() ? e.getAsJsonObject() : e.isJsonPrimitive() ? new JsonParser().parse(e.getAsString()).getAsJsonObject() : new JsonObject();
            String productId = str(r, "productId");
            // The store can't be asked which product an Amazon receipt is for: its id reads "<productId>:<order>" here.
            if ("amazon".equals(store) && str(r, "amazonReceiptId") != null) productId = str(r, "amazonReceiptId").split(":")[0];
            if (productId == null || product(productId) == null) return error(400, "Unknown product " + productId);
            if ("google".equals(store) && (str(r, "purchaseToken") == null || str(r, "purchaseToken").isEmpty())) return error(400, "A purchase token is required");
        }
        // The store can't be asked here, so the receipt is kept but the subscription stays unpaid.
        receipts.add(store + ":" + u.userId + ":" + GSON.toJson(list));
        return empty(202);
    }

    private Response parentalSettings(User u, JsonObject body) {
        String oldCode = str(body, "oldCode");
        if (u.parentalPin != null && !u.parentalPin.equals(oldCode)) return error(403, "The PIN code is wrong");
        // Without a PIN yet, the code sent becomes the PIN.
        if (u.parentalPin == null) {
            if (oldCode == null || !oldCode.matches("\\d{4}")) return error(400, "The PIN code is four digits");
            u.parentalPin = oldCode;
        }
        if (body.has("active")) u.parentalActive = body.get("active").getAsBoolean();
        return empty(204);
    }

    private Response resetPin(User u) {
        u.parentalPin = String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000));
        u.parentalActive = true;
        emails.add("pin-reset:" + u.identity + ":" + u.parentalPin);
        return empty(204);
    }

    // ---- ads, schedule ----

    private Response ads(String assetId) {
        Map<String, Object> playable = catalog.playables.get(assetId);
        if (playable == null) return error(404, "No such asset");
        JsonObject ads = playable.get("adBreaks") instanceof JsonObject ? (JsonObject) playable.get("adBreaks") : new JsonObject();
        JsonObject mid = ads.has("midroll") ? ads.getAsJsonObject("midroll") : null;
        JsonObject every = ads.has("intervalroll") ? ads.getAsJsonObject("intervalroll") : null;
        return json(200, map("preroll", vastUrl(ads, "preroll"), "postroll", vastUrl(ads, "postroll"), "overlay", null,
                "midroll", mid == null ? null : map("url", vastUrl(mid, "ad"), "offsets", mid.get("offsets")),
                "intervalroll", every == null ? null : map("url", vastUrl(every, "ad"), "interval", every.get("interval"), "initial", every.get("initial"))));
    }

    /** The VAST document URL of the ad that the title's ads entry names under key, if any. */
    private String vastUrl(JsonObject ads, String key) {
        return str(ads, key) == null ? null : base + "ads/vast/" + str(ads, key) + ".xml";
    }

    private Response vast(String adId) {
        if (adId.endsWith("-wrapper")) return vastWrapper(adId.substring(0, adId.length() - "-wrapper".length()));
        JsonObject ad = null;
        for (JsonElement e : data.getAsJsonArray("ads")) if (adId.equals(str(e.getAsJsonObject(), "id"))) ad = e.getAsJsonObject();
        if (ad == null) return error(404, "No such ad");
        // An ad without a running time makes a broken VAST document (no <Duration>).
        String duration = ad.has("durationSec") ? String.format(Locale.ROOT, "<Duration>00:00:%02d</Duration>", ad.get("durationSec").getAsInt()) : "";
        String track = base + "ads/track/" + adId + "/";
        // The ad's trackingQuery (VAST macros for the player to replace) goes on its impression and event pixels.
        String macros = ad.has("trackingQuery") ? str(ad, "trackingQuery") : "";
        StringBuilder events = new StringBuilder();
        for (String ev : new String[]{"start", "firstQuartile", "midpoint", "thirdQuartile", "complete", "skip"})
            events.append("<Tracking event=\"").append(ev).append("\"><![CDATA[").append(track).append(ev).append(macros).append("]]></Tracking>");
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<VAST version=\"3.0\"><Ad id=\"" + adId + "\"><InLine>"
                + "<AdSystem>Bradatra</AdSystem><AdTitle>" + escape(str(ad, "title")) + "</AdTitle>"
                + "<Impression><![CDATA[" + track + "impression" + macros + "]]></Impression><Error><![CDATA[" + track + "error]]></Error>"
                + "<Creatives><Creative><Linear skipoffset=\"00:00:05\">" + duration
                + "<TrackingEvents>" + events + "</TrackingEvents>"
                + "<VideoClicks><ClickThrough><![CDATA[" + catalog.url(str(ad, "clickThrough")) + "]]></ClickThrough>"
                + "<ClickTracking><![CDATA[" + track + "click]]></ClickTracking></VideoClicks>"
                + "<MediaFiles><MediaFile delivery=\"streaming\" type=\"application/dash+xml\" width=\"1280\" height=\"720\"><![CDATA["
                + base + "playback/v1/media/" + adId + "/manifest.mpd]]></MediaFile>"
                + "<MediaFile delivery=\"progressive\" type=\"video/mp4\" bitrate=\"1500\" width=\"1280\" height=\"720\"><![CDATA["
                + base + "playback/v1/media/" + adId + "/ad.mp4]]></MediaFile></MediaFiles>"
                + "</Linear></Creative></Creatives></InLine></Ad></VAST>\n";
        return new Response(200, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** "<adId>-wrapper": a VAST wrapper that points to the inline ad, with its own impression, error and start pixels. */
    private Response vastWrapper(String adId) {
        String track = base + "ads/track/" + adId + "/";
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<VAST version=\"3.0\"><Ad id=\"" + adId + "-wrapper\"><Wrapper>"
                + "<AdSystem>Bradatra</AdSystem><VASTAdTagURI><![CDATA[" + base + "ads/vast/" + adId + ".xml]]></VASTAdTagURI>"
                + "<Impression><![CDATA[" + track + "wrapperImpression]]></Impression><Error><![CDATA[" + track + "wrapperError]]></Error>"
                + "<Creatives><Creative><Linear><TrackingEvents><Tracking event=\"start\"><![CDATA[" + track + "wrapperStart]]></Tracking>"
                + "</TrackingEvents></Linear></Creative></Creatives></Wrapper></Ad></VAST>\n";
        return new Response(200, "application/xml", xml.getBytes(StandardCharsets.UTF_8));
    }

    private Response liveSchedules(String livestreams, String offset) {
        long at = nowSeconds() + (offset == null || offset.isEmpty() ? 0 : Long.parseLong(offset));
        Map<String, Object> out = new LinkedHashMap<>();
        for (String id : (livestreams == null || livestreams.isEmpty() ? String.join(",", catalog.channels.keySet()) : livestreams).split(",")) {
            List<Map<String, Object>> next = catalog.broadcastsFromLive(id.trim(), 2, at);
            if (next.isEmpty()) continue;
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> b : next) list.add(plain(b));
            out.put(id.trim(), map("broadcasts", list));
        }
        return json(200, out);
    }

    private Map<String, Object> plain(Map<String, Object> b) {
        return map("id", b.get("id"), "title", b.get("title"), "description", b.get("description"), "start", b.get("start"),
                "end", b.get("stop"), "images", Catalog.list(map("type", "sixteen-nine", "default", true,
                        "filename", base + "images/" + b.get("imageOf") + "-sixteen-nine.png", "embeddedText", false)));
    }

    // ---- pages and images ----

    private Response checkout(String offerId, String returnUrl) {
        Map<String, Object> offer = catalog.offers.get(offerId);
        if (offer == null) return error(404, "No such offer");
        Map<String, Object> v = catalog.viewables.get((String) offer.get("viewable"));
        String price = String.format(Locale.ROOT, "%d.%02d %s", (Integer) offer.get("priceInCents") / 100, (Integer) offer.get("priceInCents") % 100, offer.get("currency"));
        return html(200, "<h1>" + escape((String) v.get("title")) + "</h1><p>" + escape((String) offer.get("buttonText")) + " (" + price + ")</p>"
                + "<p>Payment can't be taken here.</p><a href=\"" + escape(returnUrl == null ? "" : returnUrl) + "\">Back to the app</a>");
    }

    /** A plain image for any name: a block of colour worked out from the name (posters tall, logos square). */
    private Response image(String name) {
        int w = 320, h = 180;
        if (name.endsWith("-poster")) { w = 200; h = 300; }
        else if (name.contains("logo") || name.startsWith("tab-") || name.startsWith("provider-")) { w = 96; h = 96; }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.55f, 0.75f));
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            return error(500, "Image failed");
        }
        return new Response(200, "image/png", out.toByteArray());
    }

    // ---- answers ----

    private static Response orNotFound(Object body) {
        return body == null ? error(404, "Not found") : json(200, body);
    }

    private String userIdOf(Request q) {
        Map<String, Object> s = session(q);
        return s == null ? null : (String) s.get("userId");
    }

    private static int intParam(Request q, String name, int fallback) {
        String v = q.query.get(name);
        return v == null || !v.matches("\\d{1,6}") ? fallback : Integer.parseInt(v);
    }

    private static Response json(int status, Object body) {
        return new Response(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Response empty(int status) {
        return new Response(status, "text/plain", new byte[0]);
    }

    private static Response html(int status, String body) {
        return new Response(status, "text/html; charset=utf-8",
                ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Bradatra</title></head><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
    }

    /** An error in the shape both the API error and the entitlement error readers take. */
    private static Response error(int status, String message) {
        return json(status, map("code", status, "message", message, "userMessage", message, "errors", new ArrayList<>(),
                "error", map("code", status, "message", message, "user_message", message)));
    }

    private static Response forbidden(String message, String reason) {
        return json(403, map("code", 403, "message", message, "userMessage", message, "errors", Catalog.list(map("reason", reason)),
                "error", map("code", 403, "message", message, "user_message", message)));
    }

    private static Response authError(int status, String message, String field, String reason) {
        return json(status, map("message", message, "code", status, "errors", Catalog.list(map("field", field, "reason", reason))));
    }

    private static Map<String, String> mapOf(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String urlDecode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A user of the data, or one signed up while the server runs. */
    static final class User {
        String userId, identity, accessKey, name, country, locale, createdTimestamp, parentalPin;
        boolean emailOptIn;
        transient boolean parentalActive;
        List<String> tags = new ArrayList<>();
        Map<String, String> social = new LinkedHashMap<>();
    }
}
