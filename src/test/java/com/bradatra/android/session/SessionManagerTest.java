/*
 * Checks what SessionManager.authenticate sets up, using a local backend shared by the class: a
 * server time sync, the SDK headers on requests, a bearer header once a token is set, and failure
 * reporting. Failures must reach both the callback given to authenticate and telemetry. Each setUp
 * switches the default locale to Swedish and authenticates again with a callback that collects
 * failures into a list, and tearDown restores the locale. Asynchronous effects are awaited by
 * sleeping and draining the main looper until a condition holds.
 */
package com.bradatra.android.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.api.base.request.ApiRequestException;
import com.bradatra.api.utils.TimeHelper;
import com.bradatra.stubs.backend.BackendServer;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionManagerTest {

    /**
     * Passed to every authenticate and expected back unchanged in the bradatra-accesstoken header.
     */
    private static final String ACCESS_TOKEN = "00000000-0000-0000-0000-000000000000";

    // One backend for the class: the telemetry tracker is registered once per process and keeps
    // the services of the first authenticate.
    private static BackendServer server;

    /**
     * A copy-on-write list, so entries the failure callback adds while a test polls the list do
     * not disturb the reads.
     */
    private final List<ApiRequestException> failures = new CopyOnWriteArrayList<>();
    /**
     * Saved so tearDown can put back the process-wide default, which setUp changes for the
     * accept-language check.
     */
    private Locale defaultLocale;

    @Before
    public void setUp() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        defaultLocale = Locale.getDefault();
        // This sv-SE locale is what the accept-language header is later expected to start with.
        Locale.setDefault(new Locale("sv", "SE"));
        SessionManager.authenticate(RuntimeEnvironment.getApplication(), server.apiBaseUrl(), server.graphqlUrl(),
                ACCESS_TOKEN, false, failures::add);
    }

    @After
    public void tearDown() {
        Locale.setDefault(defaultLocale);
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * Up to 250 passes of 20 ms each, about 5 seconds, running queued main-looper work between
     * passes; the final assertTrue fails the test on timeout.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void authenticateSyncsServerTimeAndSendsSdkHeaders() throws Exception {
        // A clock an hour off is put right by the sync that authenticate starts.
        TimeHelper.calculateTimeDifference(System.currentTimeMillis() + 3_600_000L);
        // The check passes once the corrected time is within 2 seconds of the device clock, which
        // the one-hour offset alone cannot meet.
        SessionManager.authenticate(RuntimeEnvironment.getApplication(), server.apiBaseUrl(), server.graphqlUrl(),
                ACCESS_TOKEN, false, failures::add);
        await(() -> Math.abs(TimeHelper.getActualTimeMillis() - System.currentTimeMillis()) < 2_000L);

        // Headers of the latest request to the time endpoint, looked up by lowercase names.
        Map<String, String> headers = server.lastHeaders("time/v1");
        assertEquals(BradatraSdk.getUserAgent(), headers.get("user-agent"));
        assertTrue(headers.get("user-agent").contains(";Bradatra-SDK/2.7.3;os=Android/"));
        assertTrue(headers.get("accept-language").startsWith("sv-SE"));
        assertEquals(ACCESS_TOKEN, headers.get("bradatra-accesstoken"));
        // No token has been set yet, so requests carry the access-token header but no
        // authorization header.
        assertFalse(headers.containsKey("authorization"));

        SessionManager.setToken("session-token-1");
        // A sync of an authenticate above can still be under way and reach the backend after this call: the call is
        // made until it is the last one the backend saw.
        await(() -> {
            try {
                // execute throws a checked exception, and the supplier cannot throw one, so it is
                // rethrown as an AssertionError.
                SessionManager.getRestServices().getTimeService().getServerTime().execute();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return "Bearer session-token-1".equals(server.lastHeaders("time/v1").get("authorization"));
        });
        // Every call so far succeeded, so the failure callback must never have fired.
        assertTrue(failures.isEmpty());
    }

    @Test
    public void failingCallReachesFailureCallbackAndTelemetry() throws Exception {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // The telemetry report below must say wifi, so the fake network needs this type name.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);

        // No session: the backend refuses the entitlement.
        SessionManager.getRestServices().getEntitlementService().fetchEntitlement("movie-1").enqueue();
        await(() -> !failures.isEmpty());
        // The first collected failure must carry UNAUTHORIZED, since no session token was set.
        assertEquals(ApiRequestException.UNAUTHORIZED, failures.get(0).getErrorCode());

        // The registered telemetry tracker reports the failure to the backend.
        await(() -> server.telemetryReports().stream()
                .anyMatch(r -> r.contains("\"action\":\"api_request\"") && r.contains("entitlement/v2/asset/movie-1")
                        && r.contains("\"network_type\":\"wifi\"")));
    }
}
