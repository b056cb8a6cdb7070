/*
 * An immutable value that holds a device id and a device type, which the preflight code sends with
 * each check. The Context constructor reads both values through DeviceId and DeviceInfoHelper,
 * while the other constructor takes them directly. Equality and the hash both use the two fields.
 */
package com.bradatra.android.player2.preflight;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.common.rx.DeviceId;
import com.bradatra.android.common.rx.DeviceInfoHelper;

public final class DeviceInfo {
    private final String deviceId;
    private final String deviceType;

    public DeviceInfo(Context context) {
        this(
                DeviceId.INSTANCE.getDeviceId(context),
                DeviceInfoHelper.getDeviceType(context));
    }

    /**
     * Both values must be non-null; Intrinsics throws if either is null, so the fields are never
     * null.
     */
    public DeviceInfo(String deviceId, String deviceType) {
        Intrinsics.checkParameterIsNotNull(deviceId, "deviceId");
        Intrinsics.checkParameterIsNotNull(deviceType, "deviceType");
        this.deviceId = deviceId;
        this.deviceType = deviceType;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final String getDeviceType() {
        return this.deviceType;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference returns true; any other object must be a DeviceInfo with an equal id
        // and an equal type.
        if (this != other) {
            if (other instanceof DeviceInfo) {
                DeviceInfo bradatraDeviceInfo = (DeviceInfo) other;
                return Intrinsics.areEqual((Object) this.deviceId, (Object) bradatraDeviceInfo.deviceId) && Intrinsics.areEqual((Object) this.deviceType, (Object) bradatraDeviceInfo.deviceType);
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as id*31 + type, which stays consistent with equals.
        int i = (null != deviceId ? deviceId.hashCode() : 0) * 31;
        return i + (null != deviceType ? deviceType.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The label is BradatraDeviceInfo, not the class name.
        return "BradatraDeviceInfo(deviceId=" + deviceId + ", deviceType=" + deviceType + ")";
    }
}
