/*
 * Checks the settings tab of a signed-in main screen. openSettings stores a session, starts
 * through the splash and selects tab 3, and the tests click rows and read the intents that
 * Robolectric records instead of starting other apps. webPage takes the next recorded intent,
 * checks that it targets WebActivity and returns its URL. The environment test installs the NoExit
 * security manager so the app's System.exit becomes an ExitCalled exception, and it restores the
 * previous manager whatever happens.
 */
package com.bradatra.android.mamo.ui.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.support.design.widget.TabLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.ui.WebActivity;
import com.bradatra.android.mamo.ui.root.BottomNavigationActivity;
import com.bradatra.android.mamo.ui.splash.ShadowPlayServicesPresent;
import com.bradatra.android.mamo.ui.splash.SplashActivity;
import com.bradatra.android.mamo.ui.splash.StartDriver;
import com.bradatra.stubs.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.security.Permission;

/**
 * The settings tab of the main screen against stubs/backend: help and about, the hidden
 * environment switch (the newsletter switch and the promo banner: AuthTest, after a sign-in).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServicesPresent.class)
public class SettingsTest {
    private static BackendServer backend;
    /**
     * Robolectric's application for the running test, used for its package manager and the app's
     * preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() {
        backend = StartDriver.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartDriver.stopBackend(backend);
    }

    @Test
    public void helpLinksAndAboutOpenTheirTargets() {
        BottomNavigationActivity main = openSettings();
        ViewGroup links = main.findViewById(R.id.settingsSectionHelpContainer);
        // Four rows, in order help page, terms page, mail and phone; the clicks below follow them
        // by index.
        assertEquals(4, links.getChildCount());

        links.getChildAt(0).performClick();
        // Each web row starts WebActivity with the backend's base URL plus a page path in its URL
        // extra.
        assertEquals(backend.apiBaseUrl() + "pages/help", webPage(main));
        links.getChildAt(1).performClick();
        assertEquals(backend.apiBaseUrl() + "pages/terms", webPage(main));

        // A mail app is there to take the message.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("org.mail", "org.mail.Compose"));
        IntentFilter mail = new IntentFilter(Intent.ACTION_SENDTO);
        mail.addCategory(Intent.CATEGORY_DEFAULT);
        mail.addDataScheme("mailto");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("org.mail", "org.mail.Compose"), mail);
        links.getChildAt(2).performClick();
        Intent email = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertArrayEquals(new String[]{"support@bradatra.test"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The message body carries the signed-in user's ID from the session.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("user ID: u-anna"));

        links.getChildAt(3).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone row opens the dialer without placing a call: ACTION_DIAL with a tel: URI.
        assertEquals("tel:+4600000000", dial.getDataString());

        // About: the version of the manifest.
        assertEquals("1.0", ((TextView) main.findViewById(R.id.settingsAppVersionTv)).getText().toString());
    }

    @Test
    public void theHiddenEnvironmentSwitchSignsOutAndRestartsOnTheOtherBackend() {
        BottomNavigationActivity main = openSettings();
        // The switch sits in About's environment layout, which stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.settingsEnvironmentLayout).getVisibility());
        Switch environment = main.findViewById(R.id.environmentSwitch);
        assertFalse(environment.isChecked());

        SecurityManager before = System.getSecurityManager();
        // From here until the finally block, System.exit throws ExitCalled instead of ending the
        // test JVM.
        System.setSecurityManager(new NoExit());
        try {
            // Toggling runs the app's change handler through to System.exit, so reaching the next
            // line means no exit happened.
            environment.setChecked(true);
            fail("the app should end its process to restart");
        } catch (ExitCalled expected) {
            assertEquals(0, expected.status);
        } finally {
            // Restoring the previous manager keeps the exit trap from outliving this test.
            System.setSecurityManager(before);
        }
        // After the switch the app uses the integration environment and has cleared both the
        // session and the saved partner config.
        assertTrue(AppPreferences.instance.getUseIntegration(app));
        assertFalse(AppPreferences.instance.hasSession(app));
        assertNull(AppPreferences.instance.getPartnerConfig(app));
        // The restart intent was started before the exit, so it is still recorded on the main
        // screen.
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Only the two flags are masked out and compared, so other flags on the intent do not
        // affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** The app's start with Anna's stored session: the main screen (the backend's menu), then its settings tab. */
    private BottomNavigationActivity openSettings() {
        // startSignedIn stores the session, starts the splash from the launcher and opens the main
        // screen the splash chooses.
        BottomNavigationActivity main = StartDriver.startSignedIn(app, backend.apiBaseUrl(), "anna@bradatra.test", "anna-pass-1");
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        // Waits until the settings fragment has built its help section.
        StartDriver.await(() -> main.findViewById(R.id.settingsSectionHelpContainer));
        return main;
    }

    private static String webPage(Activity from) {
        Intent web = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        return web.getStringExtra("intent.extra.url");
    }

    /** Turns the app's System.exit into an exception the test can see. */
    private static final class NoExit extends SecurityManager {
        /**
         * Every other permission check passes, so installing this manager changes nothing but
         * exits.
         */
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            throw new ExitCalled(status);
        }
    }

    /**
     * A SecurityException, the unchecked type checkExit may throw, so it travels out of
     * System.exit and setChecked to the test's catch; status keeps the exit code.
     */
    private static final class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }
}
