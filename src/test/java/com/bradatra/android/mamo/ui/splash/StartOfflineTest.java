/*
 * Runs the splash start in Robolectric while the backend is unreachable. Before the class, a
 * backend is started only to learn its base URL and port, then stopped, and that URL is set under
 * ApiEnvironment.BASE_URL_PROPERTY, so every test starts against an address with nothing
 * answering. Each test puts the device on Wi-Fi first. A test that needs the backend starts it
 * again on the same port, and a test that needs a saved template stores one through StartDriver
 * with its own edit applied. The property is cleared after the class.
 */
package com.bradatra.android.mamo.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.bradatra.android.mamo.R;
import com.bradatra.android.mamo.ui.root.SingleFragmentActivity;
import com.bradatra.android.mamo.ui.welcome.WelcomeActivity;
import com.bradatra.android.mamo.utils.ApiEnvironment;
import com.bradatra.stubs.backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;

/** The start when the template can't be fetched: the saved copy, the error screen and Retry, the forced update. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class StartOfflineTest {
    /**
     * Kept for the whole class: the saved templates are stored for this URL, and the property
     * points the app at it.
     */
    private static String apiBaseUrl;
    private static int port;

    @BeforeClass
    public static void pointAtAStoppedBackend() {
        // A backend's address, taken while it runs; it is down until a test starts it again there.
        BackendServer backend = BackendServer.start(0);
        apiBaseUrl = backend.apiBaseUrl();
        // The port is read back from the URL so that a test can bring a backend up at exactly the
        // address the app already uses.
        port = URI.create(apiBaseUrl).getPort();
        // Stopped before any test runs, so the first template fetch in every test fails.
        backend.stop();
        System.setProperty(ApiEnvironment.BASE_URL_PROPERTY, apiBaseUrl);
    }

    @Before
    public void onWifi() {
        StartDriver.onWifi(RuntimeEnvironment.getApplication());
    }

    @AfterClass
    public static void clearSetting() {
        System.clearProperty(ApiEnvironment.BASE_URL_PROPERTY);
    }

    @Test
    public void withNoSavedConfigTheErrorScreenRetries() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View requestView = StartDriver.await(() -> splash.findViewById(R.id.requestView));
        // No copy is saved and the fetch failed, so the splash has started no next screen and
        // shows its error view instead.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The backend comes back on the old port before Retry is tapped, so the retried fetch
        // succeeds. The finally block stops it again, so later tests still see it down even if an
        // assertion fails.
        BackendServer backend = BackendServer.start(port);
        try {
            requestView.findViewById(R.id.retryLayout).performClick();
            Intent next = StartDriver.nextScreen(splash);
            assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            backend.stop();
        }
    }

    @Test
    public void theSavedConfigIsUsedAndTwoTabsGiveTheSingleScreen() throws Exception {
        // The edit runs on the template before it is stored. The menu is cut to its first two
        // tabs, and the assertion below expects the single-screen activity for that.
        StartDriver.storeConfig(RuntimeEnvironment.getApplication(), apiBaseUrl, config -> {
            JsonArray menu = config.getAsJsonObject("features").getAsJsonObject("navigation").getAsJsonArray("menu");
            // Removing from the end keeps the first two entries. A menu with two entries or fewer
            // is left as it is.
            while (menu.size() > 2) {
                menu.remove(menu.size() - 1);
            }
            // An open service lets the app in without a session.
            config.getAsJsonObject("features").add("openService", new JsonObject());
        });
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = StartDriver.nextScreen(splash);
        assertEquals(SingleFragmentActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aForcedUpdateBlocksTheStart() throws Exception {
        // Only compared with the data of the VIEW intent, so nothing needs to answer at this URL.
        String storeUrl = apiBaseUrl + "pages/app";
        StartDriver.storeConfig(RuntimeEnvironment.getApplication(), apiBaseUrl, config -> {
            JsonObject forceUpdate = new JsonObject();
            forceUpdate.addProperty("android", storeUrl);
            config.add("forceUpdate", forceUpdate);
        });
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The supplier gives null until a dialog exists, so the test waits for the forced-update
        // dialog to be shown.
        android.app.Dialog dialog = StartDriver.await(ShadowDialog::getLatestDialog);
        assertNotNull(dialog);
        // Cast to the support-library AlertDialog, whose getButton reaches the positive button.
        android.support.v7.app.AlertDialog alert = (android.support.v7.app.AlertDialog) dialog;
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent update = StartDriver.nextScreen(splash);
        // The positive button opens the store URL with a plain VIEW intent, not with an app
        // screen.
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals(storeUrl, update.getDataString());
        // Nothing else opens: the app ends once the dialog goes.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
