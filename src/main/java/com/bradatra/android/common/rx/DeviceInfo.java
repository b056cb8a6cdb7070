/*
 * Reports device facts: a "manufacturer/model" name, a platform string, and a device type chosen
 * as TV first, then tablet, then smartphone.
 */
package com.bradatra.android.common.rx;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.bradatra.android.common.R;

public final class DeviceInfo {
    public static String getDeviceName() {
        return Build.MANUFACTURER + "/" + Build.MODEL;
    }

    public static boolean isTelevision(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // Both conditions must hold: the UI mode is television and the API level is 21 or higher.
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION &&
                Build.VERSION.SDK_INT >= 21;
    }

    public static boolean isTablet(Context context) {
        // Read from the isTablet boolean resource, so the answer comes from the app's resource
        // configuration.
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    public static String getPlatform() {
        // Exact, case-sensitive match; any other manufacturer string yields "android".
        if (Build.MANUFACTURER.equals("Amazon")) {
            return "amazon-fire";
        }
        return "android";
    }

    /**
     * The order decides overlaps: a TV whose resources also mark it as a tablet reports
     * "androidtv".
     */
    public static String getDeviceType(Context context) {
        if (isTelevision(context)) {
            return "androidtv";
        }
        if (isTablet(context)) {
            return "tablet";
        }
        return "smartphone";
    }
}
