/*
 * Drives the parental PIN flow end to end against a local backend that is shared by the class.
 * setUp fakes a connected Wi-Fi network, points the session at the server and signs in as the
 * PIN-protected user, keeping the token so later calls are authorised. The test calls the playback
 * service's combined authentication three times: with no PIN, with a wrong PIN and with the right
 * PIN, reading the two refusals through refusal. It then triggers a reset and plays with the PIN
 * taken from the server's sent mail.
 */
package com.bradatra.android.player2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.android.mamo.common.config.EntitlementErrorMapper;
import com.bradatra.android.mamo.common.config.PlaybackServiceImpl;
import com.bradatra.android.session.SessionManager;
import com.bradatra.api.service.entitlement.model.EntitlementPinBody;
import com.bradatra.api.service.preflight.model.PreFlightResponse;
import com.bradatra.api.service.signin.model.BradatraSession;
import com.bradatra.api.service.signin.model.LogInCredentials;
import com.bradatra.stubs.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * The parental PIN on stubs/backend, through the playback service the player presenters use: a locked
 * title asks for the PIN, a wrong PIN is refused, the right one gets a preflight to play; and the
 * PIN reset reaches the server. The player maps the first two answers to its PIN dialog (without
 * and with the wrong-PIN note).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ParentalPinFlowTest {

    /**
     * Asset id of the title that the backend locks behind the PIN for the signed-in user; every
     * authentication call in the test targets it.
     */
    private static final String LOCKED = "vod-m-mountain";
    private static BackendServer server;

    /**
     * Kept from setUp because the reset call needs the user id of this same session.
     */
    private BradatraSession session;

    @Before
    public void setUp() {
        // Port 0 lets the server pick a free port, and the null check starts it only once, since
        // the field is static.
        if (server == null) {
            server = BackendServer.start(0);
        }
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // newInstance takes no type name, so it is written into the field directly.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        SessionManager.authenticate(RuntimeEnvironment.getApplication(), server.apiBaseUrl(), server.graphqlUrl(),
                "00000000-0000-0000-0000-000000000000", false);
        LogInCredentials credentials = new LogInCredentials();
        credentials.setIdentity("ben@bradatra.test");
        credentials.setAccessKey("ben-pass-2");
        // Blocking login as ben; its token goes to SessionManager so the entitlement calls below
        // carry it.
        session = BradatraSdk.getRestServices().getRxSignInService().login("partner", credentials).toBlocking().first();
        SessionManager.setToken(session.getToken());
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * materialize turns the terminal error into a notification instead of a thrown exception, so
     * first() yields that notification. If the call emitted a preflight instead, getThrowable is
     * null and assertNotNull fails the test.
     */
    private static EntitlementErrorMapper.EntitlementError refusal(PlaybackServiceImpl playback, EntitlementPinBody pin) {
        Throwable error = playback.createCombinedAuthenticationObservable(LOCKED, pin)
                .materialize().toBlocking().first().getThrowable();
        assertNotNull(error);
        return EntitlementErrorMapper.INSTANCE.fromThrowable(error);
    }

    @Test
    public void lockedTitleAsksForThePinRefusesAWrongOneAndPlaysWithTheRightOneUntilItIsReset() {
        PlaybackServiceImpl playback = new PlaybackServiceImpl(RuntimeEnvironment.getApplication());

        // A null PIN body must map to PincodeNotSubmitted, and "0000" must map to
        // PincodeIncorrect.
        assertTrue(refusal(playback, null) instanceof EntitlementErrorMapper.EntitlementError.PincodeNotSubmitted);
        assertTrue(refusal(playback, new EntitlementPinBody("0000")) instanceof EntitlementErrorMapper.EntitlementError.PincodeIncorrect);

        // "1234" is the account's PIN, so the chain emits a preflight and blocking first() returns
        // it instead of throwing.
        PreFlightResponse preflight = playback.createCombinedAuthenticationObservable(LOCKED, new EntitlementPinBody("1234"))
                .toBlocking().first();
        // The playlist must end in this asset's own manifest path, for example
        // ".../vod-m-mountain/manifest.mpd".
        assertTrue(preflight.getPlaylist().endsWith("/" + LOCKED + "/manifest.mpd"));
        assertNotNull(preflight.getHeartbeat());

        // Reset: the server mails a new PIN, which opens the title from then on.
        BradatraSdk.getRestServices().getParentalControlService().resetPinCode(session.getUserId())
                .toBlocking().subscribe();
        // Takes the first recorded mail tagged pin-reset for this address; if there is none, the
        // test fails with AssertionError.
        String mail = server.sentEmails().stream().filter(m -> m.startsWith("pin-reset:ben@bradatra.test:"))
                .findFirst().orElseThrow(AssertionError::new);
        String newPin = mail.substring(mail.lastIndexOf(':') + 1);
        // first() throws if the new PIN is refused, so reaching this assertion shows that the
        // reset PIN opens the title.
        assertNotNull(playback.createCombinedAuthenticationObservable(LOCKED, new EntitlementPinBody(newPin))
                .toBlocking().first().getPlaylist());
    }
}
