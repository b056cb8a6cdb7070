/*
 * Drives the app's download feature end to end under Robolectric, against a stub backend started
 * once per class. Before each test it signs in with a stored session, on Wi-Fi, with storage
 * mounted. Robolectric only queues started services, so every wait goes through the local await.
 * That await calls serveDownloads to create, start and destroy the downloader service as the
 * system would, and to list it in the activity manager's running services. Progress is read from
 * the notification the service posts, and cleanup from the media directories. goOffline stops the
 * shared backend, and the per-test teardown restarts it on the port remembered at class start.
 */
package com.bradatra.android.mamo.ui.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.bradatra.android.mamo.ui.splash.StartDriver.afterSplash;
import static com.bradatra.android.mamo.ui.splash.StartDriver.find;
import static com.bradatra.android.mamo.ui.splash.StartDriver.first;
import static com.bradatra.android.mamo.ui.splash.StartDriver.sharedLink;
import static com.bradatra.android.mamo.ui.splash.StartDriver.shown;
import static com.bradatra.android.mamo.ui.splash.StartDriver.tap;
import static com.bradatra.android.mamo.ui.splash.StartDriver.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.downloader.service.DownloaderService;
import com.bradatra.android.mamo.ui.player.PlayerActivity;
import com.bradatra.android.mamo.ui.root.BottomNavigationActivity;
import com.bradatra.android.mamo.ui.splash.ShadowPlayServicesPresent;
import com.bradatra.android.mamo.ui.splash.StartDriver;
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity;
import com.bradatra.android.mamo.ui.views.actionsmenu.FloatingActionsMenu;
import com.bradatra.android.player2.BradatraPlayerView;
import com.bradatra.stubs.backend.BackendServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * Downloads on stubs/backend, signed in as anna, from the Splash through the screens the app opens: the
 * details' download button (quality, notification, pause, resume, cancel, delete, Wi-Fi only), the settings' downloads
 * section, the downloads list and the offline tab with no network. The test plays the system's part only: it runs the
 * downloader service the app starts, and switches the network.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ShadowPlayServicesPresent.class,
        instrumentedPackages = "com.google.android.gms.common")
public class DownloadsTest {
    /**
     * Screens saved by look land here, relative to the working directory.
     */
    private static final File LOOK = new File("target/look");
    private static BackendServer backend;
    private static int port;

    private Application app;
    /**
     * The one live downloader service, or null when none runs; the waits check for null to know
     * the service has stopped itself.
     */
    private ServiceController<DownloaderService> service;
    /**
     * Start id counter: each delivered start gets the next value (1, 2, 3 and so on), across all
     * of the test's service instances.
     */
    private int starts;

    @BeforeClass
    public static void startBackend() {
        backend = StartDriver.startBackend();
        // Kept so backOnline can restart the backend at the same address after goOffline has
        // stopped it.
        port = URI.create(backend.apiBaseUrl()).getPort();
    }

    @AfterClass
    public static void stopBackend() {
        StartDriver.stopBackend(backend);
    }

    @Before
    public void signedInOnWifi() {
        app = RuntimeEnvironment.getApplication();
        StartDriver.onWifi(app);
        // Each media directory is mounted and given 2^21 blocks, with 2^20 of them free and
        // available, so the app sees storage that is present and has free space.
        for (File dir : app.getExternalFilesDirs("media")) {
            ShadowEnvironment.setExternalStorageState(dir, Environment.MEDIA_MOUNTED);
            ShadowStatFs.registerStats(dir, 1 << 21, 1 << 20, 1 << 20);
        }
        StartDriver.storeSession(app, backend.apiBaseUrl(), "anna@bradatra.test", "anna-pass-1");
    }

    @After
    public void backOnline() {
        // Only a test that went offline leaves backend null; restarting on the saved port keeps
        // the address in later tests' sessions valid.
        if (backend == null) {
            backend = BackendServer.start(port);
        }
    }

    // The details' download button asks the quality (Cancel stores nothing), downloads with its notification,
    // pauses, resumes and cancels through its menu, then downloads again and deletes the finished download.
    @Test
    public void downloadFromTheDetails() throws Exception {
        ViewableViewActivity details = sharedLink("m-harbour");
        tapDownload(details);
        // StartDriver.await polls until the supplier returns non-null, so this waits for the
        // quality dialog to appear.
        AlertDialog quality = (AlertDialog) StartDriver.await(ShadowDialog::getLatestDialog);
        quality.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // No quality was kept: the next tap asks again.
        tapDownload(details);
        // A new dialog instance, different from the one Cancel dismissed, shows the question was
        // asked again.
        assertTrue(ShadowDialog.getLatestDialog() != quality && ShadowDialog.getLatestDialog().isShowing());
        lookAtDownload(details, "download-button-idle");

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // notification() joins title and text with ": ", so this waits for the Downloading text
        // and for progress past 0% before the test pauses.
        await(() -> notification().contains(": Downloading: ") && !notification().endsWith(": 0%"));
        lookAtDownload(details, "download-button-downloading");
        tapDownload(details);
        menuItem("Pause download");
        // Pausing must both stop the service (serveDownloads nulls it once it stops itself) and
        // drop the Downloading text; a vanished notification also satisfies the second part, since
        // notification() then returns "".
        await(() -> service == null && !notification().contains(": Downloading: "));
        lookAtDownload(details, "download-button-paused");

        // Download on a paused download resumes it, so the service has to be started anew before
        // the next step.
        tapDownload(details);
        await(() -> notification().contains(": Downloading: ") && service != null);
        tapDownload(details);
        menuItem("Delete download");
        // Deleting mid-download needs both the service gone and every file except kept art
        // removed.
        await(() -> service == null && noMedia());

        // No dialog is answered here: the OK above kept the quality, so this tap starts the
        // download directly.
        tapDownload(details);
        await(() -> notification().endsWith(": Download complete"));
        lookAtDownload(details, "download-button-downloaded");
        tapDownload(details);
        menuItem("Delete download");
        await(this::noMedia);
    }

    // The download's Wi-Fi rule: the settings' downloads section keeps Wi-Fi only and the quality; on mobile data the
    // details' download is refused.
    @Test
    public void wifiOnlyRefusesTheDownloadOnMobileData() throws Exception {
        BottomNavigationActivity main = StartDriver.startSignedIn(app, backend.apiBaseUrl(), "anna@bradatra.test", "anna-pass-1");
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        // Tab 3 is the one holding the downloads settings; Wi-Fi only is checked there before
        // anything is changed.
        Switch wifiOnly = (Switch) find(root(main), v -> v.getId() == R.id.settingsDownloadsWifiSwitch);
        assertTrue(wifiOnly.isChecked());
        tap(find(root(main), v -> v.getId() == R.id.settingsDownloadsSelectQualityRow));
        Dialog dialog = StartDriver.await(ShadowDialog::getLatestDialog);
        ((RadioGroup) dialog.findViewById(R.id.selectDownloadQualityRadioGroup)).check(R.id.downloadQualityHighRadioButton);
        ((android.support.v7.app.AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The row now shows the label High, which shows the choice was kept.
        find(root(main), text("High"));

        // A connected mobile network, typed MOBILE, replaces Wi-Fi as the active network.
        network(ConnectivityManager.TYPE_MOBILE, "MOBILE");
        ViewableViewActivity details = sharedLink("m-lake");
        // The quality kept asks nothing; Wi-Fi only refuses the download with its error.
        tapDownload(details);
        // Waits for a dialog other than the settings' quality dialog: the refusal.
        Dialog refused = StartDriver.await(() -> ShadowDialog.getLatestDialog() != dialog ? ShadowDialog.getLatestDialog() : null);
        assertTrue(refused.isShowing());
        // One round runs any start the app queued, so a refused download that still started the
        // service would fail the next assertion.
        serveDownloads();
        assertTrue(service == null && noMedia());
    }

    // With no network, the app's start page offers the downloads list, which shows the film; a tap opens it and
    // it plays from the device.
    @Test
    public void theDownloadsListPlaysADownloadWithNoNetwork() throws Exception {
        // The film is downloaded while online; then backend and network both go, so everything
        // after runs from the device.
        downloadFromTheDetails("m-lake");
        goOffline();
        // Opened as after the Splash; with no network, the start page offers the error action
        // button used below.
        BottomNavigationActivity main = StartDriver.open(BottomNavigationActivity.class, afterSplash(null));
        View myFilms = find(root(main), v -> v.getId() == R.id.errorActionButton);
        myFilms.performClick();
        DownloadsListActivity list = StartDriver.open(DownloadsListActivity.class, StartDriver.nextScreen(main));
        RecyclerView rows = list.findViewById(R.id.downloadsListRecyclerView);
        // Waits until the list lays out exactly one row, the downloaded film.
        View row = StartDriver.await(() -> rows.getChildCount() == 1 ? rows.getChildAt(0) : null);
        assertEquals("Still Lake", ((TextView) row.findViewById(R.id.downloadsItemTitleTv)).getText().toString());
        assertEquals("Downloaded", ((TextView) row.findViewById(R.id.downloadsItemActionNameTv)).getText().toString());
        look(list, "downloads-list");

        row.performClick();
        ViewableViewActivity details = shown(StartDriver.open(ViewableViewActivity.class, StartDriver.nextScreen(list)));
        details.findViewById(R.id.viewablePlayBtn).performClick();
        PlayerActivity player = StartDriver.open(PlayerActivity.class, StartDriver.nextScreen(details));
        BradatraPlayerView view = player.findViewById(R.id.contentPlayer);
        // The player must report ready and playing with the backend stopped, so the media comes
        // from the device's files.
        StartDriver.await(() -> view.isReady() && view.isPlaying() ? true : null);
    }

    // With no network at the start, the offline tab shows the downloaded film and episode.
    @Test
    public void theOfflineTabShowsTheDownloadedTitles() throws Exception {
        downloadFromTheDetails("m-lake");
        ViewableViewActivity show = sharedLink("s-garden");
        find(root(show), text("Episodes")).performClick();
        find(root(show), v -> v.getId() == R.id.episodeDownloadCv).performClick();
        // notification() reads one fixed notification id, so the episode's notification replaces
        // the film's; a completion whose title is not the film's is the episode's.
        await(() -> !notification().startsWith("Still Lake") && notification().endsWith(": Download complete"));
        goOffline();

        BottomNavigationActivity main = StartDriver.open(BottomNavigationActivity.class, afterSplash(null));
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        // The last tab is the offline one.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        look(main, "offline-tab");
        // One row, the downloads: the film's and the episode's tiles.
        RecyclerView tiles = (RecyclerView) find(root(main), v -> v.getId() == R.id.startPageRowRv);
        assertEquals(2, tiles.getAdapter().getItemCount());
        tiles.getChildAt(0).performClick();
        // nextScreen gives the intent the tile's tap started; its viewable id is the film's.
        assertEquals("m-lake", StartDriver.nextScreen(main).getStringExtra("extra.viewable.id"));
    }

    /** A film downloaded through its details' button at the medium quality the dialog offers. */
    private void downloadFromTheDetails(String id) {
        ViewableViewActivity details = sharedLink(id);
        tapDownload(details);
        ((AlertDialog) StartDriver.await(ShadowDialog::getLatestDialog)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for completion while serving the downloader service; the details are then finished
        // so they do not stay under the screens opened next.
        await(() -> notification().endsWith(": Download complete"));
        details.finish();
    }

    /** No network: the backend is gone and the device reports no active network. */
    private void goOffline() {
        backend.stop();
        backend = null;
        // A null active network is how the connectivity shadow reports no connection at all.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private void network(int type, String name) {
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        // The type name is written into the private field by reflection, so getTypeName() reports
        // name while getType() reports type.
        ReflectionHelpers.setField(info, "mTypeName", name);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    /** Taps Download in the details' More menu. */
    private static void tapDownload(ViewableViewActivity details) {
        ((FloatingActionsMenu) find(root(details), v -> v instanceof FloatingActionsMenu)).getMenuButton().performClick();
        // The item is matched by both its id and its title Download, once the menu button has
        // opened the menu.
        View item = find(root(details), v -> v.getId() == R.id.floatingActionItemTitle && "Download".contentEquals(((TextView) v).getText()));
        tap(item);
    }

    /** Leaves the details with their More menu open, the download button in it, under target/look. */
    private static void lookAtDownload(ViewableViewActivity details, String name) throws Exception {
        // Opens the More menu so the capture shows the download item's state, then closes it again
        // with a second click.
        View more = ((FloatingActionsMenu) find(root(details), v -> v instanceof FloatingActionsMenu)).getMenuButton();
        more.performClick();
        look(details, name);
        more.performClick();
    }

    /** Taps the item titled [title] of the popup menu on show. */
    private static void menuItem(String title) {
        View item = StartDriver.await(() -> {
            // Popup menus draw in windows of their own, outside the activity's decor view, so
            // every window root the window manager keeps in its private mViews list is searched.
            List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
            return windows.stream().map(w -> first(w, text(title))).filter(v -> v != null).findFirst().orElse(null);
        });
        // Climbs from the matched text view up to the row that is the ListView's direct child,
        // since item clicks are dispatched per row.
        while (!(item.getParent() instanceof ListView)) {
            item = (View) item.getParent();
        }
        ListView list = (ListView) item.getParent();
        // performItemClick, given the row's position and id, calls the list's item click listener
        // as a tap would.
        list.performItemClick(item, list.getPositionForView(item), list.getItemIdAtPosition(list.getPositionForView(item)));
    }

    /** The text of the download notification, or "" when there is none. */
    private String notification() {
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(101);
        // The ": " separator lets the tests' checks on ": Downloading: " and ": Download complete"
        // look at the text part only.
        return shown == null ? "" : shown.extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                + shown.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    /** Runs the main looper until [done] holds, playing the system's part for the downloader service meanwhile. */
    private void await(Supplier<Boolean> done) {
        StartDriver.await(() -> {
            serveDownloads();
            // Returning null for not done keeps StartDriver.await polling; serveDownloads runs on
            // every poll, so started services never wait unserved.
            return done.get() ? true : null;
        });
    }

    /** The system's part: runs each start of the downloader service the app asks for, and lists it as running until it stops itself. */
    private void serveDownloads() {
        // Drains every start queued since the last poll; starts of any other service are taken off
        // the queue and ignored.
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            if (start.getComponent() != null && DownloaderService.class.getName().equals(start.getComponent().getClassName())) {
                if (service == null) {
                    // The first start creates the service and lists it as running before its first
                    // onStartCommand, as the system would.
                    service = Robolectric.buildService(DownloaderService.class, start).create();
                    running(Collections.singletonList(DownloaderService.class));
                }
                // Every start, the first included, is delivered with the next start id.
                service.withIntent(start).startCommand(0, ++starts);
            }
        }
        // Once the service has called stopSelf, it is destroyed and taken off the running list,
        // leaving service null for the waits that check it.
        if (service != null && shadowOf(service.get()).isStoppedBySelf()) {
            service.destroy();
            service = null;
            running(Collections.emptyList());
        }
    }

    private void running(List<Class<?>> services) {
        List<ActivityManager.RunningServiceInfo> running = new ArrayList<>();
        for (Class<?> type : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, type);
            running.add(info);
        }
        // The activity manager's shadow then reports exactly these services as running; an empty
        // list means none.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(running);
    }

    /** No download left its files on the device (the art it keeps aside is removed only at exit). */
    private boolean noMedia() {
        for (File dir : app.getExternalFilesDirs("media")) {
            try (Stream<Path> files = Files.walk(dir.toPath())) {
                // Files whose parent is named images are ignored; Path.endsWith compares whole
                // name elements, so only a directory called exactly images is skipped.
                if (files.anyMatch(f -> Files.isRegularFile(f) && !f.getParent().endsWith("images"))) {
                    return false;
                }
            } catch (IOException e) {
                // A walk that cannot even start is a real failure, not a delete still under way.
                throw new AssertionError(e);
            } catch (UncheckedIOException e) {
                // A file went while the walk passed: the delete is still under way.
                return false;
            }
        }
        return true;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }


    /** Leaves the screen under target/look once its fades have run. */
    private static void look(Activity activity, String name) throws Exception {
        // Wall time, not looper time: the main looper keeps running for 1.5 s, so fades finish
        // before the capture.
        long end = System.currentTimeMillis() + 1500;
        StartDriver.await(() -> System.currentTimeMillis() > end ? true : null);
        StartDriver.saveScreen(activity, LOOK, name);
    }
}
