/*
 * Runs the second step of the chain that PreFlightChecker builds. For each entitlement response,
 * it starts a preflight check for the captured asset id and device, using the response's token. It
 * is used with flatMap, so the preflight Observable's items and errors replace the entitlement
 * response downstream.
 */
package com.bradatra.android.player2.preflight;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.api.service.entitlement.model.EntitlementResponse;
import com.bradatra.api.service.preflight.model.PreFlightResponse;

import rx.functions.Func1;
import rx.Observable;

final class PreFlightTokenMapper<T, R> implements Func1 {
    final String assetId;
    final DeviceInfo deviceInfo;

    PreFlightTokenMapper(String assetId, DeviceInfo deviceInfo) {
        this.assetId = assetId;
        this.deviceInfo = deviceInfo;
    }

    public final Observable<PreFlightResponse> checkPreFlightForToken(EntitlementResponse entitlementResponse) {
        PreFlightChecker preFlightChecker = PreFlightChecker.INSTANCE;
        String str = assetId;
        // A null response throws here instead of reaching the preflight service.
        Intrinsics.checkExpressionValueIsNotNull(entitlementResponse, "entitlementResponse");
        return preFlightChecker.performPreFlightCheckForDevice(str, entitlementResponse.getToken(), deviceInfo);
    }

    @Override
    public Object call(Object o) {
        return checkPreFlightForToken((EntitlementResponse) o);
    }
}
