/*
 * Drives whole downloads through AssetDownloader and DownloaderService under Robolectric against a
 * stub backend that is started once and shared by every test of the class. setUp signs in and
 * fakes a connected Wi-Fi network and mounted external storage. It also installs a listener that
 * records started, paused, complete, stopped and failed events into a shared list, which the tests
 * poll through await alongside the downloader's store. requestDownload comes first: it asks for
 * the download and returns the service start the app requested, which runService then feeds to a
 * freshly built DownloaderService. Further tests cover pause and resume, the Wi-Fi-only rule, the
 * foreground notification and renewing an expired offline licence.
 */
package com.bradatra.android.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.android.downloader.dash.DashSegmentResolver;
import com.bradatra.android.downloader.database.DownloadedAsset;
import com.bradatra.android.downloader.exceptions.AssetAlreadyDownloadedException;
import com.bradatra.android.downloader.notification.DefaultNotificationFactory;
import com.bradatra.android.downloader.service.DownloaderService;
import com.bradatra.android.downloader.util.DownloadSettings;
import com.bradatra.android.mamo.common.localization.LocalizationModuleKt;
import com.bradatra.android.mamo.downloads.images.ImageDownloader;
import com.bradatra.android.mamo.downloads.ui.downloader_control.DownloadControlPresenter;
import com.bradatra.android.mamo.downloads.ui.downloader_control.DownloaderControlContract;
import com.bradatra.android.mamo.downloads.util.DownloadServiceFactory;
import com.bradatra.android.player2.offline.OfflineMedia;
import com.bradatra.api.service.signin.model.LogInCredentials;
import com.bradatra.stubs.backend.BackendServer;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;

import org.junit.AfterClass;
import org.koin.android.ext.android.ComponentCallbacksExtKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Downloads through AssetDownloader and DownloaderService against stubs/backend, signed in as anna: entitlement,
 * preflight, the manifest, the offline licence and the segments, recorded in the greenDAO store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AssetDownloaderTest {

    // Garden Days S1E1: 1500 s, so 150 segments a track.
    private static final String ASSET = "vod-e-s-garden-1-1";
    private static BackendServer server;

    /**
     * Listener callbacks may add to this from the downloader's threads while the test thread reads
     * it, hence the copy-on-write list; tests clear it before a new phase so that await cannot
     * match an event from an earlier one.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private Application app;
    private AssetDownloader downloader;

    @Before
    public void setUp() {
        // Port 0 lets the stub pick a free port; every URL handed to the SDK comes from apiBaseUrl
        // and graphqlUrl, so the chosen port never needs to be known here.
        if (server == null) {
            server = BackendServer.start(0);
        }
        app = RuntimeEnvironment.getApplication();
        // The SDK as SessionManager.authenticate sets it up (without its process-wide telemetry).
        BradatraSdk.init(app, server.apiBaseUrl(), server.graphqlUrl(), false, "00000000-0000-0000-0000-000000000000", null);
        // Each test signs in again and puts the returned token on the SDK, so every request the
        // downloader makes during the test carries a valid authorization.
        LogInCredentials credentials = new LogInCredentials();
        credentials.setIdentity("anna@bradatra.test");
        credentials.setAccessKey("anna-pass-1");
        BradatraSdk.setAuthorizationToken(BradatraSdk.getRestServices().getRxSignInService().login("partner", credentials)
                .toBlocking().first().getToken());
        // Wi-Fi is the default; wifiOnlyHoldsTheDownloadOnAMobileNetwork switches to a mobile
        // network after this.
        network(ConnectivityManager.TYPE_WIFI, "WIFI");
        // The downloader's own notifications, whatever an earlier test of the process set up.
        DownloadSettings.setNotificationFactory(new DefaultNotificationFactory());
        // Every external media dir gets a mounted state and stats, so whichever of them the
        // downloader writes to reports as mounted with free space.
        for (File dir : app.getExternalFilesDirs("media")) {
            ShadowEnvironment.setExternalStorageState(dir, Environment.MEDIA_MOUNTED);
            // 4 GB free (4096-byte blocks).
            ShadowStatFs.registerStats(dir, 1 << 21, 1 << 20, 1 << 20);
        }
        // Each test builds its own downloader, so the listener below records only that test's
        // events.
        downloader = new AssetDownloader(app, true);
        downloader.setListener(new DownloadListener() {
            @Override public void onStarted(String assetId) { events.add("started " + assetId); }
            @Override public void onPaused(String assetId) { events.add("paused " + assetId); }
            // Progress is left out of the events so that tests can match exact strings without
            // wading through a stream of percentages.
            @Override public void onProgress(String assetId, int percent) { }
            @Override public void onComplete(String assetId) { events.add("complete " + assetId); }
            @Override public void onStopped(String assetId) { events.add("stopped " + assetId); }
            @Override public void onFailure(String assetId, Throwable error) {
                // Only the exception's simple name is kept, so a test can wait for one particular
                // failure type, as the second-download check does with
                // AssetAlreadyDownloadedException.
                events.add("failed " + assetId + " " + error.getClass().getSimpleName());
            }
        });
    }

    @AfterClass
    public static void stopServer() {
        // Reset to null so that setUp would start a new server if the class ran again in the same
        // process.
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    private void network(int type, String name) {
        // Makes the shadow ConnectivityManager report a connected network of the given type as
        // active, so code that asks for the active network sees that type.
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    /**
     * Polls up to 1500 times at 20 ms, about 30 s in all, idling the main looper on each pass so
     * that callbacks posted there get to run; the final assert fails the test if the condition
     * never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    private int state() {
        DownloadedAsset asset = downloader.getAsset(ASSET);
        // Integer.MIN_VALUE stands for no record at all, so a missing asset fails any assertEquals
        // against a real state such as 2 or 3.
        return asset == null ? Integer.MIN_VALUE : asset.getState();
    }

    /** Starts the download at the lowest quality; returns the service start the app asked for, if any. */
    private Intent requestDownload() throws InterruptedException {
        downloader.download(ASSET, null, 1, "{\"__typename\":\"Episode\",\"bradatraId\":\"e-s-garden-1-1\"}", "Spring Seeds");
        // Waits for either the paused event, which comes here before any service has run, or any
        // failure, so that a refused request returns quickly instead of waiting out the whole
        // timeout.
        await(() -> events.contains("paused " + ASSET) || events.stream().anyMatch(e -> e.startsWith("failed")));
        // One more idle lets a service start posted after the event take place before
        // getNextStartedService reads it.
        ShadowLooper.idleMainLooper();
        // Null when no start was requested, as happens on a mobile network while mobile downloads
        // are not allowed.
        return shadowOf(app).getNextStartedService();
    }

    private ServiceController<DownloaderService> runService(Intent start) {
        // Builds the service with the app's intent and delivers it as start id 1; the pause test
        // later sends its own command as start id 2.
        return Robolectric.buildService(DownloaderService.class, start).create().startCommand(0, 1);
    }

    /**
     * The download control of the details screen (DownloaderControlView.initialize builds the same presenter), with a
     * view that notes each call ("name args"), lowest quality, on Wi-Fi.
     */
    private DownloadControlPresenter control(List<String> calls) {
        // Koin has to be running before the presenter and data manager read localized strings.
        localizedStrings();
        DownloaderControlContract.View2 view = (DownloaderControlContract.View2) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {DownloaderControlContract.View2.class}, (proxy, method, args) -> {
                    // Each view call is logged as its method name, followed by its arguments when
                    // it has any, e.g. "updateDownloadStatus [3, 100, true]", so tests can wait on
                    // one exact call.
                    calls.add(method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
                    // Methods returning int get 1, methods returning boolean get true and anything
                    // else gets null, so every getter the presenter calls on the view receives a
                    // fixed answer.
                    return method.getReturnType() == int.class ? 1 : method.getReturnType() == boolean.class ? true : null;
                });
        DownloadControlPresenter presenter = new DownloadControlPresenter(view, "e-s-garden", ASSET,
                DownloadServiceFactory.INSTANCE.createDataManager(app), new AssetDownloader(app, true), new ImageDownloader(app), null);
        // The presenter reports to the view from onStart on, so the calls list starts filling from
        // here.
        presenter.onStart();
        return presenter;
    }

    /**
     * The localized strings MamoApplication starts with Koin (the app's notifications and data manager read them),
     * without the rest of its start: its SDK set-up would register the process-wide telemetry.
     */
    private void localizedStrings() {
        ComponentCallbacksExtKt.startKoin(app, app, Collections.singletonList(LocalizationModuleKt.getLocalizationModule()));
    }

    /** Runs the main looper a task at a time until done, noting each text the notification 101 shows in between. */
    private void watchNotification(List<String> shown, BooleanSupplier done) throws InterruptedException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Runs tasks one at a time instead of idling the whole looper, so each intermediate
            // notification can be read before a later update replaces it.
            while (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
                Notification notification = shadowOf(manager).getNotification(101);
                if (notification != null) {
                    // Text, progress and maximum are joined into one string, e.g. "Downloading:
                    // 40% 40/100"; once the progress bar is gone, both extras read 0, which gives
                    // "Download complete 0/0".
                    String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT) + " "
                            + notification.extras.getInt(Notification.EXTRA_PROGRESS) + "/"
                            + notification.extras.getInt(Notification.EXTRA_PROGRESS_MAX);
                    // Consecutive repeats are dropped, so shown lists each change of text in
                    // order; a text that comes back after a different one is added again.
                    if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(text)) {
                        shown.add(text);
                    }
                }
            }
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void downloadsAssetThenPlaysItOffline() throws Exception {
        Intent start = requestDownload();
        assertNotNull(events.toString(), start);
        // The app is asked to start the service with the foreground-download action; the test then
        // runs the service itself from that intent.
        assertEquals("action.foreground.start.download", start.getAction());

        runService(start);
        await(() -> events.contains("complete " + ASSET));

        DownloadedAsset asset = downloader.getAsset(ASSET);
        // The store holds state 3 once the complete event has come; the asset also sits at full
        // progress with media quality id 0.
        assertEquals(3, asset.getState());
        assertEquals(100, asset.getProgress());
        assertEquals(0, asset.getMediaQualityId());
        // The offline licence lasts the backend's 30 days, from now.
        long expiry = System.currentTimeMillis() / 1000 + 2_592_000L;
        // Allows two minutes of slack between the backend's clock when it issued the licence and
        // this check.
        assertTrue(Math.abs(asset.getLicenseExpiration() - expiry) < 120);
        assertTrue(new File(asset.getLicenseUri()).isFile());
        // The last licence the backend recorded is the one this download fetched, and it was
        // requested for offline use.
        Map<String, Object> licence = server.licences().get(server.licences().size() - 1);
        assertEquals(ASSET, licence.get("assetId"));
        assertEquals(Boolean.TRUE, licence.get("offline"));

        // The stored manifest names its segments relatively, and every one is on disk beside it.
        File mpd = new File(asset.getMpdUri());
        String manifest = new String(Files.readAllBytes(mpd.toPath()), StandardCharsets.UTF_8);
        // The segment template stays relative, so the segment files stored beside the manifest
        // resolve offline.
        assertTrue(manifest.contains("media=\"$RepresentationID$-$Number$.m4s\""));
        // With 150 segments per track, number 150 is the last one; v480 and a128 are complete on
        // disk, while v720 never had even its first segment fetched.
        assertTrue(new File(mpd.getParentFile(), "v480-150.m4s").isFile());
        assertTrue(new File(mpd.getParentFile(), "a128-150.m4s").isFile());
        assertTrue(!new File(mpd.getParentFile(), "v720-1.m4s").exists());

        // Offline playback reads the stored manifest and licence.
        OfflineMedia media = DownloadServiceFactory.INSTANCE.getPlaybackSource(app, ASSET);
        // Offline playback resolves both paths from the stored record, not from the backend.
        assertEquals(asset.getMpdUri(), media.getMediaPath());
        assertEquals(asset.getLicenseUri(), media.getLicensePath());

        // A second download of the same asset is refused.
        events.clear();
        // A repeat request for an asset that is already downloaded reports
        // AssetAlreadyDownloadedException through onFailure.
        downloader.download(ASSET, null, 1, "{}", "Spring Seeds");
        await(() -> events.contains("failed " + ASSET + " " + AssetAlreadyDownloadedException.class.getSimpleName()));
    }

    @Test
    public void aQualityFetchesItsOwnRepresentationWhateverTheManifestsOrder() throws Exception {
        // The higher quality first: quality 0 is the lowest bitrate, and its segments are the ones fetched.
        String mpd = "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT20S\">"
                + "<Period id=\"0\"><AdaptationSet contentType=\"video\" mimeType=\"video/mp4\">"
                + "<SegmentTemplate timescale=\"1\" duration=\"10\" initialization=\"$RepresentationID$-init.mp4\" media=\"$RepresentationID$-$Number$.m4s\" startNumber=\"1\"/>"
                + "<Representation id=\"v720\" bandwidth=\"2500000\" width=\"1280\" height=\"720\"/>"
                + "<Representation id=\"v480\" bandwidth=\"900000\" width=\"854\" height=\"480\"/>"
                + "</AdaptationSet></Period></MPD>";
        // The base URI comes from the stub backend; only the representation chosen matters here,
        // not whether the segments exist.
        DashManifest manifest = new DashManifestParser().parse(Uri.parse(server.apiBaseUrl() + "m.mpd"),
                new ByteArrayInputStream(mpd.getBytes(StandardCharsets.UTF_8)));
        // The first URI returned is the initialization segment, so its last path segment names the
        // representation picked, which must be v480 even though v720 is listed first.
        assertEquals("v480-init.mp4", DashSegmentResolver.INSTANCE.getSegmentUris(manifest, 2, 0).get(0).getLastPathSegment());
    }

    @Test
    public void pauseStopsTheServiceAndResumeFinishesTheDownload() throws Exception {
        ServiceController<DownloaderService> service = runService(requestDownload());
        // Waits until the manifest is on disk, so that the pause lands mid-download rather than
        // before the service has fetched anything.
        await(() -> new File(downloader.getAsset(ASSET).getMpdUri()).isFile());

        // The notification's pause action reaches the service.
        service.withIntent(new Intent("action.foreground.pause")).startCommand(0, 2);
        await(() -> events.contains("stopped " + ASSET));
        // State 2 is the stopped state, the one that resume picks up again.
        assertEquals(2, state());
        // The stopped service is destroyed, so the resume's start builds a new one.
        service.destroy();

        events.clear();
        // Resume follows the same path as a new request: a paused event, then a service start for
        // the test to run.
        downloader.resume(ASSET, null);
        await(() -> events.contains("paused " + ASSET));
        runService(shadowOf(app).getNextStartedService());
        await(() -> events.contains("complete " + ASSET));
        assertEquals(3, state());
    }

    @Test
    public void wifiOnlyHoldsTheDownloadOnAMobileNetwork() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE, "MOBILE");
        // With mobile downloads not allowed, a request on a mobile network starts no service.
        assertNull(requestDownload());
        // Held as stopped (2) for a later resume; no service was started.
        assertEquals(2, state());

        // Allowing mobile downloads lets resume ask for the service; the setting is put back to
        // false at the end so that later tests don't inherit it.
        DownloadSettings.setMobileDownloadAllowed(app, true);
        events.clear();
        downloader.resume(ASSET, null);
        await(() -> events.contains("paused " + ASSET));
        assertNotNull(shadowOf(app).getNextStartedService());
        DownloadSettings.setMobileDownloadAllowed(app, false);
    }

    @Test
    public void theServiceNotificationShowsTheProgress() throws Exception {
        // The app's notifications, as PartnerConfigInitKt sets them up.
        localizedStrings();
        // The notifications must be set up before the service starts, because the foreground
        // notification is read straight after the start command.
        DownloadServiceFactory.INSTANCE.setUpNotifications(app);
        ServiceController<DownloaderService> service = runService(requestDownload());
        Notification foreground = shadowOf(service.get()).getLastForegroundNotification();
        // The service enters the foreground at once under id 101 with the preparing text, before
        // any progress.
        assertEquals(101, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals("Preparing download…", foreground.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        List<String> shown = new ArrayList<>();
        watchNotification(shown, () -> events.contains("complete " + ASSET));
        // At least one progress text between 1% and 99% must appear, and shown is printed on
        // failure to show what did appear.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("Downloading: ([1-9]|[1-9]\\d)% \\d+/100")));
        // The final text is the completion with no progress bar, and the service has left the
        // foreground.
        assertEquals("Download complete 0/0", shown.get(shown.size() - 1));
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }

    @Test
    public void anExpiredOfflineLicenceIsRenewed() throws Exception {
        // The backend hands out an offline licence that is over at once.
        server.setOfflineLicenceSeconds(0);
        // The finally restores the 30-day lifetime (2_592_000 s) even if the download fails,
        // because the server is shared with the other tests.
        try {
            runService(requestDownload());
            await(() -> events.contains("complete " + ASSET));
        } finally {
            server.setOfflineLicenceSeconds(2_592_000L);
        }
        // Counted after the download, so the renewal's licence is the one at index handedOut.
        int handedOut = server.licences().size();

        List<String> calls = new ArrayList<>();
        DownloadControlPresenter presenter = control(calls);
        // With the licence already expired, the presenter offers renewal as soon as it starts.
        assertTrue(calls.toString(), calls.contains("showRenewLicense"));
        // Playing it (the primary action) fetches a new licence instead of opening the downloaded menu.
        presenter.onPrimaryAction();
        // The exact call string the test waits for is how the presenter reports a renewed download
        // at full progress.
        await(() -> calls.contains("updateDownloadStatus [3, 100, true]"));
        assertFalse(calls.contains("showDownloadedMenu"));
        // Exactly one new licence was handed out, and it was for offline use; the stored expiry
        // moves to 30 days from now.
        assertEquals(handedOut + 1, server.licences().size());
        assertEquals(Boolean.TRUE, server.licences().get(handedOut).get("offline"));
        DownloadedAsset asset = downloader.getAsset(ASSET);
        assertTrue(Math.abs(asset.getLicenseExpiration() - (System.currentTimeMillis() / 1000 + 2_592_000L)) < 120);
        assertTrue(new File(asset.getLicenseUri()).isFile());
        assertEquals(3, asset.getState());
    }
}
