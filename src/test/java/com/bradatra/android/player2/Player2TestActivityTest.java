/*
 * Starts the test screen under Robolectric against a local backend, types an asset id, taps play
 * and waits until the player view is ready, its playback state equals 3 and it is playing. It then
 * taps pause and play, checking the position each time after moving the main looper's clock on by
 * a second. setUp fakes Wi-Fi, points the session at the server and signs in; one server serves
 * the whole class and is stopped after it.
 */
package com.bradatra.android.player2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.bradatra.aliceoid.R;
import com.bradatra.android.session.SessionManager;
import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.api.service.signin.model.LogInCredentials;
import com.bradatra.stubs.backend.BackendServer;

import java.util.function.BooleanSupplier;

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
 * The player's test screen loads an asset id typed in its field (preflight through
 * PreFlightChecker on stubs/backend) and plays it; its buttons pause and play it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Player2TestActivityTest {

    /**
     * Static and started on the first setUp, so every test of the class uses the same server.
     */
    private static BackendServer server;

    @Before
    public void setUp() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        // Playback reports go to telemetry, which names the network type.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // newInstance takes no type name, so it is written into the field directly.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        SessionManager.authenticate(RuntimeEnvironment.getApplication(), server.apiBaseUrl(), server.graphqlUrl(),
                "00000000-0000-0000-0000-000000000000", false);
        LogInCredentials credentials = new LogInCredentials();
        credentials.setIdentity("anna@bradatra.test");
        credentials.setAccessKey("anna-pass-1");
        // The token is stored in SessionManager so that the preflight the screen makes is sent for
        // this user.
        SessionManager.setToken(BradatraSdk.getRestServices().getRxSignInService().login("partner", credentials)
                .toBlocking().first().getToken());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Polls up to 300 times, about 6 seconds in all, and the final assertTrue fails the test on
     * timeout. Each pass sleeps 20 ms of real time for work on other threads, then moves the main
     * looper's clock on by the same 20 ms.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Delayed work (the player's DRM polling) runs as the looper's clock moves on.
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void loadsTheTypedAssetThenPlaysAndPauses() throws Exception {
        Player2TestActivity activity = Robolectric.buildActivity(Player2TestActivity.class).setup().get();
        BradatraPlayerView player = activity.findViewById(R.id.playerView);

        ((EditText) activity.findViewById(R.id.assetIdEditText)).setText("vod-m-harbour");
        activity.findViewById(R.id.playCustomAssetButton).performClick();
        // Loading goes through a network preflight, so the test polls here instead of asserting
        // right after the click.
        await(() -> player.isReady() && player.getPlaybackState() == 3 && player.isPlaying());

        activity.findViewById(R.id.pauseButton).performClick();
        // The pause is checked straight after the click, with no waiting.
        assertFalse(player.isPlaying());
        long position = player.getCurrentPosition();
        // A second of looper time passes while the player is paused, and the position must still
        // equal the value read before.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(position, player.getCurrentPosition());

        activity.findViewById(R.id.playButton).performClick();
        assertTrue(player.isPlaying());
        // After play resumes, the same second of looper time must move the position past the
        // paused value.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(player.getCurrentPosition() > position);
    }
}
