/*
 * Initialises the SDK with an API key, language, client id and debug flag, forwards its failures,
 * starts a server time sync and registers telemetry, all through static methods. authenticate runs
 * these steps in that order. The time sync is enqueued and later either stores the clock offset or
 * clears it.
 */
package com.bradatra.android.session;

import android.content.Context;

import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.android.tracking.TrackingDispatcher;
import com.bradatra.android.tracking.telemetry.TelemetryTracker;
import com.bradatra.api.base.request.ApiFailureCallback;
import com.bradatra.api.base.request.ApiRequestException;
import com.bradatra.api.clientapi.RestServices;
import com.bradatra.api.service.time.model.Time;
import com.bradatra.api.utils.TimeHelper;

/**
 * Sets up the API session, the server time
 * synchronization and the telemetry tracking.
 */
public final class SessionManager {
    /**
     * Static, so one TelemetryTracker is registered per class loader however often authenticate
     * runs.
     */
    private static boolean telemetryInitialized;

    private static void resetTimeDifference(ApiRequestException e) {
        // Any failed sync clears the offset instead of keeping an earlier one.
        TimeHelper.clearTimeDifference();
    }

    private static void updateTimeDifference(Time time) {
        // Server time comes in seconds; the 1000L factor gives milliseconds in long arithmetic,
        // e.g. 1500 becomes 1500000.
        TimeHelper.calculateTimeDifference(time.getNowUnixtime() * 1000L);
    }

    private static void initTelemetry(Context context) {
        if (!telemetryInitialized) {
            TelemetryTracker telemetryListener = new TelemetryTracker(context);
            TrackingDispatcher.getRegistry().addTrackingEventListener(telemetryListener);
            TrackingDispatcher.getRegistry().addApiErrorListener(telemetryListener);
            telemetryInitialized = true;
        }
    }

    public static RestServices getRestServices() {
        return BradatraSdk.getRestServices();
    }

    public static void authenticate(final Context context,
                                    final String apiKey,
                                    final String language,
                                    final String clientId,
                                    final boolean debugMode) {
        // Failures still reach the global API error listener without a caller callback.
        authenticate(context, apiKey, language, clientId, debugMode, null);
    }

    public static void authenticate(final Context context,
                                    final String apiKey,
                                    final String language,
                                    final String clientId,
                                    final boolean debugMode,
                                    final ApiFailureCallback callback) {
        // Each failure goes first to the optional caller callback, then to the global API error
        // listener.
        BradatraSdk.init(context, apiKey, language, debugMode, clientId, e -> {
            if (callback != null) {
                callback.onFailure(e);
            }
            TrackingDispatcher.getApiErrorListener().onApiError(e);
        });

        // Follows init because it reaches the time service through BradatraSdk's rest services;
        // the request is enqueued and the offset is set in its callback.
        syncServerTime();

        initTelemetry(context);
    }

    public static void setToken(String token) {
        BradatraSdk.setAuthorizationToken(token);
    }

    private static void syncServerTime() {
        SessionManager.getRestServices()
                .getTimeService()
                .getServerTime()
                .enqueue(SessionManager::updateTimeDifference, SessionManager::resetTimeDifference);
    }
}
