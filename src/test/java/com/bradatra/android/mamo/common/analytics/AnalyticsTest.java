/*
 * Checks that the trackers chosen by a partner config's analytics providers receive the app's
 * events. Telemetry reports are read back from the BackendServer that received them, and Firebase
 * events from Robolectric's log under the FirebaseAnalytics tag. Before each test the cached
 * partner state is cleared, the API environment is configured, and a connected Wi-Fi network is
 * made active, so that reports carry wifi as their network type. Every asynchronous result is
 * awaited through await, which idles the main looper and polls until a value appears or 15 seconds
 * pass. configWith builds a PartnerConfig from the bundled backend-data.json with a chosen
 * providers array.
 */
package com.bradatra.android.mamo.common.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bradatra.android.mamo.api.internal.MamoGsonFactory;
import com.bradatra.android.mamo.api.model.Analytics;
import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.common.analytics2.MenuTracker;
import com.bradatra.android.mamo.common.config.PartnerThemeProvider;
import com.bradatra.android.mamo.common.analytics2.ScreenNavigator;
import com.bradatra.android.mamo.common.navigation.ConfigExtensionsKt;
import com.bradatra.android.mamo.common.navigation.PartnerConfigInitKt;
import com.bradatra.android.mamo.ui.splash.ShadowPlayServicesPresent;
import com.bradatra.android.mamo.ui.splash.SplashActivity;
import com.bradatra.android.mamo.ui.welcome.WelcomeActivity;
import com.bradatra.android.mamo.utils.ApiEnvironment;
import com.bradatra.android.mamo.ui.splash.StartDriver;
import com.bradatra.android.player2.events.AnalyticsPlaybackListener;
import com.bradatra.android.session.SessionManager;
import com.bradatra.android.tracking.telemetry.TelemetryTracker;
import com.bradatra.stubs.backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/** The trackers that the partner config's analytics.providers registers get the app's events. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class AnalyticsTest {
    // Set before the app starts: MamoApplication points the SDK at it.
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        // StartDriver starts the one backend shared by both tests and stops it in stopBackend.
        backend = StartDriver.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartDriver.stopBackend(backend);
    }

    @Before
    public void onWifiWithThisBackend() {
        // Another test's config may still be cached (static) and name its backend: forget it and point the SDK here.
        PartnerThemeProvider.INSTANCE.setPartnerState(null, null);
        ApiEnvironment.INSTANCE.configure(RuntimeEnvironment.getApplication());
        // A connected Wi-Fi network, made the active one so that assertCommonFields can expect
        // wifi as the network type.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // newInstance takes no type name, so the field is set directly.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    /**
     * Each round first runs the main looper's pending tasks, so that results the app posts there
     * are delivered, then reads the value, then sleeps 20 ms. After 15 seconds fail throws, so a
     * value that stays null fails the test.
     */
    private static <T> T await(Supplier<T> value) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
                // An interrupt becomes an AssertionError, so callers need not handle a checked
                // exception.
                throw new AssertionError(e);
            }
        }
    }

    /** The first telemetry report that the backend received matching [match]. */
    private static JsonObject report(BackendServer server, Predicate<JsonObject> match) {
        // Every poll reads all bodies received so far. Each body is a JSON array of reports, and
        // the first matching report in arrival order is returned.
        return await(() -> {
            for (String body : server.telemetryReports()) {
                for (JsonElement report : new JsonParser().parse(body).getAsJsonArray()) {
                    if (match.test(report.getAsJsonObject())) {
                        return report.getAsJsonObject();
                    }
                }
            }
            return null;
        });
    }

    private static JsonObject report(BackendServer server, String action, String component) {
        // Matches exact action and component. A report without either field makes get return null,
        // and this lambda then throws NullPointerException.
        return report(server, r -> action.equals(r.get("action").getAsString()) && component.equals(r.get("component").getAsString()));
    }

    /** The backend's partner config with [providers] as its analytics providers. */
    private PartnerConfig configWith(String... providers) throws Exception {
        JsonObject config;
        // The JSON is read fresh on every call, so a change made for one call never carries over
        // to the next.
        try (InputStreamReader in = new InputStreamReader(
                AnalyticsTest.class.getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8)) {
            config = new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("config");
        }
        JsonArray list = new JsonArray();
        for (String provider : providers) {
            list.add(provider);
        }
        // Replaces analytics.providers with exactly the given names, in the given order.
        config.getAsJsonObject("features").getAsJsonObject("analytics").add("providers", list);
        // Every {base} placeholder is replaced with this class's backend URL by going through the
        // text form and parsing it again.
        config = new JsonParser().parse(config.toString().replace("{base}", backend.apiBaseUrl())).getAsJsonObject();
        // Read with the same Gson the app uses for its replies.
        return MamoGsonFactory.getDefaultGson().fromJson(config, PartnerConfig.class);
    }

    private static void assertCommonFields(JsonObject report, String source) {
        assertEquals(source, report.get("source").getAsString());
        // Sequence numbers start at 1.
        assertTrue(report.get("seqId").getAsInt() >= 1);
        double now = System.currentTimeMillis() / 1000.0;
        // The timestamp is in seconds with a fraction and must be within a minute of now.
        assertEquals(now, report.get("timestamp").getAsDouble(), 60.0);
        assertEquals("2.7.1", report.getAsJsonObject("extra").get("player_version").getAsString());
        JsonObject context = report.getAsJsonObject("context");
        assertEquals("wifi", context.get("network_type").getAsString());
        // The platform name is compared ignoring case.
        assertEquals("android", context.get("device_platform").getAsString().toLowerCase());
        assertFalse(context.get("device_id").getAsString().isEmpty());
    }

    @Test
    public void pageViewMenuClickPlaybackAndApiErrorReachTheTelemetryEndpoint() {
        // The start loads the backend's config (analytics.providers: telemetry) and registers its trackers.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until the splash screen starts its next activity, and uses that intent to start
        // Welcome.
        Intent welcome = await(() -> shadowOf(splash).getNextStartedActivity());
        // The Welcome screen reports its page view.
        Robolectric.buildActivity(WelcomeActivity.class, welcome).setup();
        // Reports a click on the EPG menu entry directly, without going through any UI.
        MenuTracker.INSTANCE.trackEpgSelected();
        AnalyticsPlaybackListener playback = new AnalyticsPlaybackListener("m-harbour", backend.apiBaseUrl() + "play/m-harbour.mpd");
        // 1500 comes back below as the duration and 2,000,000 as the video bitrate.
        playback.onBufferingInitial(1500, 2_000_000, 128_000, 0);
        // 12,345 comes back as the playback position 12.345, that is, divided by 1000.
        playback.onPlay(2_000_000, 128_000, 12_345);
        // No session: the backend refuses the entitlement.
        SessionManager.getRestServices().getEntitlementService().fetchEntitlement("m-harbour").enqueue();

        // Each report call waits up to 15 seconds for its match, so the order in which the backend
        // received the reports does not matter.
        JsonObject pageView = report(backend, "page_view", "WelcomePage");
        assertCommonFields(pageView, "USER_ACTION");

        JsonObject click = report(backend, "click", "Menu");
        assertCommonFields(click, "USER_ACTION");
        assertEquals("EPG", click.getAsJsonObject("context").get("element").getAsString());
        assertEquals("navigation", click.getAsJsonObject("context").get("click_type").getAsString());
        // One tracker numbers its reports in the order of the events.
        assertTrue(click.get("seqId").getAsInt() > pageView.get("seqId").getAsInt());

        // SessionManager's own telemetry tracker (registered at the first start in the process) sends playback
        // reports too, so these are matched by the asset.
        Predicate<JsonObject> harbour = r -> r.getAsJsonObject("context").has("asset_id")
                && "m-harbour".equals(r.getAsJsonObject("context").get("asset_id").getAsString());
        // Matched on both the asset and the action, because one asset gets reports for several
        // actions.
        JsonObject buffering = report(backend, harbour.and(r -> "playback_buffering".equals(r.get("action").getAsString())));
        assertEquals("/player/playback", buffering.get("component").getAsString());
        assertCommonFields(buffering, "APP_ACTION");
        JsonObject context = buffering.getAsJsonObject("context");
        assertEquals("initial", context.get("playback_buffering_type").getAsString());
        assertEquals(1500, context.get("duration").getAsInt());
        assertEquals(2_000_000, context.get("playback_video_bitrate").getAsInt());

        JsonObject play = report(backend, harbour.and(r -> "playback_play".equals(r.get("action").getAsString())));
        assertEquals("/player/playback", play.get("component").getAsString());
        assertCommonFields(play, "APP_ACTION");
        assertEquals("dash", play.getAsJsonObject("context").get("playback_protocol").getAsString());
        assertEquals(backend.apiBaseUrl() + "play/m-harbour.mpd", play.getAsJsonObject("context").get("playlist_url").getAsString());
        // An exact comparison with zero delta, so 12345 divided by 1000 must give exactly 12.345.
        assertEquals(12.345, play.getAsJsonObject("context").get("playback_position").getAsDouble(), 0.0);

        // Matched by this asset's entitlement URL, so other api_request reports from the app's
        // start are not picked up.
        JsonObject apiError = report(backend, r -> "api_request".equals(r.get("action").getAsString())
                && r.getAsJsonObject("context").get("url").getAsString().contains("entitlement/v2/asset/m-harbour"));
        assertCommonFields(apiError, "APP_ERROR");
        assertEquals("/", apiError.get("component").getAsString());
        // The refused entitlement appears as a failed request.
        assertFalse(apiError.getAsJsonObject("context").get("is_success").getAsBoolean());
    }

    @Test
    public void theConfiguredProvidersChooseFirebaseOrTelemetry() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        List<String> kinds = new ArrayList<>();
        // Three names are given, and radar is expected to produce no tracker.
        for (Object tracker : ConfigExtensionsKt.trackerList(new Analytics(Arrays.asList("firebase", "radar", "telemetry")), app)) {
            kinds.add(tracker.getClass().getSimpleName());
        }
        // In the configured order; an unknown provider is left out.
        assertEquals(Arrays.asList(AnalyticsTracker.class.getSimpleName(), TelemetryTracker.class.getSimpleName()), kinds);

        // With firebase only, the app's events reach the Firebase stand-in.
        PartnerConfigInitKt.initialize(configWith("firebase"), app);
        // A plain Activity is enough for ScreenNavigator to report screen views.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        new ScreenNavigator(screen).openEpg();
        MenuTracker.INSTANCE.trackSettingsSelected();
        new AnalyticsPlaybackListener("m-nightfall", backend.apiBaseUrl() + "play/m-nightfall.mpd").onPlay(2_000_000, 128_000, 0);
        List<String> firebase = new ArrayList<>();
        // Each Firebase screen view or event appears as one log message.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            firebase.add(item.msg);
        }
        // Each assert prints every collected message when it fails.
        assertTrue(firebase.toString(), firebase.stream().anyMatch(m -> m.startsWith("screen EPG ")));
        assertTrue(firebase.toString(), firebase.stream().anyMatch(m -> m.startsWith("event click_Settings ") && m.contains("component=Menu")));
        assertTrue(firebase.toString(), firebase.stream().anyMatch(m -> m.startsWith("event playback_play ") && m.contains("asset_id=m-nightfall")));

        // Telemetry added next, on a backend of its own (trackers of other tests stay registered and send to theirs):
        // its first page view arrives there, and the earlier Firebase-only one never went there.
        BackendServer own = BackendServer.start(0);
        try {
            // The base URL property is switched before configure and initialize so that the new
            // telemetry tracker sends to own. The finally block sets it back to the class's
            // backend for the tests that follow.
            System.setProperty(ApiEnvironment.BASE_URL_PROPERTY, own.apiBaseUrl());
            ApiEnvironment.INSTANCE.configure(app);
            PartnerConfigInitKt.initialize(configWith("telemetry"), app);
            new ScreenNavigator(screen).openSearch();
            // Waits for the Search page view on own; its arrival shows that the telemetry tracker
            // sends there.
            report(own, "page_view", "Search");
            // No body received by own may contain the EPG screen view, which was sent while only
            // Firebase was configured.
            for (String body : own.telemetryReports()) {
                assertFalse(body, body.contains("\"component\":\"EPG\""));
            }
        } finally {
            System.setProperty(ApiEnvironment.BASE_URL_PROPERTY, backend.apiBaseUrl());
            own.stop();
        }
    }
}
