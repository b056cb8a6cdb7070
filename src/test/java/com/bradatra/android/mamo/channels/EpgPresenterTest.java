/*
 * Drives EpgPresenter against a BackendServer, with a view that only records what it is asked to
 * show. The tests check the grid for one day and what happens when a second day comes into view.
 * The presenter delivers on the main looper, so awaitShown alternately idles that looper and
 * sleeps until enough grids have been shown or an error was reported. dataManager and day are
 * public and static so that other tests can build the same signed-in manager and the same date
 * strings. Day boundaries are UTC throughout, both in the asserts and in the default zone that
 * startBackend sets.
 */
package com.bradatra.android.mamo.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.bradatra.android.mamo.api.QueryService;
import com.bradatra.android.mamo.api.data.MamoDataManager;
import com.bradatra.android.mamo.api.data.PlaybackService;
import com.bradatra.android.mamo.api.model.Broadcast;
import com.bradatra.android.mamo.api.model.UserChannelsConnection;
import com.bradatra.android.mamo.api.model.UserChannelsEdge;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import rx.Observable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The EPG presenter against stubs/backend: the day's grid (getEpgData for one date) and a day switch
 * (the view reports a new day and the presenter loads it and merges it into the grid).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EpgPresenterTest {

    /**
     * One UTC day in milliseconds; package-private so other tests in this package can share it.
     */
    static final long DAY_MS = 24 * 60 * 60 * 1000L;
    private static BackendServer backend;
    /**
     * JUnit makes a new test instance per test, so the recorded lists start empty for every test.
     */
    private final RecordingView view = new RecordingView();
    private EpgPresenter presenter;

    /**
     * The default zone is set for the whole JVM before the backend starts and is not set back
     * afterwards.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        // The stand-in's days are UTC days; the app formats its dates in the default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        backend = BackendServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    /** MamoDataManager built as DataManagerHolder.initialize builds it, signed in as anna. */
    public static MamoDataManager dataManager(BackendServer backend) {
        RetrofitClient services = new RetrofitClient(backend.apiBaseUrl(), backend.graphqlUrl(),
                RuntimeEnvironment.getApplication(), false, "", "test", null);
        LogInCredentials credentials = new LogInCredentials();
        credentials.setIdentity("anna@bradatra.test");
        credentials.setAccessKey("anna-pass-1");
        // Blocks until the login gives exactly one reply. A failed sign-in throws here and fails
        // setUp.
        services.initAuthorizationToken(services.getRxSignInService().login("partner", credentials)
                .toBlocking().single().getToken());
        QueryService queryService = QueryService.getInstance();
        queryService.setRestServices(services);
        // Playback calls error out when subscribed; the EPG path never subscribes to them.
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
        // The manager is returned whole; the presenter takes it as its data source.
        return new MamoDataManager(services, queryService, noPlayback, new MamoDataManager.QueryServiceSource(queryService));
    }

    /**
     * Formats a timestamp as yyyy-MM-dd in UTC whatever the default zone is. For example, 0 gives
     * 1970-01-01.
     */
    public static String day(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** Runs the main looper (where the presenter delivers) until the view has been shown count grids. */
    static void awaitShown(RecordingView view, int count) throws InterruptedException {
        // Up to 500 rounds of 20 ms sleep, about ten seconds plus the idle time. It stops early
        // once count grids have been shown or any error has been recorded.
        for (int i = 0; i < 500 && view.shownDates.size() < count && view.errors.isEmpty(); i++) {
            // Runs the tasks posted to the main looper, which is where the presenter hands its
            // results to the view.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Errors are checked first, so a failure shows its cause rather than a wrong count.
        assertTrue("errors: " + view.errors, view.errors.isEmpty());
        // The count must be exact, so an extra grid fails as well.
        assertEquals(count, view.shownDates.size());
    }

    @Before
    public void setUp() {
        // A new presenter and a new signed-in manager for each test; onStart runs before any day
        // is requested.
        presenter = new EpgPresenter(view, dataManager(backend));
        presenter.onStart();
    }

    @Test
    public void daysGridComesFromTheStandIn() throws Exception {
        long now = System.currentTimeMillis();
        // addChannel takes a timestamp and loads the day that contains it.
        presenter.addChannel(now);
        // The day is marked loading as the request starts, and no longer once it is shown.
        assertEquals(day(now), view.loadingDates.get(0));
        // isChannelAdded is true while that day's request is in flight, and it is false again once
        // the grid has been shown.
        assertTrue(presenter.isChannelAdded(now));
        awaitShown(view, 1);

        assertEquals(day(now), view.shownDates.get(0));
        assertFalse(presenter.isChannelAdded(now));
        UserChannelsConnection grid = presenter.getUserChannels();
        List<String> channels = new ArrayList<>();
        // Today's UTC midnight in seconds, because broadcast times are seconds. For example,
        // 1,700,000,123,456 ms gives 1,699,920,000.
        long dayStart = now / DAY_MS * DAY_MS / 1000;
        for (UserChannelsEdge edge : grid.getEdges()) {
            channels.add(edge.getNode().getBradatraId());
            List<Broadcast> broadcasts = edge.getNode().getBroadcasts();
            assertFalse(broadcasts.isEmpty());
            // Every broadcast overlaps the asked day, in time order.
            assertTrue(broadcasts.get(0).getStart() <= dayStart);
            assertTrue(broadcasts.get(broadcasts.size() - 1).getStop() >= dayStart + DAY_MS / 1000);
            // Within one day, each broadcast starts exactly where the previous one stopped: no
            // gaps and no overlaps.
            for (int i = 1; i < broadcasts.size(); i++) {
                assertEquals(broadcasts.get(i - 1).getStop(), broadcasts.get(i).getStart());
            }
        }
        // containsAll lets the backend return other channels besides these four.
        assertTrue(channels.containsAll(java.util.Arrays.asList("ch-news", "ch-sport", "ch-kids", "ch-film")));
    }

    @Test
    public void newDayInViewLoadsThatDayAndMergesIt() throws Exception {
        long now = System.currentTimeMillis();
        presenter.addChannel(now);
        awaitShown(view, 1);
        // The first channel's broadcast count for one day, kept for comparison after the merge.
        int before = presenter.getUserChannels().getEdges().get(0).getNode().getBroadcasts().size();

        // Scrolling into tomorrow: tomorrow is fetched, today (the day before) is already loaded.
        presenter.removeChannel(now + DAY_MS);
        awaitShown(view, 2);

        assertEquals(day(now + DAY_MS), view.shownDates.get(1));
        List<Broadcast> merged = presenter.getUserChannels().getEdges().get(0).getNode().getBroadcasts();
        assertTrue(merged.size() > before);
        // The midnight after tomorrow, in seconds. For example, day 19,675 plus 2 is 19,677, and
        // 19,677 × 86,400 is 1,700,092,800.
        long tomorrowEnd = (now / DAY_MS + 2) * DAY_MS / 1000;
        assertTrue(merged.get(merged.size() - 1).getStop() >= tomorrowEnd);
        // After the merge the starts need only be non-decreasing, and equal starts are allowed.
        // This is looser than the exact abutment checked for a single day.
        for (int i = 1; i < merged.size(); i++) {
            assertTrue(merged.get(i - 1).getStart() <= merged.get(i).getStart());
        }
        // Exactly two loading notices, one per day requested, so today was not fetched a second
        // time.
        assertEquals(2, view.loadingDates.size());
    }

    /**
     * Keeps the dates passed to showMessage and showChannels and every error from either error
     * call. All other view calls are ignored.
     */
    static class RecordingView implements UserChannelsContract.UserChannelsView {
        final List<String> loadingDates = new ArrayList<>();
        final List<String> shownDates = new ArrayList<>();
        final List<Throwable> errors = new ArrayList<>();

        @Override
        public void showProgress() {
        }

        @Override
        public void showNoChannels() {
        }

        @Override
        public void showMessage(String date) {
            // The presenter passes the date it starts loading, which the tests read as the loading
            // notice.
            loadingDates.add(date);
        }

        @Override
        public void showError(Throwable e) {
            errors.add(e);
        }

        @Override
        public void showRetryError(Throwable e) {
            errors.add(e);
        }

        @Override
        public void showChannels(String date, UserChannelsConnection channels) {
            shownDates.add(date);
        }

        @Override
        public int getChannelCount() {
            // Always 3, whatever the grid holds.
            return 3;
        }
    }
}
