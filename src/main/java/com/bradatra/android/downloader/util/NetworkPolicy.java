/*
 * Decides whether downloads may run on the active network. A missing or disconnected network
 * blocks them, and roaming and mobile data follow the user's stored settings. Any other connected
 * network type allows them.
 */
package com.bradatra.android.downloader.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bradatra.android.common.rx.Logger;

public class NetworkPolicy {
    private static final String TAG = "d";

    public static boolean isDownloadAllowed(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            // Roaming is checked before the type, so a roaming mobile connection follows the
            // roaming setting rather than the mobile one.
            if (info.isRoaming()) {
                // device is roaming
                Logger.debug(TAG, "Download over ROAMING allowed: " + DownloadSettings.isRoamingDownloadAllowed(context));
                return DownloadSettings.isRoamingDownloadAllowed(context);
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                Logger.debug(TAG, "Download over MOBILE allowed: " + DownloadSettings.isMobileDownloadAllowed(context));
                return DownloadSettings.isMobileDownloadAllowed(context);
            } else {
                // connected to a non-mobile network
                return true;
            }
        } else {
            return false;
        }
    }
}
