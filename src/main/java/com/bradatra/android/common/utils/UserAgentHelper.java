/*
 * Exposes UserAgent's builder to callers outside the REST client; it adds nothing to the value and
 * keeps no state.
 */
package com.bradatra.android.common.utils;

import android.content.Context;

import com.bradatra.android.common.rx.UserAgent;

/**
 * The User-Agent the SDK sends, for requests made outside the REST client.
 */
public final class UserAgentHelper {

    private UserAgentHelper() {
    }

    public static String createUserAgent(Context context) {
        // The string is built anew on each call.
        return UserAgent.buildUserAgent(context);
    }
}
