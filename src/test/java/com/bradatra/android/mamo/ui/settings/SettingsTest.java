package com.bradatra.android.mamo.ui.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.android.mamo.api.QueryService;
import com.bradatra.android.mamo.api.internal.MamoGsonFactory;
import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.common.config.ConfigHelper;
import com.bradatra.android.mamo.common.navigation.PartnerConfigInitKt;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.ui.WebActivity;
import com.bradatra.android.mamo.ui.root.BottomNavigationActivity;
import com.bradatra.android.mamo.ui.root.SingleFragmentActivity;
import com.bradatra.android.mamo.ui.splash.SplashActivity;
import com.bradatra.android.mamo.utils.ApiEnvironment;
import com.bradatra.android.session.SessionManager;
import com.bradatra.api.clientapi.RetrofitClient;
import com.bradatra.api.service.signin.model.BradatraSession;
import com.bradatra.api.service.signin.model.LogInCredentials;
import com.bradatra.stubs.backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.Permission;
import java.time.Duration;
import java.util.function.Supplier;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Jobs 32-34 and 37 on the settings tab of the main screen (two tabs: the single screen) against stubs/backend:
 * the newsletter switch, the promo banner, help and about, the hidden environment switch.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private static BackendServer backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() {
        backend = BackendServer.start(0);
        System.setProperty(ApiEnvironment.BASE_URL_PROPERTY, backend.apiBaseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty(ApiEnvironment.BASE_URL_PROPERTY);
        backend.stop();
    }

    @After
    public void forgetConfig() {
        // The config in force is kept in a static; the next test reads its own.
        ConfigHelper.INSTANCE.applyConfig(null, null);
        RxJavaHooks.reset();
    }

    @Test
    public void theNewsletterSwitchReadsTheUserAndWritesTheChange() {
        BradatraSession anna = signIn("anna@bradatra.test", "anna-pass-1");
        SingleFragmentActivity main = openSettings();
        CheckBox newsletter = main.findViewById(R.id.settingsNewsletterCheckBox);
        // features.newsletter is set: the switch shows, and takes Anna's opt-in from the user.
        assertEquals(View.VISIBLE, newsletter.getVisibility());
        await(() -> newsletter.isChecked() ? newsletter : null);

        newsletter.performClick();
        assertFalse(newsletter.isChecked());
        await(() -> BradatraSdk.getRestServices().getUserService().getUser(anna.getUserId())
                .toBlocking().first().isEmailOptIn() ? null : Boolean.FALSE);
    }

    @Test
    public void onlyAUserWithAPromoTagSeesTheBanner() {
        // The user's answer reaches the main looper before the test looks.
        Func1<Scheduler, Scheduler> inline = scheduler -> Schedulers.immediate();
        RxJavaHooks.setOnIOScheduler(inline);
        // The backend's menu of four tabs: the main screen with bottom navigation, which shows the banner at its start.
        storeConfig();

        signIn("ben@bradatra.test", "ben-pass-2");
        openMainScreen();
        assertNull(promoBanner());

        signIn("anna@bradatra.test", "anna-pass-1");
        BottomNavigationActivity forAnna = openMainScreen();
        Dialog banner = promoBanner();
        assertNotNull(banner);
        assertEquals("Spring offer", ((TextView) banner.findViewById(R.id.promoBannerTitleTv)).getText().toString());
        // The action opens the offer of Anna's tag.
        banner.findViewById(R.id.promoBannerActionButton).performClick();
        assertFalse(banner.isShowing());
        Intent offer = shadowOf(forAnna).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals(backend.apiBaseUrl() + "pages/offer/promo-spring", offer.getStringExtra("intent.extra.url"));
    }

    @Test
    public void helpLinksAndAboutOpenTheirTargets() {
        signIn("anna@bradatra.test", "anna-pass-1");
        SingleFragmentActivity main = openSettings();
        ViewGroup links = main.findViewById(R.id.settingsSectionHelpContainer);
        assertEquals(4, links.getChildCount());

        links.getChildAt(0).performClick();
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
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("user ID: u-anna"));

        links.getChildAt(3).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+4600000000", dial.getDataString());

        // About: the version of the manifest.
        assertEquals("1.0", ((TextView) main.findViewById(R.id.settingsAppVersionTv)).getText().toString());
    }

    @Test
    public void theHiddenEnvironmentSwitchSignsOutAndRestartsOnTheOtherBackend() {
        signIn("anna@bradatra.test", "anna-pass-1");
        SingleFragmentActivity main = openSettings();
        // The switch sits in About's environment layout, which stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.settingsEnvironmentLayout).getVisibility());
        Switch environment = main.findViewById(R.id.environmentSwitch);
        assertFalse(environment.isChecked());

        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new NoExit());
        try {
            environment.setChecked(true);
            fail("the app should end its process to restart");
        } catch (ExitCalled expected) {
            assertEquals(0, expected.status);
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(AppPreferences.instance.getUseIntegration(app));
        assertFalse(AppPreferences.instance.hasSession(app));
        assertNull(AppPreferences.instance.getPartnerConfig(app));
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    /** Signs in as AuthenticationActivity does: the session is kept and its token used from then on. */
    private BradatraSession signIn(String identity, String accessKey) {
        RetrofitClient services = new RetrofitClient(backend.apiBaseUrl(), backend.graphqlUrl(), app, false, "", "test", null);
        LogInCredentials credentials = new LogInCredentials();
        credentials.setIdentity(identity);
        credentials.setAccessKey(accessKey);
        BradatraSession session = services.getRxSignInService().login("partner", credentials).toBlocking().first();
        AppPreferences.instance.saveSession(app, session);
        SessionManager.setToken(session.getToken());
        QueryService.getInstance().setRestServices(null);
        return session;
    }

    /** The main screen with the settings tab first (and search: two tabs give the single screen). */
    private SingleFragmentActivity openSettings() {
        storeConfig("settings", "search");
        SingleFragmentActivity main = Robolectric.buildActivity(SingleFragmentActivity.class).setup().get();
        await(() -> main.findViewById(R.id.settingsSectionHelpContainer));
        return main;
    }

    /**
     * The main screen with bottom navigation, its frames coming only as the test's clock moves (the EPG tab's
     * date picker overlay pulses for as long as it shows).
     */
    private static BottomNavigationActivity openMainScreen() {
        ShadowChoreographer.setPaused(true);
        BottomNavigationActivity main = Robolectric.buildActivity(BottomNavigationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        return main;
    }

    /** The showing promo banner, if any (the device's Play services notice is another dialog). */
    private static Dialog promoBanner() {
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.promoBannerTitleTv) != null) {
                found = dialog;
            }
        }
        return found;
    }

    /** Puts in force, as the splash does, the backend's config with a menu of [types] (none: the backend's menu). */
    private void storeConfig(String... types) {
        JsonObject config;
        try (InputStreamReader in = new InputStreamReader(
                SettingsTest.class.getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8)) {
            String json = new JsonParser().parse(in).getAsJsonObject().get("config").toString();
            config = new JsonParser().parse(json.replace("{base}", backend.apiBaseUrl())).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        if (types.length > 0) {
            JsonArray menu = new JsonArray();
            for (String type : types) {
                JsonObject tab = new JsonObject();
                tab.addProperty("title", type);
                tab.addProperty("type", type);
                tab.addProperty("iconUrl", backend.apiBaseUrl() + "images/tab-" + type + ".png");
                menu.add(tab);
            }
            config.getAsJsonObject("features").getAsJsonObject("navigation").add("menu", menu);
        }
        PartnerConfig partnerConfig = MamoGsonFactory.getDefaultGson().fromJson(config, PartnerConfig.class);
        AppPreferences.instance.savePartnerConfig(app, partnerConfig);
        ConfigHelper.INSTANCE.applyConfig(partnerConfig, ConfigHelper.INSTANCE.getThemeColors(partnerConfig));
        PartnerConfigInitKt.initialize(partnerConfig, app);
    }

    private static String webPage(Activity from) {
        Intent web = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        return web.getStringExtra("intent.extra.url");
    }

    /** Runs the main looper (the app's Rx results land there) until [value] gives non-null. */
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
                throw new AssertionError(e);
            }
        }
    }

    /** Turns the app's System.exit into an exception the test can see. */
    private static final class NoExit extends SecurityManager {
        @Override
        public void checkPermission(Permission permission) {
        }

        @Override
        public void checkExit(int status) {
            throw new ExitCalled(status);
        }
    }

    private static final class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }
}
