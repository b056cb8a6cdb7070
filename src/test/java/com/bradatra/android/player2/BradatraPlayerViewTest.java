package com.bradatra.android.player2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bradatra.android.common.heartbeat.HeartbeatException;
import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.android.session.SessionManager;
import com.bradatra.api.clientapi.RestServices;
import com.bradatra.api.service.preflight.model.PreFlightResponse;
import com.bradatra.api.service.signin.model.LogInCredentials;
import com.bradatra.stubs.backend.BackendServer;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The player view on stubs/backend: entitlement and preflight for a title, then the view plays
 * the preflight's playlist and runs the heartbeat; a 552 heartbeat ends playback with the
 * server's message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BradatraPlayerViewTest {

    private static final String VOD = "vod-m-harbour";
    private static BackendServer server;

    private BradatraPlayerView view;

    @Before
    public void setUp() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        // Playback reports go to telemetry, which names the network type.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        SessionManager.authenticate(RuntimeEnvironment.getApplication(), server.apiBaseUrl(), server.graphqlUrl(),
                "00000000-0000-0000-0000-000000000000", false);
        LogInCredentials credentials = new LogInCredentials();
        credentials.setIdentity("anna@bradatra.test");
        credentials.setAccessKey("anna-pass-1");
        SessionManager.setToken(rest().getRxSignInService().login("partner", credentials).toBlocking().first().getToken());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new BradatraPlayerView(activity, null);
        activity.setContentView(view);
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    private static RestServices rest() {
        return BradatraSdk.getRestServices();
    }

    /** Entitlement, then preflight with its token, as PreFlightChecker asks them. */
    private static PreFlightResponse preflight(String assetId) {
        String token = rest().getEntitlementService().fetchEntitlementRx(assetId).toBlocking().first().getToken();
        return rest().getPreFlightService()
                .performPreFlightCheckRx(token, "device-1", "mobile", "Robolectric", "android", assetId)
                .toBlocking().first();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Delayed work (the player's DRM polling) runs as the looper's clock moves on.
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void vodPlaysFromThePreflightPlaylistAndSendsHeartbeats() throws Exception {
        PreFlightResponse preflight = preflight(VOD);
        AtomicInteger lastState = new AtomicInteger(-1);
        view.addStateListener(state -> {
            lastState.set(state);
            return Unit.INSTANCE;
        });

        view.setUp(VOD, preflight);
        view.prepare();

        await(() -> lastState.get() == 3);
        assertTrue(view.isReady());
        assertTrue(view.isPlaying());
        // The stand-in's title runs its catalogue duration; the position moves on while playing.
        assertTrue(view.getDuration() > 0);
        long start = view.getCurrentPosition();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(view.getCurrentPosition() > start);
        // READY starts the heartbeat at once, for the preflight's play session.
        await(() -> server.heartbeats().contains(preflight.getSession()));
        // The video qualities, the audio and the (TTML) subtitles come from the manifest.
        assertEquals(2, view.getTracks(2).size());
        assertEquals(1, view.getTracks(1).size());
        assertEquals("sv", view.getTracks(3).get(0).getLanguage());

        view.pause();
        await(() -> lastState.get() == 3 && !view.isPlaying());
    }

    @Test
    public void heartbeat552StopsPlaybackWithTheServersMessage() throws Exception {
        PreFlightResponse preflight = preflight(VOD);
        AtomicInteger lastState = new AtomicInteger(-1);
        view.addStateListener(state -> {
            lastState.set(state);
            return Unit.INSTANCE;
        });
        AtomicReference<Throwable> fatal = new AtomicReference<>();
        AtomicInteger fatalCode = new AtomicInteger();
        view.setFatalErrorListener((code, error) -> {
            fatalCode.set(code);
            fatal.set(error);
            return Unit.INSTANCE;
        });
        view.setUp(VOD, preflight);
        view.prepare();
        await(() -> lastState.get() == 3);

        // The server ends the play session; the heartbeat sent when the player is ready again
        // after a seek is answered 552.
        server.endPlayback(preflight.getSession());
        view.seekTo(60_000L);

        await(() -> fatal.get() != null);
        assertEquals(6, fatalCode.get());
        assertTrue(fatal.get() instanceof HeartbeatException);
        assertEquals("Playback was stopped", fatal.get().getMessage());
        assertFalse(view.isReady());
    }
}
