/*
 * Singleton that keeps the app's session, partner config, integration flag and search history in
 * one private SharedPreferences file. Objects are stored as Gson JSON strings and read back with a
 * fresh Gson on each call, so nothing is cached in memory. Every write uses commit, which blocks
 * until the value is written; the partner-config writers return its success flag and the others
 * discard it. Readers return null, false or an empty list when a key is absent.
 */
package com.bradatra.android.mamo.common.preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradatra.android.mamo.api.model.PartnerConfig;
import com.bradatra.api.service.signin.model.BradatraSession;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

@SuppressWarnings("WeakerAccess") @SuppressLint("ApplySharedPref")
public final class AppPreferences {

    public static final AppPreferences instance = new AppPreferences();
    
    /**
     * Name of the single preferences file that getPreferences opens; all the keys below live in
     * it.
     */
    private static String preferencesName = "sharedPreferences";

    /**
     * Renaming any key orphans the data stored under the old one.
     */
    private static String partnerConfigKey = "partner.config.v1";

    private static String sessionKey = "session";

    private static String useIntegrationKey = "use.integration";

    private static String searchHistoryKey = "searchHistory";

    private AppPreferences() {
    }

    public final void saveSession(Context context, BradatraSession session) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(session, "session");
        Gson gson = new Gson();

        String json = gson.toJson(session);
        getPreferences(context).edit().putString(sessionKey, json).commit();
    }

    public final void clearSession(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        getPreferences(context)
                .edit()
                .remove(sessionKey)
                .commit();
    }

    public final BradatraSession getSession(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String json = getPreferences(context).getString(sessionKey, null);

        // No stored session gives null rather than an empty object.
        if (json == null) {
            return null;
        }

        Gson gson = new Gson();
        BradatraSession session = gson.fromJson(json, BradatraSession.class);
        return session;
    }

    public final boolean hasSession(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Checks only that the key exists, not that its JSON parses into a session.
        return getPreferences(context).contains(sessionKey);
    }

    public final PartnerConfig getPartnerConfig(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String json = getPreferences(context).getString(partnerConfigKey, null);

        if (json == null) {
            return null;
        }

        Gson gson = new Gson();
        return gson.fromJson(json, PartnerConfig.class);
    }

    public final boolean savePartnerConfig(Context context, PartnerConfig partnerConfig) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(partnerConfig, "partnerConfig");
        Gson gson = new Gson();

        String json = gson.toJson(partnerConfig);
        return getPreferences(context).edit().putString(partnerConfigKey, json).commit();
    }

    public final boolean clearPartnerConfig(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return getPreferences(context).edit().remove(partnerConfigKey).commit();
    }

    public final boolean getUseIntegration(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Defaults to false when the flag was never set.
        return getPreferences(context).getBoolean(useIntegrationKey, false);
    }

    public final void setUseIntegration(Context context, boolean useIntegration) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        getPreferences(context)
                .edit()
                .putBoolean(useIntegrationKey, useIntegration)
                .commit();
    }

    public final List<String> getSearchHistory(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String json = getPreferences(context).getString(searchHistoryKey, null);

        if (json == null) {
            return CollectionsKt.emptyList();
        }

        Gson gson = new Gson();
        // The TypeToken subclass keeps the List<String> type that erasure would otherwise lose, so
        // Gson builds a list of strings.
        List<String> history = gson.fromJson(json, new SearchHistoryType().getType());

        // Gson yields null when the stored text is the JSON literal null, and that case also
        // becomes an empty list.
        if (history != null) {
            return history;
        }

        return CollectionsKt.emptyList();
    }

    public final void addSearchQuery(Context context, String query) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(query, "query");
        // Blank queries, such as only spaces, are dropped without touching storage.
        if (StringsKt.isBlank(query)) {
            return;
        }

        // Copied into a mutable list, because the empty list returned when there is no history
        // cannot be added to.
        List<String> history = CollectionsKt.toMutableList(getSearchHistory(context));

        // Removing an existing copy first keeps each query once and moves a repeat to the front,
        // e.g. [a, b] plus b gives [b, a].
        if (history.contains(query)) {
            history.remove(query);
        }

        history.add(0, query);
        // Only the seven newest queries are kept, so adding an eighth distinct one drops the
        // oldest.
        String json = new Gson().toJson(CollectionsKt.take(history, 7));
        getPreferences(context).edit().putString(searchHistoryKey, json).commit();
    }

    public final void clearSearchHistory(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        getPreferences(context).edit().remove(searchHistoryKey).commit();
    }

    public final SharedPreferences getPreferences(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        SharedPreferences prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(prefs, "context.getSharedPrefere…ES, Context.MODE_PRIVATE)");
        return prefs;
    }

    public static final class SearchHistoryType extends TypeToken<List<? extends String>> {
    }

}
