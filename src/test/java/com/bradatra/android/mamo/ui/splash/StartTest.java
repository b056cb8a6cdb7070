/*
 * Drives the app's start from SplashActivity in Robolectric against one BackendServer that
 * StartDriver starts before the class and stops after it. Each test sets Wi-Fi, may store a
 * signed-in session for anna, builds the splash, and takes the next started activity from
 * StartDriver.nextScreen. It then opens that screen and checks what it shows: Welcome's two
 * buttons without a session, and with a session the main screen's tabs, its promo banner and its
 * upgrade prompt, or the title screen for a deep link. Waits go through StartDriver.await with
 * suppliers that return null until the view or dialog is ready.
 */
package com.bradatra.android.mamo.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ui.authentication.login.LoginActivity;
import com.bradatra.android.mamo.ui.authentication.register.RegisterActivity;
import com.bradatra.android.mamo.ui.iap2.UpgradePromptOverlay;
import com.bradatra.android.mamo.ui.root.BottomNavigationActivity;
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity;
import com.bradatra.android.mamo.ui.welcome.WelcomeActivity;
import com.bradatra.stubs.backend.BackendServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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

/** The start from the launcher against stubs/backend: Welcome, the main screen and its prompts, a deep link. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class StartTest {
    /**
     * Shared by all tests in the class. Sessions are stored for its base URL, so they match the
     * address the app calls.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = StartDriver.startBackend();
    }

    @Before
    public void onWifi() {
        StartDriver.onWifi(RuntimeEnvironment.getApplication());
    }

    @AfterClass
    public static void stopBackend() {
        StartDriver.stopBackend(backend);
    }

    @Test
    public void withoutSessionWelcomeOffersSignUpAndSignIn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // No session has been stored in this test, so the splash goes to Welcome.
        Intent next = StartDriver.nextScreen(splash);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());

        // The template enables registration and has login methods: both buttons show and open their screens.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, next).setup().get();
        View register = welcome.findViewById(R.id.registerBtn);
        View login = welcome.findViewById(R.id.loginBtn);
        assertEquals(View.VISIBLE, register.getVisibility());
        assertEquals(View.VISIBLE, login.getVisibility());
        register.performClick();
        // getNextStartedActivity hands back each started intent once, so the login check below
        // sees only the intent from the login click.
        Intent signUp = shadowOf(welcome).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), signUp.getComponent().getClassName());
        assertEquals("start.sign.up", signUp.getAction());
        login.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withSessionTheMainScreenOpensWithItsPrompts() {
        // Stored before the splash is built, because setup() runs the splash's start at once.
        StartDriver.storeSession(RuntimeEnvironment.getApplication(), backend.apiBaseUrl(), "anna@bradatra.test", "anna-pass-1");
        // The upgrade prompt stays closed for the whole process once closed; an earlier test class may have closed it.
        UpgradePromptOverlay.companion.setShown(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = StartDriver.nextScreen(splash);
        // Six tabs in features.navigation.menu: more than two gives bottom navigation, with the menu's tabs.
        assertEquals(BottomNavigationActivity.class.getName(), next.getComponent().getClassName());
        // StartDriver.open builds the activity from the splash's intent, so the main screen gets
        // the same extras the app would give it.
        BottomNavigationActivity main = StartDriver.open(BottomNavigationActivity.class, next);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        List<String> titles = new ArrayList<>();
        // Titles are read from each tab's custom view, through its tabTitleTv text view.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tabTitleTv)).getText().toString());
        }
        // Compared as an ordered list, so a change to the menu's tab order also fails here.
        assertEquals(Arrays.asList("Home", "TV guide", "Search", "Settings", "Plans", "My films"), titles);
        // The first tab shows the start page's rows.
        RecyclerView rows = main.findViewById(R.id.startPageRecyclerView);
        // The supplier returns the list only once it has child rows, so the test goes on only
        // after the first page has loaded.
        StartDriver.await(() -> rows.getChildCount() > 0 ? rows : null);

        // Anna's promo tag: the banner's title above its description, "Not now" a button that closes it.
        Dialog banner = StartDriver.await(() -> ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog.isShowing() && dialog.findViewById(R.id.promoBannerTitleTv) != null).findFirst().orElse(null));
        TextView title = banner.findViewById(R.id.promoBannerTitleTv);
        TextView description = banner.findViewById(R.id.promoBannerTextTv);
        assertEquals("Spring offer", title.getText().toString());
        assertEquals("Three months of Premium at half price", description.getText().toString());
        // A layout check: the title's bottom edge must not reach below the description's top edge.
        assertTrue(title.getBottom() <= description.getTop());
        Button notNow = banner.findViewById(R.id.promoBannerCancelButton);
        assertEquals("Not now", notNow.getText().toString());
        notNow.performClick();
        // The Not now click dismisses the banner, so it no longer shows.
        assertFalse(banner.isShowing());
        // No subscription: the upgrade prompt, its label above its button.
        ViewGroup root = main.findViewById(R.id.rootLayout);
        // The prompt is looked for as the root layout's last child, visible and with a height. The
        // wait ends only after the prompt has been added and measured.
        View prompt = StartDriver.await(() -> {
            View last = root.getChildAt(root.getChildCount() - 1);
            return last instanceof UpgradePromptOverlay && last.getVisibility() == View.VISIBLE && last.getHeight() > 0 ? last : null;
        });
        TextView label = prompt.findViewById(R.id.overlayLabelTv);
        TextView action = prompt.findViewById(R.id.overlayActionButton);
        assertEquals("Get more channels with a subscription", label.getText().toString());
        assertEquals("Upgrade now", action.getText().toString());
        // The height check keeps the order check from passing for a label that was laid out empty.
        assertTrue(label.getHeight() > 0 && label.getBottom() <= action.getTop());
    }

    @Test
    public void aDeepLinkOpensTheTitle() {
        StartDriver.storeSession(RuntimeEnvironment.getApplication(), backend.apiBaseUrl(), "anna@bradatra.test", "anna-pass-1");
        // The path carries the title id and the playable id, and the next intent must carry both
        // as extras.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mamo://app/watch/vod/m-harbour/p-harbour"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        Intent next = StartDriver.nextScreen(splash);
        // With a session and a link, the splash goes straight to the title screen, not to the main
        // screen.
        assertEquals(ViewableViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("m-harbour", next.getStringExtra("extra.viewable.id"));
        assertEquals("p-harbour", next.getStringExtra("extra.playable.id"));
        // The splash leaves the back stack.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
