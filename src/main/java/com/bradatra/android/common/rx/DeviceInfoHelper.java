/*
 * Static pass-throughs for device details. The model comes straight from Build.MODEL, and the
 * type, name and platform come from DeviceInfo; no value is cached here.
 */
package com.bradatra.android.common.rx;

import android.content.Context;
import android.os.Build;

/**
 * Device details sent to the backend (preflight, analytics), read through DeviceInfo.
 */
public final class DeviceInfoHelper {

    private DeviceInfoHelper() {
    }

    public static String getDeviceType(Context context) {
        return DeviceInfo.getDeviceType(context);
    }

    public static String getDeviceName() {
        return DeviceInfo.getDeviceName();
    }

    public static String getDeviceModel() {
        // Read directly from the platform, unlike the other three values.
        return Build.MODEL;
    }

    public static String getPlatform() {
        return DeviceInfo.getPlatform();
    }
}
