/*
 * Asks ConnectivityManager for the active network and reports whether it is connected; a missing
 * service and no active network both give false.
 */
package com.bradatra.android.mamo.common.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a network connection now.
 */
public final class ConnectionChecker {
    public static final ConnectionChecker INSTANCE = new ConnectionChecker();

    private ConnectionChecker() {
    }

    public final boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo needs the ACCESS_NETWORK_STATE permission.
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
