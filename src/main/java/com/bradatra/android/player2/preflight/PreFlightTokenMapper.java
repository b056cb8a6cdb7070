package com.bradatra.android.player2.preflight;

import c.f.b.j;

import com.bradatra.api.service.entitlement.model.EntitlementResponse;
import com.bradatra.api.service.preflight.model.PreFlightResponse;

import f.c.d_2;
import f.e_2;

/**
 * Captures the asset id and device from the checkEntitlementAndPreFlight call, so the pre-flight
 * request can run once the entitlement response arrives.
 */
final class PreFlightTokenMapper<T, R> implements d_2 {
    final String assetId;
    final DeviceInfo deviceInfo;

    PreFlightTokenMapper(String assetId, DeviceInfo deviceInfo) {
        this.assetId = assetId;
        this.deviceInfo = deviceInfo;
    }

    public final e_2<PreFlightResponse> checkPreFlightForToken(EntitlementResponse entitlementResponse) {
        PreFlightChecker preFlightChecker = PreFlightChecker.INSTANCE;
        String str = assetId;
        j.a(entitlementResponse, "entitlementResponse");
        // The entitlement token is passed through as is. A missing token is not rejected here.
        return preFlightChecker.performPreFlightCheckForDevice(str, entitlementResponse.getToken(), deviceInfo);
    }

    @Override
    public Object call(Object o) {
        return checkPreFlightForToken((EntitlementResponse) o);
    }
}
