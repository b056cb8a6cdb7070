/*
 * Performs one blocking HTTP GET and returns the response body as a String. fetchXml first
 * substitutes cache-busting macros and then, when an AdRequest was supplied, rewrites the URL's
 * existing query parameters from it. The call runs on this instance's OkHttpClient, and the body
 * is returned only for a successful status. Any exception is printed and yields null, and whenever
 * a response was received its body is closed in the finally block.
 */
package com.bradatra.android.ads.util;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import com.bradatra.android.vast.model.AdRequest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Synchronously fetches XML over HTTP.
 */
public final class HttpXmlClient {

    private final OkHttpClient client;

    private final String tag;

    private final AdRequest config;

    public HttpXmlClient() {
        // Setting bit 0 of the mask means the AdRequest argument is ignored, so this client has no
        // config and skips query-parameter rewriting.
        this(null, 1, null);
    }

    public HttpXmlClient(AdRequest adRequest) {
        this.config = adRequest;
        String simpleName = getClass().getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull(simpleName, "this.javaClass.simpleName");
        this.tag = simpleName;
        this.client = new OkHttpClient();
    }

    public HttpXmlClient(final AdRequest adRequest, final int mask, final DefaultConstructorMarker marker) {
        // Follows Kotlin's default-argument convention: when bit 0 of mask is set, the default
        // null replaces adRequest, and the marker is never read.
        this((mask & 0x1) != 0x0 ? null : adRequest);
    }

    public final String fetchXml(final String s) {
        Intrinsics.checkParameterIsNotNull(s, "url");
        final Ref.ObjectRef urlRef = new Ref.ObjectRef<>();

        urlRef.element = MacroUtils.cacheBust(s);

        final AdRequest config = this.config;
        if (config != null) {
            urlRef.element = MacroUtils.replaceAllMacros((String) urlRef.element, config);
            Unit unit = Unit.INSTANCE;
        }
        Log2.info(this.tag, "+++ httpGet: " + (String) urlRef.element);

        final Ref.ObjectRef xmlRef = new Ref.ObjectRef<String>();
        xmlRef.element = (String) null;

        Response response = null;
        try {

            Request go = new Request.Builder()
                    .url((String) urlRef.element)
                    .build();

            // execute blocks the calling thread until the response arrives or the call fails.
            response = client.newCall(go).execute();

            if (response != null) {
                final Response result = response;
                // Statuses outside 200–299 leave the result null, the same value returned after a
                // network error, so callers cannot tell the two apart.
                if (result.isSuccessful()) {
                    final ResponseBody body = result.body();
                    xmlRef.element = (body != null) ? body.string() : null;
                }

                Unit unit = Unit.INSTANCE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (response != null) {
                Response finished = response;
                ResponseBody responseBody = finished.body();
                if (responseBody != null) {
                    ResponseBody openBody = responseBody;
                    openBody.close();
                }
            }
        }

        Log2.info(this.tag, "xml: " + (String) xmlRef.element);
        return (String) xmlRef.element;
    }
}
