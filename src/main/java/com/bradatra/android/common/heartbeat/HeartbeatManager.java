/*
 * Sends an empty POST to the preflight heartbeat URL every ten seconds on one background thread.
 * Each request carries fixed headers plus a fresh play timestamp. The constructor builds the
 * header map, the HTTP client and the executor once. start cancels any running schedule and begins
 * a new one with no initial delay, and stop cancels it. A failed response is parsed as
 * ApiErrorResponse JSON, and only error code 552 reaches the ErrorListener, as a
 * HeartbeatException delivered on the main thread. Every other failure or exception is only
 * logged.
 */
package com.bradatra.android.common.heartbeat;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.bradatra.android.common.rx.Logger;
import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.api.base.request.model.ApiErrorResponse;
import com.bradatra.api.service.preflight.model.PreFlightResponse;
import com.bradatra.api.utils.LocaleHelper;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class HeartbeatManager {

    /**
     * Supplies the play time that postHeartbeat divides by 1000 for the timestamp header.
     */
    public interface TimeProvider {
        long getTime();
    }

    /**
     * Called on the main looper thread, through handler, never on the executor thread.
     */
    public interface ErrorListener {
        void onHeartbeatError(Exception error);
    }

    private static final String TAG = "a";
    private static final byte[] EMPTY_BODY = new byte[0];
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private final TimeProvider timeProvider;
    /**
     * The map returned by preflight.getHeaders(), changed in place: the constructor adds the fixed
     * entries and every postHeartbeat overwrites the timestamp entry before copying the map into a
     * request.
     */
    private final HashMap<String, String> headers;
    private final String heartbeatUrl;
    private final ErrorListener errorListener;
    private final Handler handler;
    private final ScheduledExecutorService executor;
    private final OkHttpClient httpClient;
    /**
     * Handle of the running schedule; null while stopped, so stop can tell whether there is
     * anything to cancel.
     */
    private ScheduledFuture<?> heartbeatFuture = null;

    /**
     * BradatraSdk.init must have run first, because isDebug and getAuthorizationToken throw
     * IllegalStateException otherwise.
     */
    public HeartbeatManager(PreFlightResponse preflight, TimeProvider timeProvider, String accessToken, String userAgent, ErrorListener errorListener) {
        this.timeProvider = timeProvider;
        this.errorListener = errorListener;

        // Bound to the main looper so error callbacks leave the executor thread.
        handler = new Handler(Looper.getMainLooper());
        // Request and response bodies are logged only when the SDK was initialised in debug mode.
        HttpLoggingInterceptor.Level logging = BradatraSdk.isDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE;

        httpClient = new OkHttpClient.Builder().addInterceptor(
                new HttpLoggingInterceptor().setLevel(logging))
                .build();

        // A single thread means a slow request delays later heartbeats instead of running
        // alongside them.
        executor = Executors.newSingleThreadScheduledExecutor();
        heartbeatUrl = withTrailingSlash(preflight.getHeartbeat());
        headers = preflight.getHeaders();
        // These headers are fixed here, so a token set on BradatraSdk after construction is not
        // sent.
        headers.put("Bradatra-AccessToken", accessToken);
        headers.put("User-Agent", userAgent);
        headers.put("Accept-Language", LocaleHelper.formatLocale(BradatraSdk.getLocale()));
        if (BradatraSdk.getAuthorizationToken() != null) {
            headers.put("Authorization", "Bearer " + BradatraSdk.getAuthorizationToken());
        }
        Logger.debug(TAG, "Heartbeat: " + heartbeatUrl);
    }

    /**
     * Appends '/' only when it is missing, so "a/b" becomes "a/b/" and "a/b/" is unchanged; an
     * empty string makes charAt(-1) throw StringIndexOutOfBoundsException.
     */
    private String withTrailingSlash(String url) {
        if (url.charAt(url.length() - 1) != '/') {
            return url + "/";
        }
        return url;
    }

    private void notifyError(HeartbeatException e) {
        errorListener.onHeartbeatError(e);
    }

    private void postHeartbeat() {
        Logger.debug(TAG, "Post HeartBeat");
        // BigDecimal keeps exact decimals: getTime() of 15250 becomes "15.250", and 5 becomes
        // "0.005".
        headers.put("Bradatra-Play-Timestamp", String.valueOf(new BigDecimal(timeProvider.getTime()).movePointLeft(3)));
        final Request request = new Request.Builder()
                .url(heartbeatUrl)
                .headers(Headers.of(headers))
                .post(RequestBody.create(OCTET_STREAM, EMPTY_BODY))
                .build();

        // Every exception is caught here, because an exception escaping a scheduleAtFixedRate task
        // would cancel all later runs; try-with-resources closes the response in every case.
        try (final Response response = httpClient.newCall(request).execute()) {

            if (!response.isSuccessful()) {
                Logger.warn(TAG, "Heartbeat failure: " + response);
                final Gson gson = new Gson();
                // Gson returns null for an empty body, which the null checks below then skip.
                final ApiErrorResponse errorResponse = gson.fromJson(response.body().string(), ApiErrorResponse.class);
                // Only error code 552 is passed on to the listener
                if (errorResponse != null
                        && errorResponse.getError() != null
                        && 552 == errorResponse.getError().getCode()) {
                    final HeartbeatException exception = new HeartbeatException(errorResponse.getUserMessage());
                    // The exception is built on this thread and only the listener call is posted
                    // to the main thread.
                    handler.post(() -> notifyError(exception));
                }
            }
        } catch (Exception e) {
            Logger.warnException(TAG, e);
        }
    }

    /**
     * Calling stop first keeps at most one schedule from this manager; the first heartbeat runs at
     * once, then one every 10 seconds.
     */
    public void start() {
        Logger.debug(TAG, "Start");
        stop();
        heartbeatFuture = executor.scheduleAtFixedRate(this::postHeartbeat, 0L, 10L, TimeUnit.SECONDS);
    }

    /**
     * cancel(true) may interrupt a request in flight. The executor stays alive so a later start
     * can reuse it.
     */
    public void stop() {
        if (heartbeatFuture != null) {
            Logger.debug(TAG, "Stop");
            heartbeatFuture.cancel(true);
            heartbeatFuture = null;
        }
    }
}
