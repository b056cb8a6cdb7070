/*
 * Chains an entitlement request and a preflight check for an asset into one Observable. The token
 * from the entitlement response is sent to the preflight service together with the asset id and
 * device details. Errors from the entitlement request become EntitlementRequestException, and
 * errors from the preflight request become PreFlightRequestException, so subscribers can tell
 * which step failed. The Context overloads build a DeviceInfo first, and the $default helpers
 * supply a null PIN body.
 */
package com.bradatra.android.player2.preflight;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.android.common.rx.DeviceInfoHelper;
import com.bradatra.api.clientapi.RestServices;
import com.bradatra.api.service.entitlement.model.EntitlementPinBody;
import com.bradatra.api.service.entitlement.model.EntitlementResponse;
import com.bradatra.api.service.preflight.model.PreFlightResponse;

import rx.functions.Func1;
import rx.Observable;

public final class PreFlightChecker {
    public static final PreFlightChecker INSTANCE = new PreFlightChecker();

    private PreFlightChecker() {
    }

    /**
     * Bit 4 marks the third parameter as omitted and replaces it with null, so the request without
     * a PIN is used.
     */
    public static Observable checkPreFlight$default(PreFlightChecker preFlightChecker, String assetId, Context context, EntitlementPinBody entitlementPinBody, int i, Object obj) {
        if ((i & 4) != 0) {
            entitlementPinBody = (EntitlementPinBody) null;
        }
        return preFlightChecker.checkPreFlight(assetId, context, entitlementPinBody);
    }

    /**
     * This applies the same bit-4 rule as checkPreFlight$default.
     */
    public static Observable checkEntitlementAndPreFlight$default(PreFlightChecker preFlightChecker, String assetId, DeviceInfo deviceInfo, EntitlementPinBody entitlementPinBody, int i, Object obj) {
        if ((i & 4) != 0) {
            entitlementPinBody = (EntitlementPinBody) null;
        }
        return preFlightChecker.checkEntitlementAndPreFlight(assetId, deviceInfo, entitlementPinBody);
    }

    /**
     * This overload reads the device id and type from the Context before building the chain.
     */
    public final Observable<PreFlightResponse> checkPreFlight(String assetId, Context context, EntitlementPinBody entitlementPinBody) {
        Intrinsics.checkParameterIsNotNull(assetId, "assetId");
        Intrinsics.checkParameterIsNotNull(context, "context");
        return checkEntitlementAndPreFlight(assetId, new DeviceInfo(context), entitlementPinBody);
    }

    public final Observable<PreFlightResponse> checkEntitlementAndPreFlight(String assetId, DeviceInfo deviceInfo, EntitlementPinBody entitlementPinBody) {
        Intrinsics.checkParameterIsNotNull(assetId, "assetId");
        Intrinsics.checkParameterIsNotNull(deviceInfo, "deviceInfo");

        // A PIN body selects the PIN-protected entitlement request
        Observable<EntitlementResponse> observable;
        if (entitlementPinBody != null) {
            RestServices restServices = BradatraSdk.getRestServices();
            Intrinsics.checkExpressionValueIsNotNull((Object) restServices, "ApiManager.getRestServices()");
            observable = restServices.getEntitlementService().fetchEntitlementRx(assetId, entitlementPinBody);
        } else {
            RestServices restServices = BradatraSdk.getRestServices();
            Intrinsics.checkExpressionValueIsNotNull((Object) restServices, "ApiManager.getRestServices()");
            observable = restServices.getEntitlementService().fetchEntitlementRx(assetId);
        }

        // The error mapper comes before flatMap, so it only wraps entitlement failures; preflight
        // failures arrive already wrapped by performPreFlightCheckForDevice.
        Observable<PreFlightResponse> result = observable.onErrorResumeNext((Func1) EntitlementErrorMapper.INSTANCE).flatMap((Func1) new PreFlightTokenMapper(assetId, deviceInfo));
        Intrinsics.checkExpressionValueIsNotNull(result, "observable.onErrorResume\u2026onse.token, deviceInfo) }");
        return result;
    }

    /**
     * This skips the entitlement step and uses a token the caller already holds.
     */
    public final Observable<PreFlightResponse> performPreFlightCheck(String assetId, String token, Context context) {
        Intrinsics.checkParameterIsNotNull(assetId, "assetId");
        Intrinsics.checkParameterIsNotNull(context, "context");

        return performPreFlightCheckForDevice(assetId, token, new DeviceInfo(context));
    }

    public final Observable<PreFlightResponse> performPreFlightCheckForDevice(String assetId, String token, DeviceInfo deviceInfo) {
        Intrinsics.checkParameterIsNotNull(assetId, "assetId");
        Intrinsics.checkParameterIsNotNull(deviceInfo, "deviceInfo");

        RestServices restServices = BradatraSdk.getRestServices();
        Intrinsics.checkExpressionValueIsNotNull((Object) restServices, "ApiManager.getRestServices()");
        // The request sends the token, device id, device type, device name, platform and asset id,
        // and any error it emits is replaced by a wrapping PreFlightRequestException.
        Observable<PreFlightResponse> result = restServices.getPreFlightService().performPreFlightCheckRx(token, deviceInfo.getDeviceId(), deviceInfo.getDeviceType(), DeviceInfoHelper.getDeviceName(), DeviceInfoHelper.getPlatform(), assetId).onErrorResumeNext((Func1) PreFlightErrorMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull((Object) result, "ApiManager.getRestServic\u2026stException(throwable)) }");
        return result;
    }
}
