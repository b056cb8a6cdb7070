package com.bradatra.android.mamo.common.navigation;

import android.app.Activity;
import android.content.Context;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.api.model.TabItem;
import com.bradatra.android.mamo.common_mobile.viewfactory.ViewFactory;
import com.bradatra.android.mamo.ui.contentlist.ContentListFragment;
import com.bradatra.android.mamo.ui.epg.EpgFragment;
import com.bradatra.android.mamo.ui.root.TabFactory;
import com.bradatra.android.mamo.ui.search.SearchFragment;
import com.bradatra.android.mamo.ui.iap.SettingsFragment;
import com.bradatra.android.mamo.utils.ApiEnvironment;

import java.util.List;

public interface TabProvider extends TabTitles {

    /** Menu types that become tabs; other types in the config's menu are dropped. */
    default List<String> getTabTypes() {
        return TabDefaults.getTabTypes(this);
    }

    /** The factory of the fragment a tab shows. */
    default TabFactory getFragment(TabItem tabItem) {
        return TabDefaults.fragmentFor(this, tabItem);
    }

    /** Adds the client's own rows to the settings list and returns it. */
    default List<ViewFactory> appendSettingsRows(PartnerConfig partnerConfig, List<ViewFactory> settingsRows) {
        return settingsRows;
    }

    /** Runs once the application has its context; null when the client has nothing to do. */
    default Function1<Context, Unit> getOnContextAttached() {
        return TabDefaults.getFragmentFactory(this);
    }

    /** Runs when a main screen has laid out its views; null when the client adds nothing. */
    default Function1<Activity, Unit> getOnActivityCreated() {
        return null;
    }

    final class TabDefaults {
        public static TabFactory fragmentFor(TabProvider tabProvider, TabItem tabItem) {
            Intrinsics.checkParameterIsNotNull(tabItem, "tabItem");
            String type = tabItem.getType();
            // A null type makes the String switch throw NullPointerException before any case is
            // tested.
            switch (type) {
                // Offline and online content lists share the same factory.
                case "offlineContentList":
                    return (TabFactory) ContentListFragment.factory;
                case "search":
                    return (TabFactory) SearchFragment.TAB_FACTORY;
                case "contentList":
                    return (TabFactory) ContentListFragment.factory;
                case "epg":
                    return (TabFactory) EpgFragment.Companion;
                case "settings":
                    return (TabFactory) SettingsFragment.companion;
                default:
                    break;
            }
            // Any type outside these cases throws. This includes types added to getTabTypes
            // without a case here.
            throw new IllegalStateException("Found no matching fragment to the type " + tabItem.getType());
        }

        public static String title(TabProvider tabProvider) {
            return ApiEnvironment.INSTANCE.isIntegrationEnabled() ? tabProvider.getAlternateTabTitle() : tabProvider.getTabTitle();
        }

        public static Function1<Context, Unit> getFragmentFactory(TabProvider tabProvider) {
            // Defaults to null. Callers must handle the case where no factory is given.
            return null;
        }

        public static int getTabLimit(TabProvider tabProvider) {
            return 16;
        }

        public static List<String> getTabTypes(TabProvider tabProvider) {
            // Filters which configured menu items become visible tabs.
            return CollectionsKt.listOf(new String[]{"epg", "contentList", "offlineContentList", "search", "settings"});
        }
    }
}
