/*
 * Drives the cast entitlement presenter against a local backend stub signed in as Ben, and records
 * what it reports through a view that turns each callback into one line of text. setUp builds the
 * REST client, signs in, hands the services to the shared QueryService and wraps them in a
 * MamoDataManager whose playback service always fails. Each test calls the presenter, then
 * awaitEvent pumps the main looper until exactly one line has arrived and removes it. Each later
 * assertion therefore sees only the answer to the last call.
 */
package com.bradatra.android.mamo.common.chromecast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bradatra.android.mamo.api.QueryService;
import com.bradatra.android.mamo.api.data.MamoDataManager;
import com.bradatra.android.mamo.api.data.PlaybackService;
import com.bradatra.android.mamo.common.chromecast.model.BlockedStreamMediaInfo;
import com.bradatra.android.mamo.common.chromecast.model.CastActiveTracks;
import com.bradatra.android.mamo.common.chromecast.model.CastMetadata;
import com.bradatra.api.clientapi.RetrofitClient;
import com.bradatra.api.service.entitlement.model.EntitlementPinBody;
import com.bradatra.api.service.preflight.model.PreFlightResponse;
import com.bradatra.api.service.signin.model.LogInCredentials;
import com.bradatra.stubs.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Casting a title under the parental lock against stubs/backend: Ben has PIN 1234 and
 * "Mountain Echo" is locked. The first try asks for the PIN, a wrong PIN is refused, the right one
 * hands the entitlement token and the seek position to the view for the receiver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CastEntitlementPresenterTest {

    /**
     * Started once for the class on port 0, so the system picks a free port; its URLs are read
     * back for each client.
     */
    private static BackendServer backend;
    /**
     * One entry per view callback, in arrival order; awaitEvent consumes them from the front.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The metadata last passed to onAuthorizationResult or onPlaybackRequested, checked to be the
     * very instance the test handed to the presenter.
     */
    private CastMetadata lastMetadata;
    private CastEntitlementPresenter presenter;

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
        RetrofitClient services = new RetrofitClient(backend.apiBaseUrl(), backend.graphqlUrl(),
                RuntimeEnvironment.getApplication(), false, "", "test", null);
        LogInCredentials credentials = new LogInCredentials();
        credentials.setIdentity("ben@bradatra.test");
        credentials.setAccessKey("ben-pass-2");
        // The login is blocking, so the authorization token is installed before any presenter
        // request runs; a failed login throws here and fails setup.
        services.initAuthorizationToken(services.getRxSignInService().login("partner", credentials).toBlocking().single().getToken());
        QueryService queryService = QueryService.getInstance();
        // QueryService is a process-wide instance, so each setUp replaces its services with a
        // freshly signed-in client.
        queryService.setRestServices(services);
        // Both observables error at once, so any path that reached preflight would come back as a
        // failure instead of a backend call.
        PlaybackService noPlayback = new PlaybackService() {
            @Override
            public Observable<PreFlightResponse> createPreflightObservable(String manifestId, String contentType) {
                return Observable.error(new UnsupportedOperationException());
            }

            @Override
            public Observable<PreFlightResponse> createCombinedAuthenticationObservable(String manifestId, EntitlementPinBody body) {
                return Observable.error(new UnsupportedOperationException());
            }
        };
        MamoDataManager dataManager = new MamoDataManager(services, queryService, noPlayback,
                new MamoDataManager.QueryServiceSource(queryService));
        presenter = new CastEntitlementPresenter(new RecordingView(), dataManager);
    }

    /** Runs the main looper until the presenter has answered (requests run on the io scheduler). */
    private String awaitEvent() throws InterruptedException {
        // Gives up after 10 s; the sleep lets the io thread progress between passes over the main
        // looper.
        long end = System.currentTimeMillis() + 10_000;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly one line is allowed: a second callback for the same request fails here, and so
        // does none within the deadline.
        assertEquals("one answer", 1, events.size());
        return events.remove(0);
    }

    @Test
    public void lockedTitleAsksForThePinAndCastsWithTheRightOne() throws Exception {
        CastMetadata mountain = new CastMetadata("vod-m-mountain", "m-mountain", "Mountain Echo", null, null, null, false);

        presenter.play(mountain);
        // First attempt without a PIN: the authorization callback's flag is recorded under the
        // label pinError and comes back true.
        assertEquals("authorization pinError=true", awaitEvent());
        assertSame(mountain, lastMetadata);

        // "0000" is not Ben's PIN; the flag now comes back false and no playback request follows.
        presenter.loadStreamWithMetadata("0000", mountain);
        assertEquals("authorization pinError=false", awaitEvent());

        // The seek is stored before the right PIN is sent, so the playback request carries 30000
        // as its start position.
        presenter.seekTo(30_000L);
        presenter.loadStreamWithMetadata("1234", mountain);
        String playback = awaitEvent();
        // The line is split at " token=": the part before it holds the position, and the part 7
        // characters further on holds the token.
        assertEquals("playback at 30000", playback.substring(0, playback.indexOf(" token=")));
        assertNotNull(playback.substring(playback.indexOf(" token=") + 7));
        assertSame(mountain, lastMetadata);
    }

    @Test
    public void unknownAssetReportsTheBackendError() throws Exception {
        presenter.play(new CastMetadata("vod-nothing", null, "Nothing", null, null, null, false));
        // Only the first 9 characters are compared, "error " plus the three-digit code; the
        // message after them is left unchecked.
        assertEquals("error 404", awaitEvent().substring(0, 9));
    }

    /**
     * Each callback writes one fixed-format line, and the tests compare these strings exactly, so
     * a format change means new expected values. Stream start, stream stop and entitlement results
     * are recorded as well; any of them arriving would make awaitEvent return an unexpected line.
     */
    private final class RecordingView implements CastCallbacks.ManagerCallbacks {
        @Override
        public void onStreamStarted() {
            events.add("stream started");
        }

        @Override
        public void onStreamStopped() {
            events.add("stream stopped");
        }

        @Override
        public void onEntitlementResult(boolean granted, BlockedStreamMediaInfo blockedStreamMediaInfo) {
            events.add("entitlement " + granted);
        }

        @Override
        public void onAuthorizationResult(boolean authorized, CastMetadata castMetadata) {
            lastMetadata = castMetadata;
            events.add("authorization pinError=" + authorized);
        }

        @Override
        public void onError(Integer errorCode, String message) {
            events.add("error " + errorCode + " " + message);
        }

        @Override
        public void onPlaybackRequested(CastMetadata castMetadata, String entitlementToken, long startPosition, CastActiveTracks activeTracks) {
            lastMetadata = castMetadata;
            events.add("playback at " + startPosition + " token=" + entitlementToken);
        }
    }
}
