/*
 * Checks VastParser against VAST documents that the test backend serves over HTTP, and checks
 * MacroUtils' placeholder substitution in tracking and request URLs. The parser tests need the
 * server, so it is started once for the class. The macro test runs without it.
 */
package com.bradatra.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bradatra.android.ads.util.MacroUtils;
import com.bradatra.android.ads.vast.model.Ad;
import com.bradatra.android.ads.vast.parser.VastParser;
import com.bradatra.android.vast.model.AdRequest;
import com.bradatra.android.vast.model.PlaybackInfo;
import com.bradatra.android.vast.parse.VastParseException;
import com.bradatra.stubs.backend.BackendServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;

import okhttp3.HttpUrl;

/**
 * VAST trees from stubs/backend: a wrapper is followed to its inline ad, a tag that leads
 * nowhere gives no ad; tracking URLs get their macros.
 */
public class VastParserTest {

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendServer.start(0);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void wrapperIsFollowedToTheInlineAd() throws Exception {
        List<Ad> ads = new VastParser().parseVastTree(backend.apiBaseUrl() + "ads/vast/ad-coffee-wrapper.xml");

        assertEquals(1, ads.size());
        Ad ad = ads.get(0);
        assertEquals("Morning Coffee", ad.getTitle());
        assertEquals(15, ad.getDuration());
        assertEquals(5, ad.getSkipOffset());
        assertEquals("video/mp4", ad.getSelectedMediaFile().getType());
        assertTrue(ad.getSelectedMediaFile().getValue().endsWith("/ad-coffee/ad.mp4"));
        String track = backend.apiBaseUrl() + "ads/track/ad-coffee/";
        // Impression URLs from both the wrapper and the inline document end up on the one ad. Only
        // the wrapper's error URL is checked.
        assertTrue(ad.getImpressionUris().contains(track + "wrapperImpression"));
        assertTrue(ad.getImpressionUris().contains(track + "impression"));
        assertTrue(ad.getErrorUris().contains(track + "wrapperError"));
    }

    @Test
    public void tagsThatLeadNowhereGiveNoAd() throws Exception {
        assertTrue(new VastParser().parseVastTree(backend.apiBaseUrl() + "ads/vast/ad-gone-wrapper.xml").isEmpty());
        try {
            new VastParser().parseVastTree(backend.apiBaseUrl() + "ads/vast/ad-gone.xml");
            // This is reached only if no exception was thrown. An AssertionError is not a
            // VastParseException, so the catch below lets it fail the test.
            throw new AssertionError("a missing VAST document parsed");
        } catch (VastParseException expected) {
            assertTrue(expected.getMessage().endsWith(": -1"));
        }
    }

    @Test
    public void macrosAreReplaced() {
        assertEquals("http://h/e?code=405", MacroUtils.replaceErrorCode("http://h/e?code=[ERRORCODE]", 405));
        // 62500 ms is 62.5 s, written as 00:01:02.500 and percent-encoded, with colons becoming
        // %3A. The asset macro is found even in its encoded form %7BASSETURI%7D, and the URI put
        // in its place is encoded too.
        assertEquals("http://h/p?t=00%3A01%3A02.500&a=http%3A%2F%2Fcdn%2Fad.mp4",
                MacroUtils.replacePlayerMacros("http://h/p?t=[CONTENTPLAYHEAD]&a=%7BASSETURI%7D",
                        new PlaybackInfo(62500, "http://cdn/ad.mp4")));

        AdRequest request = new AdRequest("com.bradatra.aliceoid", "com.bradatra.aliceoid", "ifa-1", "Mamo",
                "store", "ua", "1920", "1080");
        // Parsing with HttpUrl compares the parameters decoded and by name, whatever their order.
        HttpUrl url = HttpUrl.parse(MacroUtils.replaceAllMacros(
                "http://h/vast?app[bundle]=x&device[ifa]=reserved:fixed&player_width=0", request));
        assertEquals("com.bradatra.aliceoid", url.queryParameter("app[bundle]"));
        // reserved:fixed keeps the text after the prefix instead of taking the request's ifa-1.
        assertEquals("fixed", url.queryParameter("device[ifa]"));
        assertEquals("1920", url.queryParameter("player_width"));
        // Only parameters already in the template are filled, so player_height is absent and stays
        // absent.
        assertNull(url.queryParameter("player_height"));
    }
}
