/*
 * Returns a per-install identifier: a random UUID is made on the first request, stored in private
 * SharedPreferences and read back on later calls.
 */
package com.bradatra.android.common.rx;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class DeviceId {

    /**
     * Used both as the preferences file name and as the key inside it.
     */
    private static final String PREF_DEVICE_ID = "pref.device.id";

    public static final DeviceId INSTANCE = new DeviceId();

    private DeviceId() {
    }

    private final SharedPreferences getPreferences(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREF_DEVICE_ID, Context.MODE_PRIVATE);
        return sharedPreferences;
    }

    public final String getDeviceId(Context context) {
        String deviceId = this.getPreferences(context).getString(PREF_DEVICE_ID, null);
        if (deviceId != null) {
            return deviceId;
        }
        String newDeviceId = UUID.randomUUID().toString();
        // apply() writes in the background, so the new id is returned without waiting for the
        // write to finish.
        DeviceId.INSTANCE.getPreferences(context).edit().putString(DeviceId.PREF_DEVICE_ID, newDeviceId).apply();
        return newDeviceId;
    }
}
