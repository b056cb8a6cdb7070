// Stand-in for the backend's GraphQL endpoint (…/api/apiql/): a schema written from the app's own queries
// (mamo/api/QueryService), executed by graphql-java over the Catalog, with My List and purchases kept per user.
package com.bradatra.stubs.backend;

import com.google.gson.GsonBuilder;
import graphql.ExecutionInput;
import graphql.ExecutionResult;
import graphql.GraphQL;
import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLSchema;
import graphql.schema.TypeResolver;
import graphql.schema.idl.RuntimeWiring;
import graphql.schema.idl.SchemaGenerator;
import graphql.schema.idl.SchemaParser;
import graphql.schema.idl.TypeRuntimeWiring;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.bradatra.stubs.backend.Catalog.map;

final class GraphQlApi {
    private static final String COMMON = " id: ID bradatraId: ID title: String description: String image(type: String): String ";
    private static final String SCHEMA = ""
            + "schema { query: Query mutation: Mutation }\n"
            + "type Query { viewer: Viewer }\n"
            + "type Mutation { addToMyList(input: MyListInput!): MyListPayload removeFromMyList(input: MyListInput!): MyListPayload"
            + "  buyOffer(input: BuyOfferInput!): BuyOfferPayload }\n"
            + "input MyListInput { viewableId: String! clientMutationId: String }\n"
            + "input BuyOfferInput { offerId: String! clientMutationId: String returnUrl: String }\n"
            + "type MyListPayload { viewableId: String clientMutationId: String }\n"
            + "type BuyOfferPayload { redirectUrl: String clientMutationId: String }\n"
            + "type Viewer { id: ID bradatraId: ID userId: String isAuthenticated: Boolean view(bradatraId: ID!): View"
            + "  collection(bradatraId: ID!): Collection viewable(bradatraId: ID!): ViewableInterface"
            + "  channels(first: Int, after: String): ChannelConnection search(query: String!, kinds: String): ViewableConnection }\n"
            + "type View { id: ID bradatraId: ID title: String collections: [Collection] }\n"
            + "type Collection { id: ID bradatraId: ID title: String description: String kind: String image: String"
            + "  viewables(first: Int, fetchMax: Boolean): ViewableConnection }\n"
            + "type PageInfo { hasNextPage: Boolean hasPreviousPage: Boolean startCursor: String endCursor: String }\n"
            + "type ViewableConnection { pageInfo: PageInfo edges: [ViewableEdge] }\n"
            + "type ViewableEdge { cursor: String node: ViewableInterface }\n"
            + "type ChannelConnection { pageInfo: PageInfo edges: [ChannelEdge] }\n"
            + "type ChannelEdge { cursor: String node: Channel }\n"
            + "interface ViewableInterface {" + COMMON + "}\n"
            + "type Channel implements ViewableInterface {" + COMMON + " genres: [String] inMyList: Boolean playable: Playable"
            + "  broadcasts(day: String): [Broadcast] broadcastsFromLive(size: Int): [Broadcast] broadcastById(broadcastId: String): Broadcast"
            + "  offers: [OfferInterfaceType] providedBy: ProvidedBy }\n"
            + "type Program implements ViewableInterface {" + COMMON + " genres: [String] inMyList: Boolean playables: [Playable]"
            + "  offers: [OfferInterfaceType] }\n"
            + "type Movie implements ViewableInterface {" + COMMON + " genres: [String] inMyList: Boolean playables: [Playable]"
            + "  offers: [OfferInterfaceType] durationHuman: String productionYear: String countriesOfOrigin: [String] directors: [String]"
            + "  cast: [String] raw(field: String!): String rating: String providedBy: ProvidedBy }\n"
            + "type Show implements ViewableInterface {" + COMMON + " genres: [String] inMyList: Boolean offers: [OfferInterfaceType]"
            + "  productionYear: String countriesOfOrigin: [String] directors: [String] cast: [String] raw(field: String!): String"
            + "  rating: String providedBy: ProvidedBy seasons: [Season] }\n"
            + "type Season { seasonNumber: Int episodes: [Episode] }\n"
            + "type Episode implements ViewableInterface {" + COMMON + " genres: [String] inMyList: Boolean playables: [Playable]"
            + "  defaultPlayable: Playable offers: [OfferInterfaceType] durationHuman: String episodeNumber: Int seasonNumber: Int"
            + "  shortDescription: String show: Show providedBy: ProvidedBy }\n"
            + "type ViewLink implements ViewableInterface {" + COMMON + "}\n"
            + "type CollectionLink implements ViewableInterface {" + COMMON + "}\n"
            + "interface Playable { id: ID kind: String }\n"
            + "type ChannelPlayable implements Playable { id: ID kind: String duration: Int rights: Rights }\n"
            + "type BroadcastPlayable implements Playable { id: ID kind: String catchup: Catchup broadcast: Broadcast channel: Channel watchOffset: Int }\n"
            + "type VodPlayable implements Playable { id: ID kind: String offlineAvailable: Boolean watchOffset: Int duration: Int }\n"
            + "type Broadcast { id: ID title: String description: String start: Int stop: Int image(type: String): String"
            + "  catchup: Catchup rights: Rights liveAvailable: Boolean }\n"
            + "type Catchup { from: Int to: Int }\n"
            + "type Rights { pause: Boolean rewind: Boolean fastForward: Boolean }\n"
            + "type ProvidedBy { logo: String brand: String }\n"
            + "interface OfferInterfaceType { id: ID }\n"
            + "type BuyType implements OfferInterfaceType { id: ID priceInCents: Int currency: String purchaseAvailableUntil: String"
            + "  decorationText: String buttonText: String }\n"
            + "type RentType implements OfferInterfaceType { id: ID priceInCents: Int currency: String purchaseAvailableUntil: String"
            + "  decorationText: String buttonText: String entitlementDurationSec: Int }\n";

    private static final String[] VIEWABLE_TYPES = {"Channel", "Program", "Movie", "Show", "Episode", "ViewLink", "CollectionLink"};

    private final BackendServer server;
    private final Catalog catalog;
    private final GraphQL graphQL;

    GraphQlApi(BackendServer server, Catalog catalog) {
        this.server = server;
        this.catalog = catalog;
        TypeResolver byTypename = env -> env.getSchema().getObjectType((String) ((Map<?, ?>) env.getObject()).get("__typename"));
        TypeResolver byKind = env -> {
            String kind = (String) ((Map<?, ?>) env.getObject()).get("kind");
            return env.getSchema().getObjectType("CHANNEL".equals(kind) ? "ChannelPlayable" : "BROADCAST".equals(kind) ? "BroadcastPlayable" : "VodPlayable");
        };
        RuntimeWiring.Builder wiring = RuntimeWiring.newRuntimeWiring()
                .type("ViewableInterface", t -> t.typeResolver(byTypename))
                .type("OfferInterfaceType", t -> t.typeResolver(byTypename))
                .type("Playable", t -> t.typeResolver(byKind))
                .type("Query", t -> t.dataFetcher("viewer", env -> {
                    String userId = userId(env);
                    return map("id", userId, "bradatraId", userId, "userId", userId, "isAuthenticated", userId != null);
                }))
                .type("Viewer", t -> t
                        .dataFetcher("view", env -> view(env.getArgument("bradatraId")))
                        .dataFetcher("collection", env -> {
                            // an unknown id is an error, as a request the backend can't answer
                            Map<String, Object> collection = collection(env.getArgument("bradatraId"));
                            if (collection == null) throw new IllegalArgumentException("No such collection: " + env.getArgument("bradatraId"));
                            return collection;
                        })
                        .dataFetcher("viewable", env -> catalog.viewables.get(env.<String>getArgument("bradatraId")))
                        .dataFetcher("channels", this::channels)
                        .dataFetcher("search", env -> connection(catalog.search(env.getArgument("query"), env.getArgument("kinds")))))
                .type("Collection", t -> t.dataFetcher("viewables", env -> connection(Catalog.page(
                        items((Map<String, Object>) env.getSource(), userId(env)), env.getArgument("first"), env.getArgument("fetchMax"), 20))))
                .type("Channel", t -> t
                        .dataFetcher("broadcasts", env -> catalog.broadcastsOfDay(id(env), env.getArgument("day"), server.nowSeconds()))
                        .dataFetcher("broadcastsFromLive", env -> catalog.broadcastsFromLive(id(env),
                                env.getArgument("size") == null ? 2 : env.<Integer>getArgument("size"), server.nowSeconds()))
                        .dataFetcher("broadcastById", env -> {
                            Map<String, Object> b = catalog.broadcastsById.get(env.<String>getArgument("broadcastId"));
                            return b != null && b.get("channel") == env.getSource() ? b : null;
                        }))
                .type("Program", t -> t.dataFetcher("playables", env -> catalog.programPlayables(id(env), server.nowSeconds())))
                .type("Movie", t -> t.dataFetcher("raw", this::raw))
                .type("Show", t -> t.dataFetcher("raw", this::raw))
                .type("Broadcast", t -> t.dataFetcher("image", env -> image((String) ((Map<?, ?>) env.getSource()).get("imageOf"), env.getArgument("type"))))
                .type("Mutation", t -> t
                        .dataFetcher("addToMyList", env -> myList(env, true))
                        .dataFetcher("removeFromMyList", env -> myList(env, false))
                        .dataFetcher("buyOffer", this::buyOffer));
        for (String type : VIEWABLE_TYPES) {
            wiring.type(TypeRuntimeWiring.newTypeWiring(type)
                    .dataFetcher("image", env -> image(id(env), env.getArgument("type")))
                    .dataFetcher("inMyList", env -> userId(env) != null && server.myList(userId(env)).contains(id(env))));
        }
        GraphQLSchema schema = new SchemaGenerator().makeExecutableSchema(new SchemaParser().parse(SCHEMA), wiring.build());
        graphQL = GraphQL.newGraphQL(schema).build();
    }

    /** Runs one operation for the user of the request (null = anonymous); the result in the GraphQL response form. */
    Map<String, Object> execute(String query, String operationName, Map<String, Object> variables, String userId) {
        ExecutionInput.Builder input = ExecutionInput.newExecutionInput().query(query)
                .variables(variables == null ? new java.util.HashMap<>() : variables)
                .graphQLContext(userId == null ? new java.util.HashMap<>() : map("userId", userId));
        if (operationName != null) input.operationName(operationName);
        ExecutionResult result = graphQL.execute(input.build());
        return result.toSpecification();
    }

    // ---- fetchers ----

    private Map<String, Object> view(String id) {
        com.google.gson.JsonObject v = catalog.views.get(id);
        if (v == null) return null;
        List<Object> collections = new ArrayList<>();
        for (String c : Catalog.strings(v, "collections")) collections.add(collection(c));
        return map("id", id, "bradatraId", id, "title", Catalog.str(v, "title"), "collections", collections);
    }

    private Map<String, Object> collection(String id) {
        com.google.gson.JsonObject c = catalog.collections.get(id);
        if (c == null) return null;
        return map("id", id, "bradatraId", id, "title", Catalog.str(c, "title"), "description", Catalog.str(c, "description"),
                "kind", Catalog.str(c, "kind"), "image", image(id, null));
    }

    /** The viewables of a collection: its listed items, or those its "source" computes for this user. */
    List<Map<String, Object>> items(Map<String, Object> collection, String userId) {
        com.google.gson.JsonObject c = catalog.collections.get((String) collection.get("id"));
        List<Map<String, Object>> out = new ArrayList<>();
        String source = Catalog.str(c, "source");
        if (source == null) {
            for (String id : Catalog.strings(c, "items")) {
                Map<String, Object> v = catalog.viewables.get(id);
                if (v != null) out.add(v);
                else if (catalog.collections.containsKey(id)) out.add(link("CollectionLink", id, Catalog.str(catalog.collections.get(id), "title")));
                else if (catalog.views.containsKey(id)) out.add(link("ViewLink", id, Catalog.str(catalog.views.get(id), "title")));
            }
            return out;
        }
        Set<String> myList = userId == null ? new LinkedHashSet<>() : server.myList(userId);
        for (Map<String, Object> v : catalog.viewables.values()) {
            String type = (String) v.get("__typename");
            boolean take;
            switch (source) {
                case "channels": take = "Channel".equals(type); break;
                case "myListChannels": take = "Channel".equals(type) && myList.contains(v.get("id")); break;
                case "myList": take = !"Channel".equals(type) && myList.contains(v.get("id")); break;
                case "watchOffset": take = vodValue(v, "watchOffset") instanceof Integer && (Integer) vodValue(v, "watchOffset") > 0; break;
                case "offlineAvailable": take = Boolean.TRUE.equals(vodValue(v, "offlineAvailable")); break;
                case "genres": take = !"Channel".equals(type) && !"Show".equals(type) && v.get("genres") != null; break;
                default: take = false;
            }
            if (take) out.add(v);
        }
        return out;
    }

    private static Object vodValue(Map<String, Object> viewable, String key) {
        Object playables = viewable.get("playables");
        if (!"VOD".equals(playables instanceof List && !((List<?>) playables).isEmpty()
                ? ((Map<?, ?>) ((List<?>) playables).get(0)).get("kind") : null)) return null;
        return ((Map<?, ?>) ((List<?>) playables).get(0)).get(key);
    }

    private Map<String, Object> link(String type, String id, String title) {
        return map("__typename", type, "id", id, "bradatraId", id, "title", title, "description", null);
    }

    /** Channels paged by first/after; the cursor is the channel id. */
    private Map<String, Object> channels(DataFetchingEnvironment env) {
        List<Map<String, Object>> all = new ArrayList<>(catalog.channels.values());
        String after = env.getArgument("after");
        int from = 0;
        for (int i = 0; after != null && i < all.size(); i++) if (after.equals(all.get(i).get("id"))) from = i + 1;
        Integer first = env.getArgument("first");
        int to = first == null ? all.size() : Math.min(all.size(), from + Math.max(first, 0));
        List<Object> edges = new ArrayList<>();
        for (Map<String, Object> c : all.subList(Math.min(from, to), to)) edges.add(map("cursor", c.get("id"), "node", c));
        return map("edges", edges, "pageInfo", map("hasNextPage", to < all.size(), "hasPreviousPage", from > 0,
                "startCursor", edges.isEmpty() ? null : ((Map<?, ?>) edges.get(0)).get("cursor"),
                "endCursor", edges.isEmpty() ? null : ((Map<?, ?>) edges.get(edges.size() - 1)).get("cursor")));
    }

    private static Map<String, Object> connection(Collection<Map<String, Object>> nodes) {
        List<Object> edges = new ArrayList<>();
        for (Map<String, Object> n : nodes) edges.add(map("cursor", n.get("id"), "node", n));
        return map("edges", edges, "pageInfo", map("hasNextPage", false, "hasPreviousPage", false,
                "startCursor", edges.isEmpty() ? null : ((Map<?, ?>) edges.get(0)).get("cursor"),
                "endCursor", edges.isEmpty() ? null : ((Map<?, ?>) edges.get(edges.size() - 1)).get("cursor")));
    }

    /** raw(field:) hands the field's value as JSON text (the app reads it with Gson().fromJson(value, String.class)). */
    private Object raw(DataFetchingEnvironment env) {
        Object raw = ((Map<?, ?>) env.getSource()).get("raw");
        Object value = raw instanceof Map ? ((Map<?, ?>) raw).get(env.<String>getArgument("field")) : null;
        return value == null ? null : new GsonBuilder().disableHtmlEscaping().create().toJson(value);
    }

    private Map<String, Object> myList(DataFetchingEnvironment env, boolean add) {
        Map<?, ?> input = env.getArgument("input");
        String userId = userId(env);
        String viewableId = (String) input.get("viewableId");
        if (userId == null) throw new IllegalStateException("Not signed in");
        // A channel is named by its id or by its playable's id (the channel picker sends the playable).
        Map<String, Object> owner = catalog.viewables.containsKey(viewableId) ? catalog.viewables.get(viewableId) : catalog.assetOwner.get(viewableId);
        if (owner == null) throw new IllegalArgumentException("Unknown viewable " + viewableId);
        if (add) server.myList(userId).add((String) owner.get("id"));
        else server.myList(userId).remove(owner.get("id"));
        return map("viewableId", viewableId, "clientMutationId", input.get("clientMutationId"));
    }

    private Map<String, Object> buyOffer(DataFetchingEnvironment env) {
        Map<?, ?> input = env.getArgument("input");
        String userId = userId(env);
        if (userId == null) throw new IllegalStateException("Not signed in");
        String offerId = (String) input.get("offerId");
        if (!catalog.offers.containsKey(offerId)) throw new IllegalArgumentException("Unknown offer " + offerId);
        String returnUrl = input.get("returnUrl") == null ? "" : (String) input.get("returnUrl");
        return map("redirectUrl", catalog.base + "checkout/" + offerId + "?user=" + userId
                + "&returnUrl=" + BackendServer.urlEncode(returnUrl), "clientMutationId", input.get("clientMutationId"));
    }

    // ---- helpers ----

    private String image(String id, String type) {
        return catalog.base + "images/" + id + (type == null ? "" : "-" + type) + ".png";
    }

    private static String id(DataFetchingEnvironment env) {
        return (String) ((Map<?, ?>) env.getSource()).get("id");
    }

    private static String userId(DataFetchingEnvironment env) {
        return env.getGraphQlContext().get("userId");
    }
}
