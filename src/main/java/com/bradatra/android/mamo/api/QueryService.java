/*
 * Builds GraphQL queries and mutations for the content backend, sends them through a RestServices
 * Rx query service and turns each JSON reply into model objects. Every public method fills a map
 * of variables whose keys match the $names declared in its query text, and builds the document by
 * string concatenation with fragment definitions appended after the operation. It hands both to
 * sendQuery, which posts them as a QueryBody and parses the reply with a shared Gson instance.
 * Most methods then run throwExceptionIfError and walk from the response's query data down to the
 * part they return. A process-wide instance is reached through getInstance, and the transport is
 * either injected or resolved from SessionManager.
 */
package com.bradatra.android.mamo.api;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.bradatra.android.mamo.api.internal.MamoGsonFactory;
import com.bradatra.android.mamo.api.model.BuyOffer;
import com.bradatra.android.mamo.api.model.MyListPayload;
import com.bradatra.android.mamo.api.model.QueryException;
import com.bradatra.android.mamo.api.model.QueryResponse;
import com.bradatra.android.mamo.api.model.UserChannelsConnection;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableConnection;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.session.SessionManager;
import com.bradatra.api.clientapi.RestServices;
import com.bradatra.api.service.query.model.QueryBody;

import rx.Observable;

import java.util.List;
import java.util.Map;

/**
 * The only instance state is the optional injected RestServices, so one instance serves all
 * callers; each call builds fresh variables and query text.
 */
public class QueryService {

    private static final String TAG = "QueryService";

    /**
     * Variable names sent with each query; each value must equal the $name declared in the query
     * text that uses it, e.g. KEY_SEARCH_QUERY is "query" because search declares $query, so
     * renaming a key without its matching $variable leaves that variable unset on the server.
     */
    private static final String KEY_BROADCAST_ID = "broadcastId";
    private static final String KEY_DATE = "date";
    private static final String KEY_FETCH_MAX = "fetchMax";
    private static final String KEY_FIRST = "first";
    private static final String KEY_AFTER = "after";
    private static final String KEY_BRADATRA_ID = "bradatraId";
    private static final String KEY_SEARCH_QUERY = "query";
    private static final String KEY_FULL_DATA = "fetchAllData";
    private static final String KEY_VIEWABLE_ID = "viewableId";
    private static final String KEY_OFFER_ID = "offerId";
    private static final String KEY_RETURN_URL = "returnUrl";

    /**
     * One Gson shared by every call, used in sendQuery to turn the raw result into the requested
     * class, so parsing follows whatever configuration MamoGsonFactory sets up.
     */
    private static final Gson GSON = MamoGsonFactory.getDefaultGson();

    /**
     * Eagerly created default instance; setInstance can swap it, and callers that kept an earlier
     * getInstance result keep using the old object.
     */
    private static QueryService sInstance = new QueryService();

    /**
     * Optional transport set through setRestServices; while it is null, each request goes through
     * SessionManager's RestServices instead.
     */
    private RestServices mRestServices;

    public static QueryService getInstance() {
        return sInstance;
    }

    /**
     * Replaces the object returned by getInstance from then on; it is a plain static assignment,
     * so it affects only later getInstance calls.
     */
    public static void setInstance(QueryService service) {
        sInstance = service;
    }

    /**
     * Sets the transport used by requests built after this call; passing null returns to the
     * SessionManager fallback.
     */
    public void setRestServices(RestServices restServices) {
        mRestServices = restServices;
    }

    /**
     * Resolved each time a request is built rather than cached, so a RestServices set later, or a
     * change in what SessionManager returns, applies to the next query without recreating this
     * service.
     */
    private RestServices getRestServices() {
        return (mRestServices != null) ? mRestServices :
                SessionManager.getRestServices();
    }

    /**
     * Mutation to add viewable to MyList
     *
     * @param viewableId Bradatra id of viewable to be added to MyList
     * @return AddToList response Rx object
     */
    public Observable<MyListPayload> addToMyList(String viewableId) {
        // The ArrayMap holds the GraphQL variables; here the only entry is the id, stored under
        // the same name as $viewableId in the mutation.
        Map<String, Object> params = new ArrayMap<>();
        params.put(KEY_VIEWABLE_ID, viewableId);
        // clientMutationId is written into the text as an empty string literal rather than passed
        // as a variable, and the payload selection asks only for viewableId back; the following
        // line closes the payload and mutation braces.
        String query = "mutation addToMyList($viewableId:String!){ " +
                "addToMyList( input:{ " +
                "viewableId:$viewableId " +
                "clientMutationId:\"\"" +
                "}) { " +
                "viewableId ";
        query += "} } ";
        // The reply is parsed straight into MyListPayload rather than QueryResponse, so this
        // method has no throwExceptionIfError step and emits whatever Gson fills from the JSON.
        return sendQuery(query, params, MyListPayload.class);
    }

    /**
     * Gets the redirect url for the offer containing the offerId
     *
     * @param offerId Id of the offer
     * @return buy offer response Rx object
     */
    public Observable<BuyOffer> buyOffer(String offerId, String returnUrl) {
        Map<String, Object> params = new ArrayMap<>();
        params.put(KEY_OFFER_ID, offerId);
        // $returnUrl is declared String! (non-null) in the mutation, so a null argument is sent as
        // the empty string instead; e.g. buyOffer("o1", null) posts the variables offerId "o1" and
        // returnUrl "".
        params.put(KEY_RETURN_URL, returnUrl != null ? returnUrl : "");

        String query = "mutation buyOffer($offerId:String!, $returnUrl:String!){ " +
                "buyOffer( input:{ " +
                "offerId:$offerId, " +
                "clientMutationId:\"\", " +
                "returnUrl:$returnUrl" +
                "}) { " +
                "redirectUrl ";
        query += "} } ";
        // Parsed as a general QueryResponse so the error field can be checked first; only then is
        // the buyOffer payload, which holds the redirectUrl, taken out. A QueryException thrown
        // inside map reaches subscribers as onError.
        return sendQuery(query, params, QueryResponse.class)
                .map(response -> {
                    throwExceptionIfError(response, "Error fetching buy offer!");
                    return response.getQueryData().getBuyOffer();
                });
    }

    /**
     * Query to get a channel by a known broadcast id
     *
     * @param channelId   Bradatra id of channel to be fetched
     * @param broadcastId Id of the broadcast
     * @return Select channel response Rx object
     */
    public Observable<ViewableInterface> getChannelWithBroadcastById(String channelId, String broadcastId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put(KEY_BRADATRA_ID, channelId);
        params.put(KEY_BROADCAST_ID, broadcastId);
        // The viewer block selects the viewable by id, and the channel fragment applies only when
        // it is a Channel. broadcastById there reads $broadcastId, which works because operation
        // variables are visible inside the fragments of the same document.
        String query = "query getChannelWithBroacastById($bradatraId:ID!, $broadcastId:String!){ " +
                "viewer { " +
                "isAuthenticated ";
        query += "viewable(bradatraId: $bradatraId) { " +
                "id title __typename ";
        query += "... channel ";
        query += "} } }  ";
        // The logoDark and logoLight aliases request image twice with different type arguments
        // under separate keys; broadcastInfo must be defined in the same string because the
        // channel fragment spreads it.
        query += "fragment channel on Channel{ logoDark:image(type:\"logo-dark\") logoLight:image(type:\"logo-light\") inMyList broadcastById(broadcastId: $broadcastId) { ... broadcastInfo } }  ";
        query += "fragment broadcastInfo on Broadcast{ id title description start stop image catchup { from to } rights { pause rewind fastForward } liveAvailable } ";
        return sendQuery(query, params, QueryResponse.class)
                .map(response -> {
                    throwExceptionIfError(response, "Error when fetching Channel with broadcast id");
                    return response.getQueryData().getDataViewer().getViewable();
                });
    }

    /**
     * Query to get nodes from a single collection using the collection's bradatra id
     *
     * @param bradatraId Bradatra id of the set to be fetched
     * @param fetchMax Should set be fetched in full
     * @param first    The amount of nodes to be returned
     * @return Query collection response Rx object
     */
    public Observable<ViewableCollection> getCollection(String bradatraId,
                                                 boolean fetchMax,
                                                 Integer first) {
        Map<String, Object> params = new ArrayMap<>();
        params.put(KEY_BRADATRA_ID, bradatraId);
        // fetchMax takes priority: when true, only fetchMax is sent and first is dropped;
        // otherwise first is sent if non-null. E.g. (id, true, 10) sends bradatraId and
        // fetchMax:true, (id, false, 10) sends bradatraId and first:10, and (id, false, null)
        // sends only bradatraId. Both $first and $fetchMax are nullable in the declaration, so
        // leaving either out is allowed.
        if (fetchMax) {
            params.put(KEY_FETCH_MAX, fetchMax);
        } else if (first != null) {
            params.put(KEY_FIRST, first);
        }
        String query = "query getCollection($bradatraId:ID!, $first:Int, $fetchMax:Boolean){ " +
                "viewer { " +
                "isAuthenticated ";
        query += "collection(bradatraId: $bradatraId) { " +
                "bradatraId title kind ";
        query += "viewables(first:$first, fetchMax:$fetchMax) { " +
                "edges { " +
                "node{ ";
        // Each spread adds type-specific fields only when the node is of that type; viewableInfo
        // supplies __typename and the shared fields for every node.
        query += "... viewableInfo " +
                "... channel " +
                "... program " +
                "... movie " +
                "... show " +
                "... episode " +
                "... viewLink ";
        // Six braces close node, edges, viewables, collection, viewer and the operation; adding or
        // removing a nesting level above means changing this count to match.
        query += "} } } } } }  ";
        // Fragment definitions follow the operation; every spread used above or inside another
        // fragment needs a definition in this same string, and show spreads episode for its
        // seasons, while program, movie, episode and show all spread videoViewable.
        query += "fragment viewableInfo on ViewableInterface { __typename id bradatraId title image description poster: image(type: \"poster\") }  ";
        query += "fragment videoViewable on ViewableInterface { headerImage:image(type:\"sixteen-nine\") }  ";
        query += "fragment channel on Channel{ logoDark:image(type:\"logo-dark\") logoLight:image(type:\"logo-light\") playable{         ... playable     } inMyList broadcastsFromLive(size: 2) { ... broadcastInfo } offers { ... offers } }  ";
        query += "fragment program on Program{ ... videoViewable genres playables{ ... playable } offers { ... offers } }  ";
        query += "fragment movie on Movie{ ... videoViewable genres durationHuman productionYear playables{ ... playable } offers { ... offers } }  ";
        query += "fragment episode on Episode{ ... viewableInfo ... videoViewable genres episodeNumber seasonNumber shortDescription playables{ ... playable } offers { ...offers } show { bradatraId title headerImage:image(type:\"sixteen-nine\") poster: image(type: \"poster\") productionYear genres } }  ";
        query += "fragment show on Show{ ... videoViewable genres productionYear seasons{ seasonNumber episodes{ ... episode } } offers { ... offers } }  ";
        query += "fragment playable on Playable { id kind ... on BroadcastPlayable{ id catchup{ from to } broadcast{ ... broadcastInfo } channel {     logoDark:image(type:\"logo-dark\")             logoLight:image(type:\"logo-light\")         } }  ... on VodPlayable{ offlineAvailable watchOffset duration } }  ";
        query += "fragment broadcastInfo on Broadcast{ id title start stop image rights { pause rewind fastForward } liveAvailable }  ";
        query += "fragment viewLink on ViewLink { id bradatraId title image }  ";
        query += "fragment offers on OfferInterfaceType { __typename id ... on BuyType { priceInCents currency purchaseAvailableUntil decorationText buttonText } ... on RentType { priceInCents currency purchaseAvailableUntil decorationText buttonText entitlementDurationSec } } ";

        return sendQuery(query, params, QueryResponse.class)
                .map(response -> {
                    // The error message carries the requested id so failures for different
                    // collections can be told apart; the result is the collection under viewer,
                    // with its viewables shaped by the fragments above.
                    throwExceptionIfError(response, "Error when fetching collection with id: " + bradatraId);
                    return response.getQueryData().getDataViewer().getViewableCollection();
                });
    }

    /**
     * Query to get all collections specified in single collection using the collection's bradatra id
     *
     * @param bradatraId Bradatra id of the collection of all collections to be fetched
     * @return Get all collections response Rx object
     */
    public Observable<List<ViewableCollection>> getContentListTvCollection(String bradatraId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put(KEY_BRADATRA_ID, bradatraId);
        // Asks for every collection of the view, each with up to 16 fully described viewables plus
        // the collection image; getRootCollection uses the same operation name with a much smaller
        // selection.
        String query = "query getStartPage($bradatraId:ID!){ " +
                "viewer { " +
                "isAuthenticated ";
        query += "view(bradatraId: $bradatraId) { " +
                "collections { " +
                "id bradatraId title description kind ";
        query += "viewables(first: 16) { " +
                "edges { " +
                "node { ";
        query += "... viewableInfo " +
                "... movie " +
                "... show " +
                "... episode " +
                "... channel " +
                "... program ";
        // The first three braces close node, edges and viewables, then image is selected on the
        // collection before collections, view, viewer and the operation close.
        query += "} } } image } } } }  ";

        query += "fragment viewableInfo on ViewableInterface { __typename id bradatraId title image description poster: image(type: \"poster\") }  ";
        query += "fragment videoViewable on ViewableInterface { headerImage:image(type:\"sixteen-nine\") }  ";
        query += "fragment movie on Movie{ ... videoViewable genres durationHuman productionYear playables{ ... playable } }  ";
        query += "fragment episode on Episode{ ... viewableInfo ... videoViewable genres episodeNumber seasonNumber shortDescription defaultPlayable{ ... playable } playables{ ... playable } show { ... viewableInfo ... videoViewable genres productionYear } }  ";
        query += "fragment show on Show{ ... viewableInfo ... videoViewable genres productionYear seasons{ seasonNumber episodes{ ... episode } } }  ";
        query += "fragment playable on Playable { id kind ... on BroadcastPlayable{ id catchup{ from to } broadcast{ ... broadcastInfo }          channel {             logoDark:image(type:\"logo-dark\")             logoLight:image(type:\"logo-light\")         } }  ... on VodPlayable{ offlineAvailable watchOffset duration } }  ";
        query += "fragment broadcastInfo on Broadcast{ id title start stop image rights { pause rewind fastForward } liveAvailable }  ";
        query += "fragment channel on Channel{ logoDark:image(type:\"logo-dark\") logoLight:image(type:\"logo-light\") playable { ... playable ... on BroadcastPlayable{ id catchup{ from to } broadcast{ ... broadcastInfo } } } broadcastsFromLive(size: 2) { ... broadcastInfo } }  ";
        // The program fragment spreads channel inside BroadcastPlayable, so program nodes get
        // their channel's logos, playable and live broadcasts through the same fragment used for
        // channel nodes.
        query += "fragment program on Program { ... videoViewable genres playables { ... playable ... on BroadcastPlayable {             channel {                 ... channel             }     } } } ";
        return sendQuery(query, params, QueryResponse.class)
                .map(response -> {
                    throwExceptionIfError(response, "Error when fetching root collection");
                    // The list comes from viewer, then view, then collections; an error in the
                    // response stops the chain before this navigation runs.
                    return response.getQueryData().getDataViewer().getDataView().getViewableCollections();
                });
    }

    /**
     * Fetches one viewable for a schedule view: a channel gets its broadcasts for the given day
     * and a show gets its seasons and episodes, while program, movie and episode nodes receive
     * only the shared viewableInfo fields, since only viewableInfo, channel and show are spread. A
     * successful response without a viewable fails with "Viewable not found".
     */
    public Observable<ViewableInterface> getDayScheduleViewable(String channelId, String date) {
        Map<String, Object> params = new ArrayMap<>();
        params.put(KEY_BRADATRA_ID, channelId);
        // The date is added only when given; $date is nullable, so when it is missing the
        // broadcasts day argument is left unset.
        if (date != null) {
            params.put(KEY_DATE, date);
        }
        String query = "query getViewable($bradatraId:ID!, $date: String){ viewer { viewable(bradatraId:$bradatraId){ ";
        query += "... viewableInfo ... channel ... show } } }  ";
        query += "fragment viewableInfo on ViewableInterface { __typename id bradatraId title description image }  ";
        query += "fragment channel on Channel{ broadcasts(day: $date){ ... broadcastInfo } }  ";
        query += "fragment simpleEpisode on Episode{ ... viewableInfo defaultPlayable{ ... playable } show { ... simpleShow } }  ";
        query += "fragment simpleShow on Show { seasons{ seasonNumber } }  ";
        query += "fragment show on Show{ genres directors countries: countriesOfOrigin cast pg: rating productionYear inMyList trailer:raw(field: \"trailer\") seasons{ seasonNumber episodes{ ... simpleEpisode } } }  ";
        query += "fragment playable on Playable { id kind ... on BroadcastPlayable{ id catchup{ from to } broadcast{ ... broadcastInfo } channel {             logoDark:image(type:\"logo-dark\")             logoLight:image(type:\"logo-light\")         } watchOffset }  kind ... on ChannelPlayable{ duration }  kind ... on VodPlayable{ offlineAvailable watchOffset duration } }  ";
        query += "fragment broadcastInfo on Broadcast{ id title description start stop image catchup{ from to } liveAvailable } ";

        return sendQuery(query, params, QueryResponse.class)
                .map(queryResponse -> {
                    throwExceptionIfError(queryResponse, "Error when fetching viewable");
                    ViewableInterface viewable = queryResponse.getQueryData().getDataViewer().getViewable();
                    // A response with no error but no viewable, e.g. for an unknown id, is turned
                    // into a QueryException, so subscribers see onError instead of a null item.
                    if (viewable != null) {
                        return viewable;
                    }
                    throw new QueryException("Viewable not found");
                });
    }

    /**
     * Query to retrieve EPG data
     *
     * @param first How many channels should be fetched (cursor object header)
     * @param after Which channel the fetch should start from (cursor object header)
     * @param date  Which date to fetch broadcasts from (can be null)
     * @return The requested EPG data in the form a Rx object
     */
    public Observable<UserChannelsConnection> getEpgData(Integer first, String after, String date) {
        Map<String, Object> params = new ArrayMap<>();
        // Unlike the methods that skip null arguments, all three entries are put in even when
        // null, and each is declared nullable in the query. To fetch the next page, a caller can
        // pass the endCursor from the previous pageInfo as after.
        params.put(KEY_FIRST, first);
        params.put(KEY_AFTER, after);
        params.put(KEY_DATE, date);

        String query = "query getEpgData($first:Int, $after:String, $date: String){ " +
                "viewer { " +
                "isAuthenticated ";
        query += "channels(first: $first, after: $after) { ";
        query += "pageInfo { " +
                "... pageInfo " +
                "} ";
        query += "edges { " +
                "node{ ";
        query += "... channel " +
                "} } } } }  ";
        query += "fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  ";
        // Each channel carries both the broadcasts for $date and, separately, broadcastsFromLive
        // with size 2, along with its playable and rights.
        query += "fragment channel on Channel{ __typename id bradatraId title logoDark:image(type:\"logo-dark\") logoLight:image(type:\"logo-light\") playable{ ... playable } broadcasts(day: $date){ ... broadcastInfo } broadcastsFromLive(size: 2) {     ... broadcastInfo     } }  ";
        query += "fragment broadcastInfo on Broadcast{ id title start stop description image     catchup { from to } rights { pause rewind fastForward } liveAvailable }  ";
        query += "fragment playable on Playable { id kind ... on BroadcastPlayable{ id catchup{ from to } }  kind ... on ChannelPlayable{ duration rights { ... rights } }  kind ... on VodPlayable{ offlineAvailable } }  ";
        query += "fragment rights on Rights { pause rewind fastForward } ";

        return sendQuery(query, params, QueryResponse.class)
                .map(response -> {
                    throwExceptionIfError(response, "Error when fetching epg data");
                    return response.getQueryData().getDataViewer().getChannels();
                });
    }

    /**
     * Query to get nodes of 'Genre' set
     *
     * @param bradatraId Bradatra id of the 'Genre' set to be fetched
     * @return Query collection response Rx object
     */
    public Observable<ViewableCollection> getGenreCollection(String bradatraId) {
        // Unlike getCollection, this always requests the full set, because fetchMax:true is
        // written into the text, so the only variable is the id.
        Map<String, Object> params = new ArrayMap<>();
        params.put(KEY_BRADATRA_ID, bradatraId);

        String query = "query getCollection($bradatraId:ID!){ " +
                "viewer { " +
                "isAuthenticated ";
        query += "collection(bradatraId: $bradatraId) { " +
                "bradatraId title kind ";
        query += "viewables(fetchMax:true) { " +
                "edges { " +
                "node{ ";
        query += "... viewableInfo " +
                "... program " +
                "... movie " +
                "... episode ";
        query += "} } } } } }  ";
        query += "fragment viewableInfo on ViewableInterface { __typename id bradatraId title image description poster: image(type: \"poster\") }  ";
        // These fragments are slimmer than in getCollection: they have no playables or offers, and
        // episodes carry only the show's id, production year and poster.
        query += "fragment program on Program{ genres }  ";
        query += "fragment movie on Movie{ genres durationHuman productionYear }  ";
        query += "fragment episode on Episode{ ... viewableInfo genres show { bradatraId productionYear poster: image(type: \"poster\") } } ";

        return sendQuery(query, params, QueryResponse.class)
                .map(response -> {
                    throwExceptionIfError(response, "Error when fetching collection with id: " + bradatraId);
                    return response.getQueryData().getDataViewer().getViewableCollection();
                });
    }

    /**
     * Query to get nodes of first set in Start Page
     *
     * @param bradatraId Bradatra of the start page
     * @return Get all collections response Rx object
     */
    public Observable<List<ViewableCollection>> getRootCollection(String bradatraId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put(KEY_BRADATRA_ID, bradatraId);
        // Lightweight start-page query: each collection returns at most one viewable with only
        // __typename and title, plus the collection metadata and image. It shares the getStartPage
        // name and the id variable with getContentListTvCollection.
        String query = "query getStartPage($bradatraId:ID!){ " +
                "viewer { " +
                "isAuthenticated ";
        query += "view(bradatraId: $bradatraId) { " +
                "collections { " +
                "id bradatraId title description kind ";
        query += "viewables(first:1) { " +
                "edges { " +
                "node { " +
                "__typename title } } } image } } } } ";
        return sendQuery(query, params, QueryResponse.class)
                .map(response -> {
                    throwExceptionIfError(response, "Error when fetching root collection");
                    return response.getQueryData().getDataViewer().getDataView().getViewableCollections();
                });
    }

    /**
     * Query to get the user channels that they may or may not have added to 'My List' seting
     *
     * @param fetchAllData Should broadcast data be fetched. This also decides the size of the data
     * @return User channels response Rx object
     */
    public Observable<UserChannelsConnection> getUserChannels(boolean fetchAllData) {
        Map<String, Object> params = new ArrayMap<>();
        // The flag is always sent and declared Boolean!, so it must be present; @include(if:
        // $fetchAllData) below drops broadcastsFromLive entirely when it is false, e.g.
        // getUserChannels(false) returns channels without live broadcast data.
        params.put(KEY_FULL_DATA, fetchAllData);
        String query = "query getUserChannels($fetchAllData:Boolean!){ " +
                "viewer { " +
                "isAuthenticated ";
        // channels takes no first or after argument here, so the page size is left to the server;
        // pageInfo is still selected so callers can see whether more pages exist.
        query += "channels { " +
                "pageInfo { " +
                "hasNextPage hasPreviousPage startCursor endCursor } " +
                "edges { " +
                "node { " +
                "... viewableInfo " +
                "... on Channel{ " +
                "logoDark:image(type:\"logo-dark\") " +
                "logoLight:image(type:\"logo-light\") " +
                "playable{ ... playable } ";
        query += "inMyList " +
                "broadcastsFromLive(size: 2) @include(if: $fetchAllData) " +
                "{ ... broadcastInfo } } } } } } }  ";

        query += "fragment viewableInfo on ViewableInterface { __typename id bradatraId title description image }  ";
        query += "fragment playable on Playable { id kind ... on ChannelPlayable{ duration rights{ ... rights } } }  ";
        query += "fragment broadcastInfo on Broadcast{ id title description start stop image rights { ... rights } liveAvailable }  ";
        query += "fragment rights on Rights { pause rewind fastForward } ";
        return sendQuery(query, params, QueryResponse.class)
                .map(response -> {
                    throwExceptionIfError(response, "Error when fetching user channels");
                    return response.getQueryData().getDataViewer().getChannels();
                });
    }

    /**
     * Query to get a single viewable including movie, show and episode
     *
     * @param bradatraId Bradatra id to use for getting a viewable
     * @return viewable in the form a Rx object
     */
    public Observable<ViewableInterface> getViewable(String bradatraId) {
        // Delegates with a null date, which the two-argument overload leaves out of the variables,
        // so channel broadcasts are queried without a day.
        return this.getViewable(bradatraId, null);
    }

    /**
     * Query to get a single viewable including movie, show and episode
     *
     * @param bradatraId Bradatra id to use for getting a viewable
     * @param date     Airing broadcast date for channels
     * @return viewable in the form a Rx object
     */
    public Observable<ViewableInterface> getViewable(String bradatraId, String date) {
        Map<String, Object> params = new ArrayMap<>();
        params.put(KEY_BRADATRA_ID, bradatraId);

        if (date != null) {
            params.put(KEY_DATE, date);
        }
        // $date is declared even when it is absent from the variables; the channel fragment's
        // broadcasts field is the only place it is used.
        String query = "query getViewable($bradatraId:ID!, $date: String){ viewer { ";
        query += "isAuthenticated ";
        query += "viewable(bradatraId:$bradatraId){ " +
                "... viewableInfo ... channel ... program ... movie ... show ... episode } } }  ";
        query += "fragment viewableInfo on ViewableInterface { __typename id bradatraId title description image poster: image(type: \"poster\") }  ";
        query += "fragment channel on Channel{ logoDark:image(type:\"logo-dark\") logoLight:image(type:\"logo-light\") playable{ ... playable } genres inMyList broadcasts(day: $date){ ... broadcastInfo } offers { ... offers } broadcastsFromLive(size: 2) { ... broadcastInfo } }  ";
        query += "fragment program on Program{ ... videoViewable genres playables{ ... playable } offers { ... offers } }  ";
        query += "fragment movie on Movie{ ... videoViewable genres durationHuman productionYear countries: countriesOfOrigin directors cast trailer:raw(field: \"trailer\") pg: rating inMyList playables{ ... playable } offers { ... offers } providedBy {         logo         brand     } }  ";
        // Episode spreads simpleEpisode and then the full show fragment for its show, show's
        // seasons spread simpleEpisode, and simpleEpisode's show spreads simpleShow, which spreads
        // no episode or show fragment. GraphQL rejects fragment cycles, so an edit that lets show
        // reach show again would fail validation.
        query += "fragment episode on Episode{ ... simpleEpisode show { ... viewableInfo ... show } }  ";
        query += "fragment simpleEpisode on Episode{ ... videoViewable ... viewableInfo genres durationHuman episodeNumber seasonNumber shortDescription defaultPlayable{ ... playable } playables{ ... playable } offers { ... offers } show { ... simpleShow } providedBy { logo         brand     } }  ";
        query += "fragment simpleShow on Show { seasons{ seasonNumber episodes{ ... viewableInfo durationHuman episodeNumber seasonNumber  defaultPlayable{ ... playable } playables{ ... playable } } } }  ";
        query += "fragment show on Show{ ... videoViewable genres directors countries: countriesOfOrigin cast pg: rating productionYear inMyList trailer:raw(field: \"trailer\") seasons{ seasonNumber episodes{ ... simpleEpisode } } offers { ... offers } providedBy { logo         brand     } }  ";
        query += "fragment videoViewable on ViewableInterface { headerImage:image(type:\"sixteen-nine\") }  ";
        // playable repeats kind and adds fields for each concrete playable type; BroadcastPlayable
        // also brings its broadcast through broadcastInfo and its channel logos, so broadcast data
        // appears nested under playables.
        query += "fragment playable on Playable { id kind ... on BroadcastPlayable{ id catchup{ from to } broadcast{ ... broadcastInfo } channel {             logoDark:image(type:\"logo-dark\")             logoLight:image(type:\"logo-light\")         } watchOffset }  kind ... on ChannelPlayable{ duration rights{ ... rights } }  kind ... on VodPlayable{ offlineAvailable watchOffset duration } }  ";
        query += "fragment broadcastInfo on Broadcast{ id title description start stop image rights{ ... rights } catchup{ from to } liveAvailable }  ";
        query += "fragment rights on Rights { pause rewind fastForward }  ";
        query += "fragment offers on OfferInterfaceType { __typename id ... on BuyType { priceInCents currency purchaseAvailableUntil decorationText buttonText } ... on RentType { priceInCents currency purchaseAvailableUntil decorationText buttonText entitlementDurationSec } } ";

        return sendQuery(query, params, QueryResponse.class)
                .map(queryResponse -> {
                    throwExceptionIfError(queryResponse, "Error when fetching viewable");
                    ViewableInterface viewable = queryResponse.getQueryData().getDataViewer().getViewable();
                    // Same null handling as getDayScheduleViewable: a response without an error
                    // but without a viewable fails with "Viewable not found".
                    if (viewable != null) {
                        return viewable;
                    }
                    throw new QueryException("Viewable not found");
                });
    }

    /**
     * Query to get user channels data needed for Zap mode
     *
     * @return User channels response Rx object
     */
    public Observable<UserChannelsConnection> getZapChannels() {
        // The operation declares no variables, so sendQuery is given an empty map below rather
        // than null.
        String query = "query getChannelZapList{ " +
                "viewer { " +
                "isAuthenticated ";
        query += "channels { " +
                "pageInfo { " +
                "... pageInfo } " +
                "edges { " +
                "node{ " +
                "... channel " +
                "} } } } }  ";
        query += "fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  ";
        // broadcasts has no day argument here, so the server decides which broadcasts are
        // returned; logos, image and playable rights come with each channel.
        query += "fragment channel on Channel{ __typename bradatraId title logoDark:image(type:\"logo-dark\") logoLight:image(type:\"logo-light\") image playable{ ... playable } broadcasts{ ... broadcastInfo } }  ";
        query += "fragment broadcastInfo on Broadcast{ id title start stop description image catchup { from to } rights { pause rewind fastForward } liveAvailable }  ";
        query += "fragment playable on Playable { id kind ... on BroadcastPlayable{ id catchup{ from to } }  kind ... on ChannelPlayable{ duration rights { ... rights } }  kind ... on VodPlayable{ offlineAvailable } }  ";
        query += "fragment rights on Rights { pause rewind fastForward } ";

        return sendQuery(query, new ArrayMap<>(), QueryResponse.class)
                .map(response -> {
                    throwExceptionIfError(response, "Error when fetching zap channels");
                    return response.getQueryData().getDataViewer().getChannels();
                });
    }

    /**
     * Query to get user channels data needed for Zap mode as collection query
     *
     * @return User channels response Rx object
     */
    public Observable<ViewableConnection> getZapChannelsCollection(String bradatraId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put(KEY_BRADATRA_ID, bradatraId);
        // Reads channels from a collection instead of viewer.channels; fetchMax:true is fixed in
        // the text, so the whole collection is requested, and the only variable is the collection
        // id.
        String query = "query getChannelZapCollection($bradatraId: ID!) { " +
                "viewer { " +
                "isAuthenticated " +
                "collection(bradatraId: $bradatraId) { " +
                "viewables(fetchMax: true) { " +
                "edges { " +
                "node { " +
                "...channel " +
                "} } } } } }  ";
        query += "fragment channel on Channel { __typename bradatraId title logoDark: image(type: \"logo-dark\") logoLight: image(type: \"logo-light\") image playable { ...playable } broadcasts { ...broadcastInfo } }  ";
        query += "fragment broadcastInfo on Broadcast { id title start stop description image catchup { from to } rights { pause rewind fastForward } liveAvailable }  ";
        query += "fragment playable on Playable { id kind ... on BroadcastPlayable { id catchup { from to } } kind ... on ChannelPlayable { duration rights { ...rights } } kind ... on VodPlayable { offlineAvailable } }  ";
        query += "fragment rights on Rights { pause rewind fastForward } ";

        return sendQuery(query, params, QueryResponse.class)
                .map(response -> {
                    throwExceptionIfError(response, "Error when fetching zap channels collection");
                    // Returns only the viewables connection of the collection, whose own fields
                    // this query does not select.
                    return response.getQueryData().getDataViewer().getViewableCollection().getViewables();
                });
    }

    /**
     * Mutation to remove viewable from MyList
     *
     * @param viewableId Bradatra id of viewable to be removed from MyList
     * @return RemoveFromList response Rx object
     */
    public Observable<MyListPayload> removeFromMyList(String viewableId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put(KEY_VIEWABLE_ID, viewableId);

        // Mirrors addToMyList: the same single variable, an empty clientMutationId literal and
        // only viewableId selected, with the reply parsed directly into MyListPayload.
        String query = "mutation removeFromMyList($viewableId:String!){ " +
                "removeFromMyList( input: { viewableId:$viewableId clientMutationId:\"\"}) { " +
                "viewableId ";
        query += "} } ";
        return sendQuery(query, params, MyListPayload.class);
    }

    /**
     * Function to perform searches
     *
     * @param searchQuery search query to be used
     * @return search results in the form of a Rx object
     */
    public Observable<ViewableConnection> search(String searchQuery) {

        Map<String, Object> params = new ArrayMap<>();
        params.put(KEY_SEARCH_QUERY, searchQuery);

        // kinds is a fixed literal, so only shows, movies, programs and channels are searched, and
        // only the search text is a variable; the spaces used for layout inside the strings do not
        // affect the query.
        String query = "query search($query: String!) { " +
                "  viewer { " +
                "    isAuthenticated " +
                "    search(query: $query, kinds: \"show,movie,program,channel\") { " +
                "      edges { " +
                "        node { " +
                "          ...channel " +
                "          ...show " +
                "          ...program " +
                "          ...movie " +
                "        } " +
                "      } " +
                "    } " +
                "  } " +
                "}  ";
        query += "fragment viewableInfo on ViewableInterface {   __typename   id   bradatraId   title   description   image   poster: image(type: \"poster\")   coverImage: image(type: \"sixteen-nine\") }  ";
        query += "fragment movie on Movie {   ...viewableInfo   genres   durationHuman   productionYear   playables {     ... playable   } }  ";
        query += "fragment show on Show {   ...viewableInfo   genres   seasons {     seasonNumber     episodes {       episodeNumber     }   }   productionYear }  ";
        query += "fragment channel on Channel {   ...viewableInfo   logoDark: image(type: \"logo-dark\")   logoLight: image(type: \"logo-light\") }  ";
        query += "fragment program on Program {   ...viewableInfo   playables{   ... playable   } }  ";
        // This playable fragment is narrower than in the other queries: it has no ids, rights or
        // durations, only kind and, for BroadcastPlayable, the channel's dark logo.
        query += "fragment playable on Playable { kind ... on BroadcastPlayable{ channel {             logoDark:image(type:\"logo-dark\")         } } } ";

        return sendQuery(query, params, QueryResponse.class).
                map(response -> {
                    throwExceptionIfError(response, "Error performing search");
                    return response.getQueryData().getDataViewer().getSearch();
                });
    }

    /**
     * Called before any navigation into the query data. QueryException must be an unchecked
     * exception, since the map lambdas that call this method cannot throw checked ones. It carries
     * both the caller's message and the response's error object.
     */
    private void throwExceptionIfError(QueryResponse response, String message) throws QueryException {
        if (response.getError() != null) {
            throw new QueryException(message, response.getError());
        }
    }

    /**
     * Overload for queries without variables; it passes a null map, whereas getZapChannels passes
     * an empty one.
     */
    private <T> Observable<T> sendQuery(String query, Class<T> clazz) {
        return sendQuery(query, null, clazz);
    }

    /**
     * The transport is resolved now, when the Observable is built, not at subscription. QueryBody
     * gets the text, the variables and a null third argument. Each result from postQuery is parsed
     * by Gson into clazz, e.g. QueryResponse for the queries above.
     */
    private <T> Observable<T> sendQuery(String query, Map<String, Object> map, Class<T> clazz) {
        QueryBody queryBody = new QueryBody(query, map, null);
        return getRestServices()
                .getRxQueryService()
                .postQuery(queryBody)
                .map(result -> GSON.fromJson(result, clazz));
    }
}
