/*
 * Turns each tracking callback into one telemetry report and hands it to the telemetry service.
 * Every callback builds a context object for its event, fills the shared device, app and network
 * fields through applyCommonFields, then calls sendReport. sendReport wraps the context with an
 * action, component and source label, a sequence number, the current time in seconds and a fixed
 * player version. Device type, device id, app build and app version are read once in the
 * constructor, while the network type is read again for each report.
 */
package com.bradatra.android.tracking.telemetry;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bradatra.android.common.rx.DeviceId;
import com.bradatra.android.common.rx.DeviceInfo;
import com.bradatra.android.common.rx.Logger;
import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.android.tracking.listeners.ApiErrorListener;
import com.bradatra.android.tracking.listeners.TrackingEventListener;
import com.bradatra.android.tracking.listeners.UserActionListener;
import com.bradatra.android.tracking.telemetry.models.TelemetryApiErrorContext;
import com.bradatra.android.tracking.telemetry.models.TelemetryBufferingContext;
import com.bradatra.android.tracking.telemetry.models.TelemetryContextBase;
import com.bradatra.android.tracking.telemetry.models.TelemetryExtraAndroid;
import com.bradatra.android.tracking.telemetry.models.TelemetryPlaybackContext;
import com.bradatra.android.tracking.telemetry.models.TelemetryPlaybackErrorContext;
import com.bradatra.android.tracking.telemetry.models.TelemetryUserClickContext;
import com.bradatra.android.tracking.telemetry.models.TelemetryUserLoginContext;
import com.bradatra.android.tracking.telemetry.models.TelemetryUserPageViewContext;
import com.bradatra.android.tracking.telemetry.models.TelemetryUserSignupContext;
import com.bradatra.api.base.request.ApiRequestException;
import com.bradatra.api.service.telemetry.TelemetryService;
import com.bradatra.api.service.telemetry.model.TelemetryContext;
import com.bradatra.api.service.telemetry.model.TelemetryExtra;
import com.bradatra.api.service.telemetry.model.TelemetryReport;
import com.bradatra.api.utils.Extra;
import com.bradatra.api.utils.TimeHelper;

import okhttp3.HttpUrl;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class TelemetryTracker implements ApiErrorListener, TrackingEventListener, UserActionListener {

    private static final String TAG = "a";

    private final String deviceType;
    private final String deviceId;
    private final TelemetryService telemetryService;
    /**
     * Read once at construction and copied into every report; build -1 with version UNKNOWN marks
     * a package lookup that failed.
     */
    private final int appBuild;
    private final String appVersion;
    private final ConnectivityManager connectivityManager;
    /**
     * Shared by all reports from this tracker; incrementAndGet makes ids start at 1 and stay
     * unique even when callbacks arrive on several threads.
     */
    private final AtomicInteger sequenceCounter = new AtomicInteger();

    public TelemetryTracker(Context context) {
        PackageInfo packageInfo = readPackageInfo(context);
        if (packageInfo != null) {
            appBuild = packageInfo.versionCode;
            appVersion = packageInfo.versionName;
        } else {
            appBuild = -1;
            appVersion = "UNKNOWN";
        }
        deviceType = DeviceInfo.getDeviceType(context);
        deviceId = DeviceId.INSTANCE.getDeviceId(context);
        telemetryService = BradatraSdk.getInternalServices().getTelemetryService();
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private PackageInfo readPackageInfo(Context context) {
        try {
            // Flag 0 asks for no optional sections, which is enough since only versionCode and
            // versionName are read; a missing package is logged and gives null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.warnException(TAG, e);
            return null;
        }
    }

    private String currentNetworkType() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // Gives the lower-cased connection type name, e.g. WIFI becomes wifi; no active network, a
        // network that is not connected, or a null type name all give disconnected.
        return info != null && info.isConnected() && info.getTypeName() != null ? info.getTypeName().toLowerCase() : "disconnected";
    }

    /**
     * Every public callback calls this before sendReport; the network type is queried at this
     * moment, so each report reflects the connection at the time it is sent.
     */
    private void applyCommonFields(TelemetryContextBase context) {
        context
                .network_type(currentNetworkType())
                .device_type(deviceType)
                .device_platform(DeviceInfo.getPlatform())
                .device_id(deviceId)
                .device_model(DeviceInfo.getDeviceName())
                .app_build(appBuild)
                .app_version(appVersion);
    }

    private void sendApiError(ApiRequestException exception, HttpUrl originalRequest) {
        // The key joins status code and request path, e.g. a 404 on /api/items gives "404:
        // /api/items", while the url field keeps the full address including any query.
        TelemetryApiErrorContext context = new TelemetryApiErrorContext().key(exception.getErrorCode() + ": " + originalRequest.encodedPath())
                .is_success(false).status_code(exception.getErrorCode()).message(exception.getMessage()).url(originalRequest.toString());
        applyCommonFields(context);
        sendReport(context, "api_request", "/", "APP_ERROR");
    }

    private void sendReport(TelemetryContext context, String action, String component, String source) {
        int sequenceId = sequenceCounter.incrementAndGet();
        TelemetryReport report = TelemetryReport.builder()
                .action(action)
                .source(source)
                .component(component)
                .context(context)
                .seqId(sequenceId)
                .timestamp(currentTimestamp())
                .extra(buildExtra())
                .build();

        // Each event goes out alone in a one-element array; the call is enqueued and its result is
        // not awaited here.
        telemetryService.sendTelemetryEvents(new TelemetryReport[]{report}).enqueue();
    }

    private void sendBufferingEvent(String type, int duration, String playlistUrl, String assetId, int videoBitrate, int audioBitrate,
            long timestamp) {
        // Buffering reports add the buffering type and duration to the playback fields. The
        // timestamp is taken as milliseconds and becomes seconds with three decimals, exactly:
        // 12345 gives 12.345.
        TelemetryPlaybackContext context = new TelemetryBufferingContext()
                .playback_buffering_type(type)
                .duration(duration)
                .playback_protocol("dash")
                .playlist_url(playlistUrl)
                .asset_id(assetId)
                .playback_video_bitrate(videoBitrate)
                .playback_audio_bitrate(audioBitrate)
                .playback_position(new BigDecimal(timestamp).movePointLeft(3));
        applyCommonFields(context);
        sendReport(context, "playback_buffering", "/player/playback", "APP_ACTION");
    }

    private void sendPlaybackEvent(String action, long timestamp, String playlistUrl, String assetId, int videoBitrate, int audioBitrate) {
        TelemetryPlaybackContext context = new TelemetryPlaybackContext()
                .playback_protocol("dash")
                .playlist_url(playlistUrl)
                .asset_id(assetId)
                .playback_video_bitrate(videoBitrate)
                .playback_audio_bitrate(audioBitrate)
                .playback_position(new BigDecimal(timestamp).movePointLeft(3));
        applyCommonFields(context);
        sendReport(context, action, "/player/playback", "APP_ACTION");
    }

    private BigDecimal currentTimestamp() {
        // Same milliseconds-to-seconds shift as the playback position: 1500 ms becomes 1.500.
        return new BigDecimal(TimeHelper.getActualTimeMillis()).movePointLeft(3);
    }

    private TelemetryExtra buildExtra() {
        // Attached to every report; the player version is a fixed string, not read from the
        // package info.
        return TelemetryExtraAndroid.builder()
                .player_version("2.7.1")
                .build();
    }

    @Override
    public void onPlaybackIntermediate(int duration, String playlistUrl, String assetId, int videoBitrate, int audioBitrate, long timestamp) {
        // The three buffering callbacks differ only in the type string they pass: initial,
        // intermediate or seek.
        sendBufferingEvent("intermediate", duration, playlistUrl, assetId, videoBitrate, audioBitrate, timestamp);
    }

    @Override
    public void onPlaybackPlay(long timestamp, String playlistUrl, String assetId, int videoBitrate, int audioBitrate) {
        // Play and pause share sendPlaybackEvent and differ only in the action name.
        sendPlaybackEvent("playback_play", timestamp, playlistUrl, assetId, videoBitrate, audioBitrate);
    }

    @Override
    public void onApiError(ApiRequestException exception) {
        // The exception must carry its request, since its URL drives both the skip test below and
        // the report fields; the test is a suffix match on the encoded path only, so the host and
        // query play no part.
        HttpUrl originalRequest = exception.getRequest().url();
        // Errors from the telemetry endpoint itself are not reported again
        if (!originalRequest.encodedPath().endsWith("tracker/v1/telemetry-events")) {
            sendApiError(exception, originalRequest);
        }
    }

    @Override
    public void onLogin(String provider) {
        // Login and signup use the same word for action and component; only the provider goes into
        // the context.
        TelemetryUserLoginContext context = new TelemetryUserLoginContext();
        context.provider(provider);
        applyCommonFields(context);
        sendReport(context, "login", "login", "USER_ACTION");
    }

    @Override
    public void onPlaybackError(String errorType, int errorId, String playlistUrl, String assetId) {
        // errorType is stored as error_id and the numeric errorId as error_code; error reports
        // carry no bitrates or position.
        TelemetryPlaybackErrorContext context = new TelemetryPlaybackErrorContext()
                .playback_protocol("dash")
                .playlist_url(playlistUrl)
                .asset_id(assetId)
                .error_id(errorType)
                .error_code(errorId);
        applyCommonFields(context);
        sendReport(context, "playback_error", "/player/playback", "APP_ERROR");
    }

    @Override
    public void onPageView(String pageName, Activity activity) {
        // The page name becomes the report's component, and the context holds only the common
        // fields.
        TelemetryUserPageViewContext context = new TelemetryUserPageViewContext();
        applyCommonFields(context);
        sendReport(context, "page_view", pageName, "USER_ACTION");
    }

    @Override
    public void onClick(String pageName, String section, String element, String clickType, List<Extra> extras) {
        // Click details go into the context, and the page name becomes the component, as for page
        // views.
        TelemetryUserClickContext context = new TelemetryUserClickContext()
                .section(section)
                .element(element)
                .clickType(clickType)
                .extras(extras);
        applyCommonFields(context);
        sendReport(context, "click", pageName, "USER_ACTION");
    }

    @Override
    public void onPlaybackInitial(int duration, String playlistUrl, String assetId, int videoBitrate, int audioBitrate, long timestamp) {
        sendBufferingEvent("initial", duration, playlistUrl, assetId, videoBitrate, audioBitrate, timestamp);
    }

    @Override
    public void onPlaybackPause(long timestamp, String playlistUrl, String assetId, int videoBitrate, int audioBitrate) {
        sendPlaybackEvent("playback_pause", timestamp, playlistUrl, assetId, videoBitrate, audioBitrate);
    }

    @Override
    public void onSignup(String provider) {
        TelemetryUserSignupContext context = new TelemetryUserSignupContext();
        context.provider(provider);
        applyCommonFields(context);
        sendReport(context, "signup", "signup", "USER_ACTION");
    }

    @Override
    public void onPlaybackSeek(int duration, String playlistUrl, String assetId, int videoBitrate, int audioBitrate, long timestamp) {
        sendBufferingEvent("seek", duration, playlistUrl, assetId, videoBitrate, audioBitrate, timestamp);
    }
}
