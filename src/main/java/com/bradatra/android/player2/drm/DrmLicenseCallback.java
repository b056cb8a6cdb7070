/*
 * Answers ExoPlayer's DRM license and device provisioning requests over OkHttp. The constructor
 * builds one HTTP client and a header map from the preflight response plus the access token, user
 * agent, locale and an optional bearer token. executeKeyRequest posts the key request bytes to
 * licenseUrl with those headers. executeProvisionRequest posts an empty body to the provisioning
 * URL with the signed request in its query. Both go through execute(), which turns a failed status
 * or a missing body into an IOException. rethrow() then lets that checked exception out of
 * overrides that declare none.
 */
package com.bradatra.android.player2.drm;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.api.service.preflight.model.PreFlightResponse;
import com.bradatra.api.utils.LocaleHelper;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

public final class DrmLicenseCallback implements MediaDrmCallback {

    private final String clientSecret;
    private final String userAgent;
    private final String licenseUrl;
    /**
     * Zero-length body for provision POSTs, whose payload travels in the URL.
     */
    private final byte[] emptyBody;
    /**
     * Content type for key request bodies only; provision requests are sent without one.
     */
    private final MediaType mediaType;
    private final OkHttpClient httpClient;
    /**
     * The preflight headers plus the entries added in the constructor; every key request sends
     * this map.
     */
    private final HashMap<String, String> headers;

    public DrmLicenseCallback(final PreFlightResponse preFlightResponse,
                              final String clientSecret,
                              final String userAgent,
                              final String licenseUrl) {
        Intrinsics.checkParameterIsNotNull(preFlightResponse, "preFlightResponse");
        Intrinsics.checkParameterIsNotNull(clientSecret, "clientSecret");
        Intrinsics.checkParameterIsNotNull(userAgent, "userAgent");
        Intrinsics.checkParameterIsNotNull(licenseUrl, "licenseUrl");
        this.clientSecret = clientSecret;
        this.userAgent = userAgent;
        this.licenseUrl = licenseUrl;
        this.emptyBody = new byte[0];
        this.mediaType = MediaType.parse("application/octet-stream");
        // In debug builds only header lines are logged, so license bytes in the bodies are never
        // printed; otherwise nothing is logged.
        final HttpLoggingInterceptor.Level logLevel = BradatraSdk.isDebug()
                ? HttpLoggingInterceptor.Level.HEADERS
                : HttpLoggingInterceptor.Level.NONE;
        this.httpClient = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(logLevel))
                .build();

        headers = preFlightResponse.getHeaders();
        // put replaces any preflight header of the same name, so these values win.
        headers.put("Bradatra-AccessToken", clientSecret);
        headers.put("User-Agent", userAgent);
        headers.put("Accept-Language", LocaleHelper.formatLocale(BradatraSdk.getLocale()));
        final String authorizationToken = BradatraSdk.getAuthorizationToken();
        // Authorization is added only when the SDK holds a token; otherwise requests go without
        // it.
        if (authorizationToken != null) {
            headers.put("Authorization", "Bearer " + authorizationToken);
        }
    }

    /**
     * Throws IOException, with errMsg followed by the response's string form, when response.isSuccessful() is
     * false or there is no body.
     */
    private byte[] execute(final Request request, final String errMsg) throws IOException {
        // Blocks the calling thread until the server answers or the call fails with an
        // IOException.
        final Response httpResponse = httpClient.newCall(request).execute();
        final ResponseBody responseBody = httpResponse.body();
        // The body is read before the status is checked, so a failed response's bytes are also
        // consumed.
        final byte[] responseData = responseBody != null
                ? responseBody.bytes()
                : null;
        final Response response = httpResponse;
        if (!response.isSuccessful() || responseData == null) {
            throw new IOException(errMsg + response);
        }
        return responseData;
    }

    @Override
    public byte[] executeKeyRequest(final UUID uuid, final ExoMediaDrm.KeyRequest request) {
        Intrinsics.checkParameterIsNotNull(uuid, "uuid");
        Intrinsics.checkParameterIsNotNull(request, "request");
        final Request httpRequest = new Request.Builder()
                .url(licenseUrl)
                .headers(Headers.of(headers))
                .post(RequestBody.create(mediaType, request.getData()))
                .build();
        Intrinsics.checkExpressionValueIsNotNull(httpRequest, "httpRequest");
        try {
            return execute(httpRequest, "DRM key request failure: ");
        } catch (final IOException e) {
            // rethrow always throws; the throw statement is there only so the compiler sees that
            // the method can't fall through.
            throw rethrow(e);
        }
    }

    @Override
    public byte[] executeProvisionRequest(final UUID uuid, final ExoMediaDrm.ProvisionRequest request) {
        Intrinsics.checkParameterIsNotNull(uuid, "uuid");
        Intrinsics.checkParameterIsNotNull(request, "request");
        final byte[] data = request.getData();
        Intrinsics.checkExpressionValueIsNotNull(data, "request.data");
        final Request httpRequest = new Request.Builder()
                // The signed request data is appended to the provisioning URL
                .url(request.getDefaultUrl() + "&signedRequest=" + new String(data, Charsets.UTF_8))
                .post(RequestBody.create((MediaType) null, this.emptyBody))
                .build();
        Intrinsics.checkExpressionValueIsNotNull(httpRequest, "httpRequest");
        try {
            return execute(httpRequest, "DRM provision request failure: ");
        } catch (final IOException e) {
            throw rethrow(e);
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, and the cast is erased, so the
        // original IOException reaches ExoPlayer unchanged and unwrapped.
        throw (T) thrown;
    }
}
