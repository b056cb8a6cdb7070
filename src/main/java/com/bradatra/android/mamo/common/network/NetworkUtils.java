/*
 * Reports true only for a connected active network whose type is TYPE_MOBILE; Wi-Fi, Ethernet, no
 * network or a missing ConnectivityManager all give false.
 */
package com.bradatra.android.mamo.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the active connection is a mobile (metered cellular) one.
 */
public final class NetworkUtils {
    public static final NetworkUtils INSTANCE = new NetworkUtils();

    private NetworkUtils() {
    }

    public final boolean isOnMobileNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        // The result depends on the connection type alone; the network's metered flag is never
        // read.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
