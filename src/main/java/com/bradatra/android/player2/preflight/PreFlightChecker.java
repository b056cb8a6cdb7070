package com.bradatra.android.player2.preflight;

import android.content.Context;

import c.f.b.j;

import com.bradatra.android.common.rx.ApiManager;
import com.bradatra.android.common.rx.DeviceInfoHelper;
import com.bradatra.api.clientapi.RestServices;
import com.bradatra.api.service.entitlement.model.EntitlementPinBody;
import com.bradatra.api.service.entitlement.model.EntitlementResponse;
import com.bradatra.api.service.preflight.model.PreFlightResponse;

import f.c.d_2;
import f.e_2;

public final class PreFlightChecker {
    public static final PreFlightChecker INSTANCE = new PreFlightChecker();

    private PreFlightChecker() {
    }

    /**
     * When bit value 4 is set in i, the PIN body is replaced by null before delegating. obj is
     * never read.
     */
    public static e_2 checkPreFlight$default(PreFlightChecker preFlightChecker, String assetId, Context context, EntitlementPinBody entitlementPinBody, int i, Object obj) {
        if ((i & 4) != 0) {
            entitlementPinBody = (EntitlementPinBody) null;
        }
        return preFlightChecker.checkPreFlight(assetId, context, entitlementPinBody);
    }

    /**
     * Same mask rule as checkPreFlight$default: bit value 4 drops the PIN body.
     */
    public static e_2 checkEntitlementAndPreFlight$default(PreFlightChecker preFlightChecker, String assetId, DeviceInfo deviceInfo, EntitlementPinBody entitlementPinBody, int i, Object obj) {
        if ((i & 4) != 0) {
            entitlementPinBody = (EntitlementPinBody) null;
        }
        return preFlightChecker.checkEntitlementAndPreFlight(assetId, deviceInfo, entitlementPinBody);
    }

    /**
     * A new DeviceInfo is built from the context on each call.
     */
    public final e_2<PreFlightResponse> checkPreFlight(String assetId, Context context, EntitlementPinBody entitlementPinBody) {
        j.b(assetId, "assetId");
        j.b(context, "context");
        return checkEntitlementAndPreFlight(assetId, new DeviceInfo(context), entitlementPinBody);
    }

    /**
     * Fetches the entitlement first, then runs pre-flight with its token. The entitlement error
     * mapper is attached before the token mapper, so its EntitlementRequestException covers the
     * entitlement step. Pre-flight failures are wrapped by PreFlightErrorMapper instead.
     */
    public final e_2<PreFlightResponse> checkEntitlementAndPreFlight(String assetId, DeviceInfo deviceInfo, EntitlementPinBody entitlementPinBody) {
        j.b(assetId, "assetId");
        j.b(deviceInfo, "deviceInfo");

        // A PIN body selects the PIN-protected entitlement request
        e_2<EntitlementResponse> observable;
        if (entitlementPinBody != null) {
            RestServices restServices = ApiManager.getRestServices();
            j.a((Object) restServices, "ApiManager.getRestServices()");
            observable = restServices.getEntitlementService().fetchEntitlementRx(assetId, entitlementPinBody);
        } else {
            RestServices restServices = ApiManager.getRestServices();
            j.a((Object) restServices, "ApiManager.getRestServices()");
            observable = restServices.getEntitlementService().fetchEntitlementRx(assetId);
        }

        e_2<PreFlightResponse> result = observable.e((d_2) EntitlementErrorMapper.INSTANCE).b((d_2) new PreFlightTokenMapper(assetId, deviceInfo));
        j.a(result, "observable.onErrorResume\u2026onse.token, deviceInfo) }");
        return result;
    }

    /**
     * token is not checked here and is passed on unchanged, so it may be null.
     */
    public final e_2<PreFlightResponse> performPreFlightCheck(String assetId, String token, Context context) {
        j.b(assetId, "assetId");
        j.b(context, "context");

        return performPreFlightCheckForDevice(assetId, token, new DeviceInfo(context));
    }

    public final e_2<PreFlightResponse> performPreFlightCheckForDevice(String assetId, String token, DeviceInfo deviceInfo) {
        j.b(assetId, "assetId");
        j.b(deviceInfo, "deviceInfo");

        RestServices restServices = ApiManager.getRestServices();
        j.a((Object) restServices, "ApiManager.getRestServices()");
        // Arguments go as token, device id, device type, device name, platform, asset id. Any
        // failure is rewrapped as PreFlightRequestException.
        e_2<PreFlightResponse> result = restServices.getPreFlightService().performPreFlightCheckRx(token, deviceInfo.getDeviceId(), deviceInfo.getDeviceType(), DeviceInfoHelper.getDeviceName(), DeviceInfoHelper.getPlatform(), assetId).e((d_2) PreFlightErrorMapper.INSTANCE);
        j.a((Object) result, "ApiManager.getRestServic\u2026stException(throwable)) }");
        return result;
    }
}
