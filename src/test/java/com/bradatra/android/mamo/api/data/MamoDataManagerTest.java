/*
 * Exercises the metadata service of MamoDataManager end to end against a BackendServer that is
 * started once for the whole class. Each test builds its own RetrofitClient, signs in, hands that
 * client to the QueryService instance and builds the manager. The manager's Observables are then
 * turned into plain values with a blocking single() call. The tests cover the start page's root
 * collection, paging one collection, a show's seasons, today's EPG, search, a My List round trip
 * and how an error reply surfaces. They also cover how the reply Gson reads type names it does not
 * know. The tests rely on the fixed ids in BackendIds and on the sign-in in setUp succeeding.
 */
package com.bradatra.android.mamo.api.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.bradatra.android.mamo.api.QueryService;
import com.bradatra.android.mamo.api.internal.MamoGsonFactory;
import com.bradatra.android.mamo.api.model.Broadcast;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.Episode;
import com.bradatra.android.mamo.api.model.Kind;
import com.bradatra.android.mamo.api.model.OfferInterfaceType;
import com.bradatra.android.mamo.api.model.Playable;
import com.bradatra.android.mamo.api.model.QueryException;
import com.bradatra.android.mamo.api.model.Show;
import com.bradatra.android.mamo.api.model.UserChannelsConnection;
import com.bradatra.android.mamo.api.model.UserChannelsEdge;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableConnection;
import com.bradatra.android.mamo.api.model.ViewableEdge;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.api.clientapi.RetrofitClient;
import com.bradatra.api.service.entitlement.model.EntitlementPinBody;
import com.bradatra.api.service.preflight.model.PreFlightResponse;
import com.bradatra.api.service.signin.model.LogInCredentials;
import com.bradatra.stubs.backend.BackendServer;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import rx.Observable;

/**
 * The GraphQL calls of MamoDataManager, built as DataManagerHolder.initialize builds it (the REST
 * services, QueryService.getInstance() and a QueryServiceSource over it), against stubs/backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MamoDataManagerTest {

    /**
     * Milliseconds in one UTC day, 86,400,000. Integer division by it, then multiplication by it,
     * truncates a timestamp to that day's midnight.
     */
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;
    /**
     * Shared by every test in the class. Port 0 lets the server choose a free port, and apiBaseUrl
     * and graphqlUrl report it afterwards.
     */
    private static BackendServer backend;
    private MetadataService metadata;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Before
    public void setUp() {
        // A new client is built for every test, so every test signs in again and installs a fresh
        // token.
        RetrofitClient services = new RetrofitClient(backend.apiBaseUrl(), backend.graphqlUrl(),
                RuntimeEnvironment.getApplication(), false, "", "test", null);
        // My List and buying belong to a signed-in user.
        LogInCredentials credentials = new LogInCredentials();
        credentials.setIdentity("anna@bradatra.test");
        credentials.setAccessKey("anna-pass-1");
        // The token is installed only after the login has completed. first blocks, and it throws
        // if the login errors or does not emit exactly one reply, which fails setUp.
        services.initAuthorizationToken(first(services.getRxSignInService().login("partner", credentials)).getToken());
        QueryService queryService = QueryService.getInstance();
        // The query service is pointed at this test's client before the manager is built, so every
        // GraphQL call below goes to this class's backend.
        queryService.setRestServices(services);
        // The playback service is not used by the calls tested here.
        PlaybackService noPlayback = new PlaybackService() {
            @Override
            public Observable<PreFlightResponse> createPreflightObservable(String manifestId, String contentType) {
                // Any playback call fails when subscribed with UnsupportedOperationException, so a
                // test that reached playback would error instead of hanging.
                return Observable.error(new UnsupportedOperationException());
            }

            @Override
            public Observable<PreFlightResponse> createCombinedAuthenticationObservable(String manifestId, EntitlementPinBody body) {
                return Observable.error(new UnsupportedOperationException());
            }
        };
        // Only the metadata service is kept; the tests need nothing else from the manager.
        metadata = new MamoDataManager(services, queryService, noPlayback,
                new MamoDataManager.QueryServiceSource(queryService)).getMetaDataService();
    }

    /**
     * Blocks and returns the only item. single() throws if the observable emits none or more than
     * one, and it rethrows an onError. graphQlErrorReplyBecomesQueryException depends on that
     * rethrow to catch the error.
     */
    private static <T> T first(Observable<T> observable) {
        return observable.toBlocking().single();
    }

    private List<ViewableCollection> startPage() {
        return first(metadata.getRootCollection(BackendIds.START_PAGE, false));
    }

    @Test
    public void startPageListsItsCollectionsWithKinds() {
        List<ViewableCollection> collections = startPage();
        assertFalse(collections.isEmpty());
        for (ViewableCollection collection : collections) {
            // Every top-level collection must carry an id, and a kind of Kind.UNKNOWN counts as a
            // failure.
            assertNotNull(collection.getBradatraId());
            assertTrue(collection.getKind() != Kind.UNKNOWN);
        }
    }

    @Test
    public void collectionPagesItsViewables() {
        String id = startPage().get(0).getBradatraId();
        // The same collection is asked for twice with a limit of 1. With the flag false exactly
        // one viewable must come back; with it true, no fewer than that.
        ViewableCollection one = first(metadata.getCollection(id, false, 1));
        ViewableCollection all = first(metadata.getCollection(id, true, 1));
        assertEquals(1, one.size());
        assertTrue(all.size() >= one.size());
        assertNotNull(all.getViewables().getEdges().get(0).getNode().getTypeName());
    }

    @Test
    public void showComesWithSeasonsAndEpisodes() {
        // The cast holds only because the SHOW id resolves to a Show; any other type would throw
        // ClassCastException here.
        Show show = (Show) first(metadata.getViewable(BackendIds.SHOW));
        Episode episode = show.getSeasons().get(0).getEpisodes().get(0);
        assertNotNull(episode.getEpisodeNumber());
        assertNotNull(episode.getDefaultPlayable().getId());
    }

    @Test
    public void epgGivesEachChannelTheBroadcastsOfTheDay() {
        // Today is formatted in UTC so that it names the same day as the UTC midnight computed
        // below.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        day.setTimeZone(TimeZone.getTimeZone("UTC"));
        String today = day.format(new Date());
        // UTC midnight of today. For example, 1,700,000,123,456 ms divided by 86,400,000 gives day
        // 19,675, and 19,675 × 86,400,000 is 1,699,920,000,000.
        long dayStart = System.currentTimeMillis() / DAY_MS * DAY_MS;
        UserChannelsConnection epg = first(metadata.getEpgData(50, null, today));
        assertFalse(epg.getEdges().isEmpty());
        boolean anyBroadcast = false;
        for (UserChannelsEdge edge : epg.getEdges()) {
            Channel channel = (Channel) edge.getNode();
            if (channel.getBroadcasts() != null && !channel.getBroadcasts().isEmpty()) {
                anyBroadcast = true;
                Broadcast broadcast = channel.getBroadcasts().get(0);
                // Broadcast times are seconds, hence the × 1000. The check is an overlap test: the
                // broadcast starts before the day ends and stops after it begins, so one that runs
                // across midnight still passes.
                assertTrue(broadcast.getStart() * 1000L < dayStart + DAY_MS && broadcast.getStop() * 1000L > dayStart);
            }
        }
        // At least one channel must have broadcasts; channels whose list is null or empty are
        // skipped above.
        assertTrue(anyBroadcast);
    }

    @Test
    public void searchFindsByTitleAndNothingForNonsense() {
        Show show = (Show) first(metadata.getViewable(BackendIds.SHOW));
        // Searching for the show's own title must return that show. It is matched by id, because
        // other hits may come back as well.
        ViewableConnection hits = first(metadata.search(show.getTitle()));
        boolean found = false;
        for (ViewableEdge edge : hits.getEdges()) {
            found |= show.getBradatraId().equals(edge.getNode().getBradatraId());
        }
        assertTrue(found);
        // A title that nothing matches gives an empty edge list, not null.
        assertTrue(first(metadata.search("zzqx-no-such-title")).getEdges().isEmpty());
    }

    @Test
    public void myListAddThenRemove() {
        // The mutation's reply is ignored; first only waits for it to finish before the show is
        // read again. Removing it afterwards leaves the list as it was for the other tests.
        first(metadata.addToMyList(BackendIds.SHOW));
        assertTrue(((Show) first(metadata.getViewable(BackendIds.SHOW))).getInMyList());
        first(metadata.removeFromMyList(BackendIds.SHOW));
        assertFalse(((Show) first(metadata.getViewable(BackendIds.SHOW))).getInMyList());
    }

    @Test
    public void graphQlErrorReplyBecomesQueryException() {
        try {
            // Buying an unknown offer must end in an error. first rethrows it, and reaching fail()
            // means the call succeeded.
            first(metadata.buyOffer("no-such-offer", null));
            fail();
        } catch (QueryException e) {
            assertNotNull(e.getMessage());
        }
    }

    @Test
    public void kindsTheAppDoesNotKnowLeaveTheRestOfAReply() {
        // The Gson that the GraphQL replies are read with: an offer of a new kind comes as a plain
        // offer (it overflowed the stack), a viewable or playable of a new kind as null.
        Gson gson = MamoGsonFactory.getDefaultGson();
        OfferInterfaceType offer = gson.fromJson("{\"__typename\":\"GiftType\",\"priceInCents\":299}", OfferInterfaceType.class);
        // The unknown type name still yields an object of exactly the base offer class, with its
        // known field read (299).
        assertEquals(OfferInterfaceType.class, offer.getClass());
        assertEquals(Integer.valueOf(299), offer.getPriceInCents());
        // An unknown __typename for a viewable, or an unknown kind for a playable, is read as null
        // rather than throwing.
        assertNull(gson.fromJson("{\"__typename\":\"Podcast\"}", ViewableInterface.class));
        assertNull(gson.fromJson("{\"kind\":\"RADIO\"}", Playable.class));
    }

    /** Ids from stubs/backend/data/backend-data.json. */
    private static final class BackendIds {
        static final String START_PAGE = "v-start";
        static final String SHOW = "s-city";
    }
}
