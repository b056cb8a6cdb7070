/*
 * Drives the purchase screens end to end against a stub backend started once for the class. A
 * title's rent offers lead to a web checkout that closes on its return link. The subscription tab
 * lists packages, shows an upgrade prompt and sends buying to a web page. The settings tab's IAP
 * row reflects whether the account has a subscription. Every test signs in the same stored account
 * against the one static backend, so a subscription set by one test stays in that backend's state.
 * Before each test, manifest checking is turned on so that starting an undeclared screen fails.
 */
package com.bradatra.android.mamo.ui.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.payments.views.PurchaseButton;
import com.bradatra.android.mamo.ui.WebActivity;
import com.bradatra.android.mamo.ui.iap2.ProductDetailsActivity;
import com.bradatra.android.mamo.ui.iap2.UpgradePromptOverlay;
import com.bradatra.android.mamo.ui.root.BottomNavigationActivity;
import com.bradatra.android.mamo.ui.splash.ShadowPlayServicesPresent;
import com.bradatra.android.mamo.ui.splash.StartDriver;
import com.bradatra.android.mamo.ui.purchases.TvodPurchaseOptionsActivity;
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity;
import com.bradatra.stubs.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


/**
 * Purchases against stubs/backend, which answers unpaid: renting a title through its options and the web
 * checkout, the subscription tab (packages, details, upgrade prompt, manage), and the IAP row of the settings tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowPlayServicesPresent.class)
public class IapTest {
    /**
     * Shared by every test in the class: it is created before the first test and stopped after the
     * last, so tests must not expect a fresh backend.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = StartDriver.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartDriver.stopBackend(backend);
    }

    /** A screen opens only when the manifest declares it, as on a device. */
    @Before
    public void declaredScreensOnly() {
        // Set per test because Robolectric builds a new application for each test, so the flag
        // would not carry over from an earlier one.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void rentingFromTheOptionsOpensTheCheckoutWhichClosesOnTheReturnUrl() throws Exception {
        // A shared link to a film with three offers: the details' first button stands for its two rents.
        StartDriver.storeSession(RuntimeEnvironment.getApplication(), backend.apiBaseUrl(), "anna@bradatra.test", "anna-pass-1");
        ViewableViewActivity details = StartDriver.sharedLink("m-island");
        // The lambda returns null until the button exists and is shown, so the await keeps asking;
        // the cast assumes the view with that id is a PurchaseButton.
        PurchaseButton rents = StartDriver.await(() -> {
            View button = details.findViewById(R.id.firstPurchaseBtn);
            return button != null && button.isShown() ? (PurchaseButton) button : null;
        });
        assertEquals(View.VISIBLE, rents.findViewById(R.id.purchaseArrowPriceIv).getVisibility());
        rents.performClick();
        // The click only records an intent; the options screen is built from the intent the
        // details screen started.
        TvodPurchaseOptionsActivity options = StartDriver.open(TvodPurchaseOptionsActivity.class, StartDriver.nextScreen(details));
        LinearLayout buttons = options.findViewById(R.id.purchaseOptionsButtonsContainer);
        // One row per rent offer: index 0 is SD and index 1 is HD, and the HD row is clicked below
        // so its offer id shows in the checkout URL.
        assertEquals(2, buttons.getChildCount());
        assertEquals("Rent SD 39 kr", ((TextView) buttons.getChildAt(0).findViewById(R.id.purchaseButtonTitleTv)).getText().toString());
        PurchaseButton rentButton = (PurchaseButton) buttons.getChildAt(1);
        assertEquals("Rent HD 59 kr", ((TextView) rentButton.findViewById(R.id.purchaseButtonTitleTv)).getText().toString());
        // Writes a rendered image of the screen under target/look as purchase-options; it asserts
        // nothing.
        StartDriver.saveScreen(options, new File("target/look"), "purchase-options");

        // The redirect of buyOffer goes to the web page, as on the details' purchase section.
        rentButton.performClick();
        // getNextStartedActivity is null until the click's redirect has been handled, so it is
        // polled; each call also takes the intent off Robolectric's queue.
        Intent web = StartDriver.await(() -> shadowOf(options).getNextStartedActivity());
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        String checkoutUrl = web.getStringExtra("intent.extra.url");
        // A prefix check with the URL as the failure message, so query parameters may follow the
        // offer path, e.g. apiBaseUrl + "checkout/o-island-rent-hd?…".
        assertTrue(checkoutUrl, checkoutUrl.startsWith(backend.apiBaseUrl() + "checkout/o-island-rent-hd"));

        // setup() runs the lifecycle through resume, so the WebView has loaded the URL extra
        // before the last-loaded check.
        WebActivity checkout = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        WebView webView = checkout.findViewById(R.id.webView);
        assertEquals(checkoutUrl, shadowOf(webView).getLastLoadedUrl());
        // The checkout page's link back to the app: following it closes the screen; another link does not.
        Matcher back = Pattern.compile("href=\"([^\"]+)\"").matcher(read(checkoutUrl));
        assertTrue(back.find());
        // A page under the same base URL that is not the return link must leave the screen open.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, backend.apiBaseUrl() + "pages/help");
        assertFalse(checkout.isFinishing());
        // HTML writes & in attributes as &amp;, so unescaping gives the URL the page would follow,
        // e.g. "?a=1&amp;b=2" becomes "?a=1&b=2".
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, back.group(1).replace("&amp;", "&"));
        assertTrue(checkout.isFinishing());
    }

    @Test
    public void theSubscriptionTabListsThePackagesPromptsAnUpgradeAndManagesOnTheWeb() {
        // Clears a static flag on the overlay's companion, so the prompt can appear even if an
        // earlier test in the same process set it.
        UpgradePromptOverlay.companion.setShown(false);
        // Tab index 4 is the subscription tab in the stub backend's menu.
        BottomNavigationActivity main = openMainScreen(4);
        RecyclerView list = main.findViewById(R.id.subscriptionRecyclerView);
        // Waits until every adapter item has a laid-out child, so getChildAt(0) and getChildAt(1)
        // below are the first two packages.
        StartDriver.await(() -> list.getAdapter() != null && list.getChildCount() == list.getAdapter().getItemCount() ? list : null);
        assertEquals(2, list.getAdapter().getItemCount());
        View basic = list.getChildAt(0);
        assertEquals("Basic", ((TextView) basic.findViewById(R.id.productTitleTv)).getText().toString());
        assertEquals("4 channels", ((TextView) list.getChildAt(1).findViewById(R.id.productChannelCountTv)).getText().toString());
        // Anna has no subscription: the upgrade prompt shows under the tab.
        ViewGroup root = main.findViewById(R.id.rootLayout);
        // The overlay is expected as the root layout's last child; the instanceof check fails the
        // test if another view was added after it.
        View prompt = root.getChildAt(root.getChildCount() - 1);
        assertTrue(prompt instanceof UpgradePromptOverlay);
        // The prompt's visibility may be set later, so the test waits for it before reading the
        // button text.
        StartDriver.await(() -> prompt.getVisibility() == View.VISIBLE ? prompt : null);
        assertEquals("Upgrade now", ((TextView) prompt.findViewById(R.id.overlayActionButton)).getText().toString());

        // More info: the package's details.
        basic.findViewById(R.id.productRowInfoBtn).performClick();
        // The info click records its intent at once, so no wait is needed; Robolectric does not
        // start the activity, so it is built here from that intent.
        Intent detailsIntent = shadowOf(main).getNextStartedActivity();
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, detailsIntent).setup().get();
        assertEquals("Basic", ((TextView) details.findViewById(R.id.productTitleTv)).getText().toString());
        LinearLayout usps = details.findViewById(R.id.productUspLayout);
        assertEquals(2, usps.getChildCount());
        assertEquals("7 days catch-up", ((TextView) usps.getChildAt(1)).getText().toString());

        // Buying is managed on the web page (no store billing).
        basic.findViewById(R.id.productRowBuyBtn).performClick();
        // The details intent was already taken off the queue above, so this returns the one from
        // the buy click.
        Intent manage = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), manage.getComponent().getClassName());
        assertEquals(main.getString(R.string.iap_manage_subscription_url), manage.getStringExtra("intent.extra.url"));
    }

    @Test
    public void settingsShowNoSubscriptionUntilOneIsSet() {
        // NO_SUBSCRIPTION: no pack rows and no manage row; the failure text stays hidden (it is for a failed request).
        ViewGroup row = showIapRow();
        assertEquals(View.GONE, row.findViewById(R.id.settingsIapErrorMessageTv).getVisibility());
        assertEquals(0, ((LinearLayout) row.findViewById(R.id.inAppPurchasePackagesLayout)).getChildCount());
        assertEquals(View.GONE, row.findViewById(R.id.settingsIapManagePackagesLayout).getVisibility());

        // Changes the class-wide backend; showIapRow then opens a new main screen, so the row
        // loads again from the backend.
        backend.setSubscription("u-anna", "pack-basic");
        row = showIapRow();
        LinearLayout packs = row.findViewById(R.id.inAppPurchasePackagesLayout);
        assertEquals(View.VISIBLE, packs.getVisibility());
        assertEquals(1, packs.getChildCount());
        assertEquals(View.VISIBLE, row.findViewById(R.id.settingsIapManagePackagesLayout).getVisibility());
        assertEquals("Basic", ((TextView) packs.getChildAt(0).findViewById(R.id.packageNameTV)).getText().toString());
        // No external billing: managed on the web.
        assertEquals("Manage on the web", ((TextView) row.findViewById(R.id.settingsIapManagePackagesTv)).getText().toString());
    }

    /** The IAP row of the settings tab: the backend's menu has a subscription tab. */
    private ViewGroup showIapRow() {
        // Tab index 3 is the settings tab.
        BottomNavigationActivity main = openMainScreen(3);
        View packs = StartDriver.await(() -> main.findViewById(R.id.inAppPurchasePackagesLayout));
        View view = packs;
        // Walks up from the packages layout to the enclosing IapSettingsView; if no ancestor is
        // one, view becomes null and the next getParent throws a NullPointerException.
        while (!(view instanceof IapSettingsView)) {
            view = (View) view.getParent();
        }
        ViewGroup row = (ViewGroup) view;
        // Returns only once the loading spinner is no longer visible, so callers read the loaded
        // state and not a placeholder.
        StartDriver.await(() -> row.findViewById(R.id.settingsIapLoadingPb).getVisibility() != View.VISIBLE ? row : null);
        return row;
    }

    /** The app's start with Anna's stored session: the main screen (the backend's menu) on its tab [index]. */
    private static BottomNavigationActivity openMainScreen(int index) {
        // Starts a new signed-in main screen on every call, which showIapRow relies on to reload
        // the row.
        BottomNavigationActivity main = StartDriver.startSignedIn(RuntimeEnvironment.getApplication(), backend.apiBaseUrl(),
                "anna@bradatra.test", "anna-pass-1");
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(index).select();
        return main;
    }

    /**
     * Reads the whole response body as UTF-8; try-with-resources closes the stream, and any HTTP
     * failure propagates and fails the test.
     */
    private static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
