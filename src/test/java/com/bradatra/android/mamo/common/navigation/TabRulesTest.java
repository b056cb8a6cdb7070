/*
 * Checks the navigation rules on partner configs built from the local backend's data, with the
 * menu swapped for a list of item types and chosen features removed. From such configs the tests
 * check which items become visible tabs and in what order, which activity opens the main screen,
 * and which fragment factory each tab type gets. They also check that each feature gate is on
 * exactly when its config key is present.
 */
package com.bradatra.android.mamo.common.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.bradatra.android.mamo.api.internal.MamoGsonFactory;
import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.api.model.TabItem;
import com.bradatra.android.mamo.ui.contentlist.ContentListFragment;
import com.bradatra.android.mamo.ui.epg.EpgFragment;
import com.bradatra.android.mamo.ui.iap.SettingsFragment;
import com.bradatra.android.mamo.ui.iap2.SubscriptionsFragment;
import com.bradatra.android.mamo.ui.root.BottomNavigationActivity;
import com.bradatra.android.mamo.ui.root.SingleFragmentActivity;
import com.bradatra.android.mamo.ui.search.SearchFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The tab rules of common/navigation: which menu items become tabs, the main screen, each tab's fragment, the feature gates. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TabRulesTest {

    /** The backend's partner config with [types] as its menu and without the features named in [dropped]. */
    private static PartnerConfig config(List<String> types, String... dropped) throws Exception {
        JsonObject config;
        try (InputStreamReader in = new InputStreamReader(
                TabRulesTest.class.getResourceAsStream("/backend-data.json"), StandardCharsets.UTF_8)) {
            // The resource is read afresh on each call, so each test edits its own copy of the
            // config.
            config = new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("config");
        }
        JsonObject features = config.getAsJsonObject("features");
        JsonArray menu = new JsonArray();
        for (String type : types) {
            JsonObject item = new JsonObject();
            // Titles are generated from the type; only the type matters to the rules.
            item.addProperty("title", "Tab " + type);
            item.addProperty("type", type);
            menu.add(item);
        }
        // The navigation menu is replaced outright, not appended to.
        features.getAsJsonObject("navigation").add("menu", menu);
        for (String feature : dropped) {
            // Removing a feature's key is what turns the feature off; no value is ever changed.
            features.remove(feature);
        }
        // Mapped with MamoGsonFactory's Gson rather than a plain Gson.
        return MamoGsonFactory.getDefaultGson().fromJson(config, PartnerConfig.class);
    }

    private static List<String> types(List<TabItem> tabs) {
        List<String> types = new ArrayList<>();
        for (TabItem tab : tabs) {
            types.add(tab.getType());
        }
        return types;
    }

    @Test
    public void onlySupportedMenuTypesBecomeTabsInMenuOrder() throws Exception {
        // Eight items go in: live and the hyphenated content-list drop out, and the six others
        // keep their menu order, with settings still first.
        PartnerConfig config = config(Arrays.asList("settings", "live", "subscription-bradatra", "offlineContentList",
                "epg", "content-list", "search", "contentList"));
        assertEquals(Arrays.asList("settings", "subscription-bradatra", "offlineContentList", "epg", "search", "contentList"),
                types(NavigationKt.visibleTabs(config)));
    }

    @Test
    public void twoVisibleTabsOrFewerOpenSingleFragmentMoreOpenBottomNavigation() throws Exception {
        // A single visible tab opens SingleFragmentActivity.
        assertSame(SingleFragmentActivity.class, NavigationKt.activityClass(config(Arrays.asList("contentList"))));
        // Unsupported items are not counted: two visible tabs out of four menu items.
        assertSame(SingleFragmentActivity.class,
                NavigationKt.activityClass(config(Arrays.asList("contentList", "live", "settings", "radio"))));
        // Three visible tabs are past the limit of two, so BottomNavigationActivity opens.
        assertSame(BottomNavigationActivity.class,
                NavigationKt.activityClass(config(Arrays.asList("contentList", "epg", "settings"))));
    }

    @Test
    public void eachTabTypeGetsItsFragmentFactory() throws Exception {
        List<TabItem> tabs = NavigationKt.visibleTabs(config(Arrays.asList("contentList", "offlineContentList", "epg",
                "search", "settings", "subscription-bradatra")));
        // Tabs come back in menu order, so index i matches the i-th type passed in.
        assertSame(ContentListFragment.factory, NavigationKt.toFragment(tabs.get(0)));
        // The offline list shares the list factory (which tells the two apart by the type).
        assertSame(ContentListFragment.factory, NavigationKt.toFragment(tabs.get(1)));
        assertSame(EpgFragment.Companion, NavigationKt.toFragment(tabs.get(2)));
        assertSame(SearchFragment.TAB_FACTORY, NavigationKt.toFragment(tabs.get(3)));
        assertSame(SettingsFragment.companion, NavigationKt.toFragment(tabs.get(4)));
        assertSame(SubscriptionsFragment.companion, NavigationKt.toFragment(tabs.get(5)));
    }

    @Test
    public void anUnknownTabTypeHasNoFragment() {
        try {
            // The TabItem is built directly with an unsupported type, skipping visibleTabs, which
            // would have left it out.
            NavigationKt.toFragment(new TabItem("Radio", "radio", null, null));
            fail("an unknown tab type got a fragment");
        } catch (IllegalStateException e) {
            // The message names the type, so a type that has no factory fails loudly here.
            assertEquals("Found no matching fragment to the type radio", e.getMessage());
        }
    }

    @Test
    public void featureGatesFollowThePresenceOfTheirConfig() throws Exception {
        // The backend's config has each feature, some as an empty object: present is on.
        PartnerConfig on = config(Arrays.asList("contentList"));
        assertTrue(NavigationKt.hasChromecast(on));
        assertTrue(NavigationKt.hasOfflineDownload(on));
        assertTrue(NavigationKt.hasKeywordSearch(on));
        assertTrue(NavigationKt.hasAds(on));
        assertTrue(NavigationKt.getHasWatchList(on));

        // All five gates go off once their keys are removed, with the rest of the config
        // unchanged.
        PartnerConfig off = config(Arrays.asList("contentList"), "chromecast", "offlineDownload", "keywordSearch", "ads",
                "watchList");
        assertFalse(NavigationKt.hasChromecast(off));
        assertFalse(NavigationKt.hasOfflineDownload(off));
        // getHasOfflineDownload is checked too and must agree with hasOfflineDownload.
        assertFalse(NavigationKt.getHasOfflineDownload(off));
        assertFalse(NavigationKt.hasKeywordSearch(off));
        assertFalse(NavigationKt.hasAds(off));
        assertFalse(NavigationKt.getHasWatchList(off));
    }
}
