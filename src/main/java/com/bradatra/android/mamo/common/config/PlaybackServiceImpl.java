/*
 * Serves playback requests by passing each one to the shared PreFlightChecker singleton, along
 * with one DeviceInfo built from the constructor's Context. Both methods therefore describe the
 * same device, and each returns the checker's RxJava Observable unchanged.
 */
package com.bradatra.android.mamo.common.config;

import android.content.Context;

import com.bradatra.android.mamo.api.data.PlaybackService;
import com.bradatra.android.player2.preflight.DeviceInfo;
import com.bradatra.android.player2.preflight.PreFlightChecker;
import com.bradatra.api.service.entitlement.model.EntitlementPinBody;
import com.bradatra.api.service.preflight.model.PreFlightResponse;

import rx.Observable;

public final class PlaybackServiceImpl implements PlaybackService {
    /**
     * Built once per instance and reused for every check.
     */
    private final DeviceInfo player;

    public PlaybackServiceImpl(Context context) {
        player = new DeviceInfo(context);
    }

    @Override
    public Observable<PreFlightResponse> createCombinedAuthenticationObservable(String assetId, EntitlementPinBody entitlementPinBody) {
        PreFlightChecker preFlightChecker = PreFlightChecker.INSTANCE;
        // The pin body travels with the asset id, so entitlement and preflight come back through a
        // single observable.
        return preFlightChecker.checkEntitlementAndPreFlight(assetId, player, entitlementPinBody);
    }

    @Override
    public Observable<PreFlightResponse> createPreflightObservable(String assetId, String assetLanguage) {
        return PreFlightChecker.INSTANCE.performPreFlightCheckForDevice(assetId, assetLanguage, player);
    }
}
