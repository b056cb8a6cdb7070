/*
 * Turns a partner configuration into app objects: the root activity class, analytics trackers,
 * social login flows, visible tabs and the settings rows. Several helpers build lists by walking a
 * list of names from the config in order. Unknown names are skipped and repeated names yield
 * repeated objects. Feature checks treat a feature as on whenever its config object is present,
 * whatever that object holds. Tab filtering, per-client settings rows and fragment lookup are
 * delegated to NavigationTabsProvider.
 */
package com.bradatra.android.mamo.common.navigation;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.NavigationTabsProvider;
import com.bradatra.android.mamo.api.model.Analytics;
import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.android.mamo.api.model.SocialLogin;
import com.bradatra.android.mamo.api.model.TabItem;
import com.bradatra.android.mamo.common.BaseCastActivity;
import com.bradatra.android.mamo.common.analytics.AnalyticsTracker;
import com.bradatra.android.mamo.common.auth.AuthFlow;
import com.bradatra.android.mamo.common_mobile.viewfactory.ViewFactory;
import com.bradatra.android.mamo.downloads.ui.settings.DownloadsSettingsSection;
import com.bradatra.android.mamo.ui.authentication.google.FacebookSignInProvider;
import com.bradatra.android.mamo.ui.authentication.google.GoogleAuthProvider;
import com.bradatra.android.mamo.ui.root.BottomNavigationActivity;
import com.bradatra.android.mamo.ui.root.SingleFragmentActivity;
import com.bradatra.android.mamo.ui.root.TabFactory;
import com.bradatra.android.mamo.ui.settings.sections.AboutSectionView;
import com.bradatra.android.mamo.ui.settings.sections.GeneralSettingsSectionView;
import com.bradatra.android.mamo.ui.settings.sections.HelpSectionView;
import com.bradatra.android.mamo.ui.settings.sections.ParentalControlSectionView;
import com.bradatra.android.tracking.telemetry.TelemetryTracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ConfigExtensionsKt {
    public static final Class<? extends BaseCastActivity> activityClass(PartnerConfig partnerConfig) {
        Intrinsics.checkParameterIsNotNull(partnerConfig, "receiver$0");
        // The choice is based on the filtered tab count, not the raw menu size. For example, zero,
        // one or two visible tabs choose SingleFragmentActivity, and three choose
        // BottomNavigationActivity.
        return visibleTabs(partnerConfig).size() <= 2 ? SingleFragmentActivity.class : BottomNavigationActivity.class;
    }

    /**
     * Returns trackers in provider order. "telemetry" gets a TelemetryTracker built with the given
     * context, and "firebase" gets an AnalyticsTracker built with the application context. Any
     * other name is dropped, and a name listed twice produces two trackers.
     */
    public static final List<Object> trackerList(Analytics analytics, Context context) {
        Intrinsics.checkParameterIsNotNull(analytics, "receiver$0");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Iterable<String> iterable = (Iterable) analytics.getProviders();
        Collection<Object> arrayList = new ArrayList<>();
        for (String str : iterable) {
            Object telemetryTracker;
            int hashCode = str.hashCode();
            // The hashCode test only narrows the choice; equals then confirms the exact string, so
            // names that merely share a hash produce no tracker.
            if (hashCode != -563351033) {
                if (hashCode == 780346297 && str.equals("telemetry")) {
                    telemetryTracker = new TelemetryTracker(context);
                } else {
                    telemetryTracker = null;
                }
            } else if (str.equals("firebase")) {
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext, "context.applicationContext");
                telemetryTracker = new AnalyticsTracker(applicationContext);
            } else {
                telemetryTracker = null;
            }
            if (telemetryTracker != null) {
                arrayList.add(telemetryTracker);
            }
        }
        return (List) arrayList;
    }

    /**
     * Maps "google" and "facebook" to new auth flows in listed order, using the same
     * hash-then-equals match. Other names are ignored, and an empty provider list gives an empty
     * result.
     */
    public static final List<AuthFlow> loginProviders(SocialLogin socialLogin) {
        Intrinsics.checkParameterIsNotNull(socialLogin, "receiver$0");
        Iterable<String> iterable = (Iterable) socialLogin.getProviders();
        Collection<AuthFlow> arrayList = new ArrayList<>();
        for (String str : iterable) {
            AuthFlow authFlow;
            int hashCode = str.hashCode();
            if (hashCode != -1240244679) {
                if (hashCode == 497130182 && str.equals("facebook")) {
                    authFlow = new FacebookSignInProvider();
                } else {
                    authFlow = null;
                }
            } else if (str.equals("google")) {
                authFlow = new GoogleAuthProvider();
            } else {
                authFlow = null;
            }
            if (authFlow != null) {
                arrayList.add(authFlow);
            }
        }
        return (List) arrayList;
    }

    /**
     * Keeps the config's menu order and drops any item whose type is not in
     * NavigationTabsProvider's tab types.
     */
    public static final List<TabItem> visibleTabs(PartnerConfig partnerConfig) {
        Intrinsics.checkParameterIsNotNull(partnerConfig, "receiver$0");
        Iterable<TabItem> iterable = (Iterable) partnerConfig.getFeatures().getNavigation().getMenu();
        Collection<TabItem> arrayList = new ArrayList<>();
        for (TabItem tabItem : iterable) {
            if (NavigationTabsProvider.INSTANCE.getTabTypes().contains(tabItem.getType())) {
                arrayList.add(tabItem);
            }
        }
        return (List) arrayList;
    }

    public static final boolean hasChromecast(PartnerConfig partnerConfig) {
        Intrinsics.checkParameterIsNotNull(partnerConfig, "receiver$0");
        // Only presence matters here: a non-null chromecast object turns the feature on even if
        // its fields are empty. The has* checks below work the same way.
        return partnerConfig.getFeatures().getChromecast() != null;
    }

    public static final boolean hasOfflineDownload(PartnerConfig partnerConfig) {
        Intrinsics.checkParameterIsNotNull(partnerConfig, "receiver$0");
        return partnerConfig.getFeatures().getOfflineDownload() != null;
    }

    public static final boolean hasAds(PartnerConfig partnerConfig) {
        Intrinsics.checkParameterIsNotNull(partnerConfig, "receiver$0");
        return partnerConfig.getFeatures().getAds() != null;
    }

    public static final boolean hasOpenService(PartnerConfig partnerConfig) {
        Intrinsics.checkParameterIsNotNull(partnerConfig, "receiver$0");
        return partnerConfig.getFeatures().getOpenService() != null;
    }

    public static final boolean hasParentControl(PartnerConfig partnerConfig) {
        Intrinsics.checkParameterIsNotNull(partnerConfig, "receiver$0");
        return partnerConfig.getFeatures().getParentControl() != null;
    }

    public static final boolean hasWatchList(PartnerConfig partnerConfig) {
        Intrinsics.checkParameterIsNotNull(partnerConfig, "receiver$0");
        return partnerConfig.getFeatures().getWatchList() != null;
    }

    public static final boolean hasKeywordSearch(PartnerConfig partnerConfig) {
        Intrinsics.checkParameterIsNotNull(partnerConfig, "receiver$0");
        return partnerConfig.getFeatures().getKeywordSearch() != null;
    }

    /**
     * Rows come in a fixed order. General comes first, then parental control and downloads when
     * those features are present, then any client rows, then Help and About last.
     */
    public static final List<ViewFactory> menuTabs(PartnerConfig partnerConfig) {
        Intrinsics.checkParameterIsNotNull(partnerConfig, "receiver$0");
        List<ViewFactory> arrayList = new ArrayList<>();
        arrayList.add(GeneralSettingsSectionView.Companion);
        if (hasParentControl(partnerConfig)) {
            arrayList.add(ParentalControlSectionView.Companion);
        }
        if (hasOfflineDownload(partnerConfig)) {
            arrayList.add(DownloadsSettingsSection.factory);
        }
        // Help and About are added to whatever list comes back, so the provider must return a list
        // that accepts add.
        List<ViewFactory> appendSettingsRows = NavigationTabsProvider.INSTANCE.appendSettingsRows(partnerConfig, arrayList);
        appendSettingsRows.add(HelpSectionView.Companion);
        appendSettingsRows.add(AboutSectionView.companion);
        return appendSettingsRows;
    }

    /**
     * Lookup is left entirely to NavigationTabsProvider.
     */
    public static final TabFactory toFragment(TabItem tabItem) {
        Intrinsics.checkParameterIsNotNull(tabItem, "receiver$0");
        return NavigationTabsProvider.INSTANCE.getFragment(tabItem);
    }
}
