package com.bradatra.android.ads.util;

import c.f.b.g;
import c.f.b.j;
import c.f.b.t;

import com.bradatra.android.vast.model.AdRequest;

import d.aa;
import d.ac;
import d.ad;
import d.x;

/**
 * Synchronously fetches XML over HTTP.
 */
public final class HttpXmlClient {

    private final x client;

    private final String tag;

    private final AdRequest config;

    public HttpXmlClient() {
        this(null, 1, null);
    }

    public HttpXmlClient(AdRequest adRequest) {
        this.config = adRequest;
        String simpleName = getClass().getSimpleName();
        j.a(simpleName, "this.javaClass.simpleName");
        this.tag = simpleName;
        this.client = new x();
    }

    public HttpXmlClient(final AdRequest adRequest, final int mask, final g marker) {
        // When bit 0 of mask is set, adRequest is replaced by null. The no-arg constructor passes
        // 1, so it builds a client that skips request macros.
        this((mask & 0x1) != 0x0 ? null : adRequest);
    }

    /**
     * Blocks the calling thread. Errors are printed, not thrown, and the result is null when the
     * request fails or no body is read.
     */
    public final String fetchXml(final String s) {
        j.b(s, "url");
        final t.b_2 urlRef = new t.b_2<>();

        // Cache-busting runs first, on every call, so each fetch carries a new random value.
        urlRef.a = MacroUtils.cacheBust(s);

        final AdRequest config = this.config;
        if (config != null) {
            urlRef.a = MacroUtils.replaceAllMacros((String) urlRef.a, config);
            c.t unit = c.t.a;
        }
        Log2.info(this.tag, "+++ httpGet: " + (String) urlRef.a);

        final t.b_2 xmlRef = new t.b_2<String>();
        xmlRef.a = (String) null;

        ac response = null;
        try {

            aa go = new aa.a_2()
                    .a((String) urlRef.a)
                    .a();

            response = client.a(go).b();

            if (response != null) {
                final ac result = response;
                if (result.d()) {
                    final ad body = result.h();
                    xmlRef.a = (body != null) ? body.string() : null;
                }

                c.t unit = c.t.a;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The body is closed in finally, so this runs on both the success path and the
            // exception path.
            if (response != null) {
                ac finished = response;
                ad responseBody = finished.h();
                if (responseBody != null) {
                    ad openBody = responseBody;
                    openBody.close();
                }
            }
        }

        Log2.info(this.tag, "xml: " + (String) xmlRef.a);
        return (String) xmlRef.a;
    }
}
