/*
 * Static facade over one RetrofitClient created by init. Every other method goes through
 * requireClient, so calling any of them before init throws IllegalStateException. Calling init
 * again replaces the client.
 */
package com.bradatra.android.common.rx;

import android.content.Context;

import com.bradatra.api.base.request.ApiFailureCallback;
import com.bradatra.api.clientapi.InternalServices;
import com.bradatra.api.clientapi.RestServices;
import com.bradatra.api.clientapi.RetrofitClient;

import java.util.Locale;

public final class BradatraSdk {
    /**
     * Null until init runs; shared by the whole process.
     */
    private static RetrofitClient client;

    public static String getUserAgent() {
        return requireClient().getUserAgent();
    }

    public static void init(Context context, String clientId, String clientSecret, boolean debug, String baseUrl, ApiFailureCallback callback) {
        final String userAgent = UserAgent.buildUserAgent(context);
        client = new RetrofitClient(clientId, clientSecret, context, debug, baseUrl, userAgent, callback);
    }

    public static void setAuthorizationToken(String accessToken) {
        requireClient().initAuthorizationToken(accessToken);
    }

    public static RestServices getRestServices() {
        return requireClient();
    }

    public static InternalServices getInternalServices() {
        return requireClient();
    }

    public static boolean isDebug() {
        return requireClient().isDebug();
    }

    public static String getAuthorizationToken() {
        return requireClient().getAuthorizationToken();
    }

    public static Locale getLocale() {
        // Falls back to the device default locale when the client has no locale set.
        return requireClient().getLocale() != null ? requireClient().getLocale() : Locale.getDefault();
    }

    public static String getClientSecret() {
        return requireClient().getClientSecret();
    }

    /**
     * Single gate that turns a missing init into an IllegalStateException instead of a
     * NullPointerException.
     */
    private static RetrofitClient requireClient() {
        if (client == null) {
            throw new IllegalStateException("You must call init in the BradatraSdkManager.init() first");
        }
        return client;
    }
}
