package com.bradatra.android.mamo.ui.downloads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.android.downloader.AssetDownloader;
import com.bradatra.android.downloader.DownloadListener;
import com.bradatra.android.downloader.service.DownloaderService;
import com.bradatra.android.downloader.util.DownloadSettings;
import com.bradatra.android.mamo.api.QueryService;
import com.bradatra.android.mamo.api.internal.MamoGsonFactory;
import com.bradatra.android.mamo.api.model.Movie;
import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.common.config.ConfigHelper;
import com.bradatra.android.mamo.common.config.DataManagerHolder;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.navigation.ConfigExtensionsKt;
import com.bradatra.android.mamo.common.navigation.PartnerConfigInitKt;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.common_mobile.viewfactory.ViewFactory;
import com.bradatra.android.mamo.downloads.ui.settings.DownloadsSettingsSection;
import com.bradatra.android.mamo.downloads.util.DownloadExtensionsKt;
import com.bradatra.android.mamo.ui.player.PlayerActivity;
import com.bradatra.android.mamo.ui.player.PlayerProperties;
import com.bradatra.android.mamo.ui.player.orientation.ViewableType;
import com.bradatra.android.mamo.ui.root.SingleFragmentActivity;
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity;
import com.bradatra.android.mamo.utils.ApiEnvironment;
import com.bradatra.android.player2.BradatraPlayerView;
import com.bradatra.android.session.SessionManager;
import com.bradatra.api.service.signin.model.BradatraSession;
import com.bradatra.api.service.signin.model.LogInCredentials;
import com.bradatra.stubs.backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

/**
 * Jobs 27, 28 and 11 under MamoApplication on stubs/backend, signed in as anna, with a config whose only tab is
 * offlineContentList (one tab opens SingleFragmentActivity): a film downloaded through the app's downloader, then the
 * backend stopped and the device without a network.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadsJobsTest {
    private static final String MOVIE = "m-harbour";
    private static final String ASSET = "vod-m-harbour";

    private BackendServer backend;
    private Application app;
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void signIn() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty(ApiEnvironment.BASE_URL_PROPERTY, backend.apiBaseUrl());
        app = RuntimeEnvironment.getApplication();
        network(ConnectivityManager.TYPE_WIFI, "WIFI");
        SessionManager.authenticate(app, backend.apiBaseUrl(), backend.graphqlUrl(), "00000000-0000-0000-0000-000000000000", false);
        LogInCredentials credentials = new LogInCredentials();
        credentials.setIdentity("anna@bradatra.test");
        credentials.setAccessKey("anna-pass-1");
        BradatraSession session = BradatraSdk.getRestServices().getRxSignInService().login("partner", credentials).toBlocking().first();
        SessionManager.setToken(session.getToken());
        AppPreferences.instance.saveSession(app, session);
        QueryService.getInstance().setRestServices(BradatraSdk.getRestServices());
        DataManagerHolder.INSTANCE.initialize(app);
        // As the splash does with the template: apply, save, then set up offline downloads (features.offlineDownload).
        PartnerConfig config = offlineTabConfig();
        ConfigHelper.INSTANCE.applyConfig(config, ConfigHelper.INSTANCE.getThemeColors(config));
        AppPreferences.instance.savePartnerConfig(app, config);
        PartnerConfigInitKt.initialize(config, app);
    }

    @After
    public void stopBackend() {
        if (backend != null) {
            backend.stop();
        }
        System.clearProperty(ApiEnvironment.BASE_URL_PROPERTY);
    }

    private PartnerConfig offlineTabConfig() throws Exception {
        JsonObject config;
        try (InputStreamReader in = new InputStreamReader(getClass().getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8)) {
            String json = new JsonParser().parse(in).getAsJsonObject().get("config").toString();
            config = new JsonParser().parse(json.replace("{base}", backend.apiBaseUrl())).getAsJsonObject();
        }
        JsonObject tab = new JsonObject();
        tab.addProperty("title", "My films");
        tab.addProperty("type", "offlineContentList");
        tab.addProperty("identifier", "v-start");
        JsonArray menu = new JsonArray();
        menu.add(tab);
        config.getAsJsonObject("features").getAsJsonObject("navigation").add("menu", menu);
        return MamoGsonFactory.getDefaultGson().fromJson(config, PartnerConfig.class);
    }

    private void network(int type, String name) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true,
                NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(info, "mTypeName", name);
        shadowOf(manager).setActiveNetworkInfo(info);
    }

    /** No network: the backend is gone and the device reports no active network. */
    private void goOffline() {
        backend.stop();
        backend = null;
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Downloads the film at the lowest quality, with the details page's metadata, through the downloader service. */
    private void downloadTheFilm() {
        for (File dir : app.getExternalFilesDirs("media")) {
            ShadowEnvironment.setExternalStorageState(dir, Environment.MEDIA_MOUNTED);
            ShadowStatFs.registerStats(dir, 1 << 21, 1 << 20, 1 << 20);
        }
        Movie movie = (Movie) DataManagerHolder.INSTANCE.getDataManager().getMetaDataService().getViewable(MOVIE)
                .toBlocking().first();
        AssetDownloader downloader = new AssetDownloader(app, true);
        downloader.setListener(new DownloadListener() {
            @Override public void onStarted(String assetId) { events.add("started"); }
            @Override public void onPaused(String assetId) { events.add("paused"); }
            @Override public void onProgress(String assetId, int percent) { }
            @Override public void onComplete(String assetId) { events.add("complete"); }
            @Override public void onStopped(String assetId) { events.add("stopped"); }
            @Override public void onFailure(String assetId, Throwable error) { events.add("failed " + error); }
        });
        downloader.download(ASSET, null, 1, MamoGsonFactory.getDefaultGson().toJson(movie, Movie.class), movie.getTitle());
        await(() -> events.contains("paused") ? true : null);
        // The start the downloader asks for (the advertising-id lookup starts a service too).
        Intent start = await(() -> {
            Intent next = shadowOf(app).getNextStartedService();
            return next != null && "action.foreground.start.download".equals(next.getAction()) ? next : null;
        });
        Robolectric.buildService(DownloaderService.class, start).create().startCommand(0, 1);
        await(() -> events.contains("complete") ? true : null);
        assertEquals(3, downloader.getAsset(ASSET).getState());
        downloader.removeListeners();
    }

    @Test
    public void job27TheDownloadsListPlaysAFinishedDownloadOffline() {
        downloadTheFilm();
        goOffline();

        DownloadsListActivity list = Robolectric.buildActivity(DownloadsListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.downloadsListRecyclerView);
        View row = await(() -> rows.getChildCount() == 1 ? rows.getChildAt(0) : null);
        assertEquals("The Harbour Lights", ((TextView) row.findViewById(R.id.downloadsItemTitleTv)).getText().toString());
        assertEquals("Downloaded", ((TextView) row.findViewById(R.id.downloadsItemActionNameTv)).getText().toString());

        // A tap opens the title, which plays it from the stored manifest and licence.
        row.performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(ViewableViewActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(MOVIE, details.getStringExtra("extra.viewable.id"));
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, PlayerActivity.Companion.createIntent(app,
                new PlayerProperties(ViewableType.VOD, MOVIE, ASSET, null))).setup().get();
        BradatraPlayerView view = player.findViewById(R.id.contentPlayer);
        await(() -> view.isReady() && view.isPlaying() ? true : null);
    }

    @Test
    public void job11TheOfflineTabShowsTheDownloadedTitlesWithNoNetwork() {
        downloadTheFilm();
        goOffline();

        SingleFragmentActivity main = Robolectric.buildActivity(SingleFragmentActivity.class).setup().get();
        RecyclerView rows = main.findViewById(R.id.startPageRecyclerView);
        // One row, the downloads, with the downloaded film's tile, which opens the film.
        View downloads = await(() -> rows.getChildCount() > 0 ? rows.getChildAt(0) : null);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertTrue(text(downloads).contains("Downloads"));
        RecyclerView tiles = find(downloads, RecyclerView.class);
        View tile = await(() -> tiles.getChildCount() > 0 ? tiles.getChildAt(0) : null);
        assertEquals(1, tiles.getAdapter().getItemCount());
        tile.performClick();
        Intent details = await(() -> shadowOf(main).getNextStartedActivity());
        assertEquals(ViewableViewActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(MOVIE, details.getStringExtra("extra.viewable.id"));
    }

    @Test
    public void job28DownloadSettingsAreKept() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewFactory factory = ConfigExtensionsKt.menuTabs(ThemeHelper.getConfig(host)).stream()
                .filter(f -> f instanceof DownloadsSettingsSection.ViewFactory).findFirst().get();
        View section = factory.createView(host);
        host.setContentView(section);
        Switch wifiOnly = section.findViewById(R.id.settingsDownloadsWifiSwitch);
        assertTrue(wifiOnly.isChecked());
        wifiOnly.setChecked(false);
        section.findViewById(R.id.settingsDownloadsSelectQualityRow).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((RadioGroup) dialog.findViewById(R.id.selectDownloadQualityRadioGroup)).check(R.id.downloadQualityHighRadioButton);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("High", ((TextView) section.findViewById(R.id.settingDownloadsSelectedQualityTv)).getText().toString());

        // Kept: a new settings screen shows them, and the downloader and the download action read them.
        View again = factory.createView(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        assertFalse(((Switch) again.findViewById(R.id.settingsDownloadsWifiSwitch)).isChecked());
        assertEquals("High", ((TextView) again.findViewById(R.id.settingDownloadsSelectedQualityTv)).getText().toString());
        assertTrue(DownloadSettings.isMobileDownloadAllowed(app));
        assertEquals(3, DownloadExtensionsKt.getDownloadQuality(AppPreferences.instance, app));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Runs the main looper (the app's Rx results land there) until [value] gives non-null. */
    private static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 40_000;
        while (true) {
            // Idles the looper with the clock moving, so posted layouts and frames run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            T result = value.get();
            if (result != null) {
                return result;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
