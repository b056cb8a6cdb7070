package com.bradatra.android.mamo.ui.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.android.mamo.api.PioneerServiceSource;
import com.bradatra.android.mamo.api.QueryService;
import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.common.config.ConfigHelper;
import com.bradatra.android.mamo.common.config.DataManagerHolder;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.ui.player.orientation.ViewableType;
import com.bradatra.android.mamo.utils.ApiEnvironment;
import com.bradatra.android.player2.BradatraPlayerView;
import com.bradatra.android.session.SessionManager;
import com.bradatra.api.service.signin.model.BradatraSession;
import com.bradatra.api.service.signin.model.LogInCredentials;
import com.bradatra.stubs.backend.BackendServer;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 24's interval roll: a live channel whose ads are an interval roll breaks for it while the channel plays
 * (the app keeps interval rolls for live channels only),
 * and the ad's tracking pixels arrive with their VAST macros replaced (as PlayerJobsTest, from PlayerActivity's intent).
 */
@RunWith(RobolectricTestRunner.class)
public class AdsIntervalRollTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendServer.start(0);
        System.setProperty(ApiEnvironment.BASE_URL_PROPERTY, backend.apiBaseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty(ApiEnvironment.BASE_URL_PROPERTY);
    }

    @Test
    public void anIntervalRollBreaksTheContentAndItsPixelsArriveWithMacrosReplaced() throws Exception {
        signIn("anna@bradatra.test", "anna-pass-1");
        ActivityController<PlayerActivity> screen = Robolectric.buildActivity(PlayerActivity.class, PlayerActivity.Companion.createIntent(
                RuntimeEnvironment.getApplication(),
                new PlayerProperties(ViewableType.LIVE_CHANNEL, "ch-sport", "live-ch-sport", null))).setup();
        PlayerActivity activity = screen.get();
        BradatraPlayerView player = activity.findViewById(R.id.contentPlayer);

        // No pre-roll: the channel plays, and from 2 s (the roll's initial offset) the interval roll breaks it.
        await(() -> player.isReady() && player.isPlaying());
        ViewGroup holder = activity.findViewById(R.id.adsPlayerHolder);
        await(() -> holder.getVisibility() == View.VISIBLE && holder.getChildCount() == 2);
        assertTrue(player.getCurrentPosition() >= 2000 && !player.isPlaying());
        VideoView ad = (VideoView) holder.getChildAt(0);
        shadowOf(ad).getOnPreparedListener().onPrepared(new MediaPlayer());
        ReflectionHelpers.setField(shadowOf(ad), "currentState", ShadowVideoView.STOP);
        shadowOf(ad).getOnCompletionListener().onCompletion(new MediaPlayer());
        await(() -> player.isPlaying());

        // [CACHEBUSTING] becomes a number and [ASSETURI] the ad's media file, on the impression and event pixels.
        for (String event : new String[]{"impression", "start", "complete"}) {
            await(() -> pixel(event) != null);
            Uri pixel = Uri.parse("http://backend/" + pixel(event));
            assertTrue(pixel.getQueryParameter("cb").matches("\\d+"));
            assertEquals(backend.apiBaseUrl() + "playback/v1/media/ad-tea/ad.mp4", pixel.getQueryParameter("asset"));
        }
        // Leaving the player ends its interval-roll timer.
        screen.pause().stop().destroy();
    }

    /** The ad-tea pixel of [event] the backend got, as "<event>?<query>". */
    private static String pixel(String event) {
        for (String hit : backend.adEvents()) {
            if (hit.startsWith("ad-tea:" + event + "?")) {
                return hit.substring("ad-tea:".length());
            }
        }
        return null;
    }

    /** Signs in, and sets up the config and data manager as the start chain does. */
    private static void signIn(String identity, String accessKey) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        SessionManager.authenticate(app, backend.apiBaseUrl(), backend.graphqlUrl(), "00000000-0000-0000-0000-000000000000", false);
        LogInCredentials credentials = new LogInCredentials();
        credentials.setIdentity(identity);
        credentials.setAccessKey(accessKey);
        BradatraSession session = BradatraSdk.getRestServices().getRxSignInService().login("partner", credentials).toBlocking().first();
        SessionManager.setToken(session.getToken());
        AppPreferences.instance.saveSession(app, session);
        QueryService.getInstance().setRestServices(BradatraSdk.getRestServices());
        DataManagerHolder.INSTANCE.initialize(app);
        PartnerConfig config = new PioneerServiceSource().getPartnerConfig().toBlocking().first();
        ConfigHelper.INSTANCE.applyConfig(config, ConfigHelper.INSTANCE.getThemeColors(config));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }
}
