package com.bradatra.android.mamo.utils;

import android.content.Context;

import com.bradatra.android.mamo.NavigationTabsProvider;
import com.bradatra.android.mamo.common.config.DataManagerHolder;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.navigation.ConfigExtensionsKt;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.downloads.util.DownloadServiceFactory;
import com.bradatra.android.session.SessionManager;
import com.bradatra.api.service.signin.model.BradatraSession;

/**
 * Points SessionManager at the default or integration backend. It records which one in a static
 * flag.
 */
public final class ApiEnvironment {
    /**
     * Reflects the last configure call; false until then.
     */
    private static boolean integrationEnabled;
    public static final ApiEnvironment INSTANCE = new ApiEnvironment();

    private ApiEnvironment() {
    }

    /**
     * System property naming the API base URL (ending in "api/") used in place of the fixed hosts below;
     * the GraphQL URL is that base plus "apiql/". Runs and tests point it at the backend stand-in.
     */
    public static final String BASE_URL_PROPERTY = "mamo.api.base.url";

    private static String fallbackUrl(String fixedUrl, String path) {
        String baseUrl = System.getProperty(BASE_URL_PROPERTY);
        return baseUrl != null ? baseUrl + path : fixedUrl;
    }

    private final void useDefaultEnvironment(Context context) {
        integrationEnabled = false;
        // A URL from the theme config takes precedence in both environments. The hardcoded
        // fallbacks apply only when the config has none.
        String apiBaseURL = ThemeHelper.getConfig(context).getApiBaseURL();
        if (apiBaseURL == null) {
            apiBaseURL = fallbackUrl("https://client-api.mediaservice.example/api/", "");
        }
        String graphqlURL = ThemeHelper.getConfig(context).getGraphqlURL();
        if (graphqlURL == null) {
            graphqlURL = fallbackUrl("https://client-api.mediaservice.example/api/apiql/", "apiql/");
        }
        // The default environment passes the regular tab title.
        SessionManager.authenticate(context, apiBaseURL, graphqlURL,
                NavigationTabsProvider.INSTANCE.getTabTitle(),
                false);
    }

    private final void useIntegrationEnvironment(Context context) {
        integrationEnabled = true;
        String apiBaseURL = ThemeHelper.getConfig(context).getApiBaseURL();
        if (apiBaseURL == null) {
            apiBaseURL = fallbackUrl("https://client-api.partnertv.example/api/", "");
        }
        String graphqlURL = ThemeHelper.getConfig(context).getGraphqlURL();
        if (graphqlURL == null) {
            graphqlURL = fallbackUrl("https://client-api.partnertv.example/api/apiql/", "apiql/");
        }
        // The integration environment differs from the default only in fallback URLs and the
        // alternate tab title.
        SessionManager.authenticate(context, apiBaseURL, graphqlURL,
                NavigationTabsProvider.INSTANCE.getAlternateTabTitle(),
                false);
    }

    public final void configure(Context context) {
        // The environment comes from the stored preference, so changing it takes effect only on
        // the next configure.
        if (AppPreferences.instance.getUseIntegration(context)) {
            useIntegrationEnvironment(context);
        } else {
            useDefaultEnvironment(context);
        }

        // A stored session token is applied after authenticate. Without a stored session no token
        // is set.
        BradatraSession session = AppPreferences.instance.getSession(context);
        if (session != null) {
            SessionManager.setToken(session.getToken());
        }
        // authenticate replaced the SDK's client: the data manager is built again on the new one, which also gets
        // the token of a later sign-in. With offline downloads it is theirs, which answers from the downloads when
        // the backend can't (the Splash set that one up before this ran).
        if (ConfigExtensionsKt.hasOfflineDownload(ThemeHelper.getConfig(context))) {
            DataManagerHolder.INSTANCE.setDataManager(DownloadServiceFactory.INSTANCE.createDataManager(context));
        } else {
            DataManagerHolder.INSTANCE.initialize(context);
        }
    }

    public final boolean isIntegrationEnabled() {
        return integrationEnabled;
    }
}
