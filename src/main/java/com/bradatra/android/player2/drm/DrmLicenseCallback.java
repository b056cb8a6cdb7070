package com.bradatra.android.player2.drm;

import c.f.b.j;
import c.k.d_2;

import com.google.android.exoplayer2.drm.ExoMediaDrm;
import com.google.android.exoplayer2.drm.MediaDrmCallback;
import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.api.service.preflight.model.PreFlightResponse;
import com.bradatra.api.utils.LocaleHelper;

import d.aa;
import d.ab;
import d.ac;
import d.ad;
import d.s;
import d.v;
import d.x;

import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

/**
 * Sends key requests to licenseUrl with the preflight headers; provisioning requests use the URL
 * from the request instead.
 */
public final class DrmLicenseCallback implements MediaDrmCallback {

    private final String clientSecret;
    private final String userAgent;
    private final String licenseUrl;
    private final byte[] emptyBody;
    private final v mediaType;
    private final x httpClient;
    private final HashMap<String, String> headers;

    public DrmLicenseCallback(final PreFlightResponse preFlightResponse,
                              final String clientSecret,
                              final String userAgent,
                              final String licenseUrl) {
        j.b(preFlightResponse, "preFlightResponse");
        j.b(clientSecret, "clientSecret");
        j.b(userAgent, "userAgent");
        j.b(licenseUrl, "licenseUrl");
        this.clientSecret = clientSecret;
        this.userAgent = userAgent;
        this.licenseUrl = licenseUrl;
        this.emptyBody = new byte[0];
        this.mediaType = v.a("application/octet-stream");
        // Request headers are logged only when isDebug2() is true.
        final d.b.a_2.a_3 logLevel = BradatraSdk.isDebug()
                ? d.b.a_2.a_3.HEADERS
                : d.b.a_2.a_3.NONE;
        this.httpClient = new x.a_2()
                .a(new d.b.a_2().a(logLevel))
                .a();

        // The fixed headers are put after the preflight ones, so on a name clash these values win.
        headers = preFlightResponse.getHeaders();
        headers.put("Bradatra-AccessToken", clientSecret);
        headers.put("User-Agent", userAgent);
        headers.put("Accept-Language", LocaleHelper.formatLocale(BradatraSdk.getLocale()));
        final String authorizationToken = BradatraSdk.getAuthorizationToken();
        // The token is read once here; headers are built only in the constructor, so a token that
        // appears later is never sent.
        if (authorizationToken != null) {
            headers.put("Authorization", "Bearer " + authorizationToken);
        }
    }

    /**
     * Throws IOException, with errMsg followed by the response's string form, when response.d() is
     * false or there is no body.
     */
    private byte[] execute(final aa request, final String errMsg) throws IOException {
        final ac httpResponse = httpClient.a(request).b();
        final ad responseBody = httpResponse.h();
        final byte[] responseData = responseBody != null
                ? responseBody.bytes()
                : null;
        final ac response = httpResponse;
        if (!response.d() || responseData == null) {
            throw new IOException(errMsg + response);
        }
        return responseData;
    }

    @Override
    public byte[] executeKeyRequest(final UUID uuid, final ExoMediaDrm.KeyRequest request) {
        j.b(uuid, "uuid");
        j.b(request, "request");
        final aa httpRequest = new aa.a_2()
                .a(licenseUrl)
                .a(s.a(headers))
                .a(ab.create(mediaType, request.getData()))
                .a();
        j.a(httpRequest, "httpRequest");
        try {
            return execute(httpRequest, "DRM key request failure: ");
        } catch (final IOException e) {
            // rethrow lets the IOException escape an interface method that declares none; callers
            // get the IOException itself, not a wrapper.
            throw rethrow(e);
        }
    }

    @Override
    public byte[] executeProvisionRequest(final UUID uuid, final ExoMediaDrm.ProvisionRequest request) {
        j.b(uuid, "uuid");
        j.b(request, "request");
        final byte[] data = request.getData();
        j.a(data, "request.data");
        final aa httpRequest = new aa.a_2()
                // The signed request data is appended to the provisioning URL
                .a(request.getDefaultUrl() + "&signedRequest=" + new String(data, d_2.a))
                .a(ab.create((v) null, this.emptyBody))
                .a();
        j.a(httpRequest, "httpRequest");
        try {
            return execute(httpRequest, "DRM provision request failure: ");
        } catch (final IOException e) {
            throw rethrow(e);
        }
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
