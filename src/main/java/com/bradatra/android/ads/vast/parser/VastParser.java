/*
 * Fetches a VAST document over HTTP and turns it into a list of Ad models, following wrapper
 * redirects up to a depth limit. parseVastTree checks the root version and starts
 * parseVastDocument with a fresh WrapperData. That method dispatches on the ad kind: wrappers
 * fetch and recurse, containers parse one ad or split a sequence into pods, and inline ads are
 * filled in and returned. One Ad travels down a wrapper chain inside WrapperData, collecting
 * creatives and impression and error URIs at each level. Failures fire the collected error URIs
 * with an error code, and some also throw VastParseException.
 */
package com.bradatra.android.ads.vast.parser;

import com.bradatra.android.ads.vast.model.Ad;
import com.bradatra.android.ads.vast.model.AdPodInfo;
import com.bradatra.android.ads.vast.model.Creative;
import com.bradatra.android.vast.model.AdRequest;
import com.bradatra.android.vast.model.VastDocument;
import com.bradatra.android.ads.vast.parser.document.VastReader;
import com.bradatra.android.vast.parse.VastParseException;
import com.bradatra.android.ads.util.AdSelector;
import com.bradatra.android.ads.util.HttpXmlClient;
import com.bradatra.android.ads.util.Log2;
import com.bradatra.android.ads.util.MacroUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NonNull;
import lombok.Setter;
import lombok.SneakyThrows;

import org.w3c.dom.Node;

import rx.Single;

/**
 * Parser for VAST documents. Takes an URL for the VAST tree.
 */
public final class VastParser {
    private final String tag;

    private final List<String> supportedVersions;

    private final HttpXmlClient urlFetcher;

    private final int maxWrapperDepth;

    private final AdRequest config;

    public VastParser() {
        this(null);
    }

    /**
     * Standard constructor.
     *
     * @param config the ad configuration object representing the VAST request.
     */
    public VastParser(AdRequest config) {
        this.config = config;

        tag = getClass().getSimpleName();

        // A wrapper met at depth 6 or more is not followed, so at most six wrapper levels (depths
        // 0 to 5) are fetched.
        maxWrapperDepth = 6;

        // Compared as exact strings, so only these two values pass.
        supportedVersions = Arrays.asList("2.0", "3.0");

        // The config goes to the HTTP client and is null when the no-arg constructor is used.
        urlFetcher = new HttpXmlClient(this.config);
    }

    /**
     * Failure branches here track an error code and return the list still empty;
     * VastParseException reaches callers from parseInlineAd.
     */
    private List<Ad> parseVastDocument(VastReader parser,
                                       WrapperData wrapperData) throws VastParseException {
        List<Ad> ads = new ArrayList<>();
        Log2.info(tag, "parseVastDocument, type: " + parser.getAdKind() +
                " ,wrapper data depth: " + wrapperData.getDepth());

        switch (parser.getAdKind()) {
            case 1: // wrapper
                // Checked before fetching, so this wrapper's own URIs are not added and 302 goes
                // only to those collected from outer levels.
                if (wrapperData.getDepth() >= maxWrapperDepth) {
                    return trackErrorAndReturn(302, wrapperData, ads);
                }

                String xml;
                String uri = parser.getVastAdTagUri();

                if (uri != null) {
                    xml = urlFetcher.fetchXml(uri);

                    if (xml != null) {
                        // enterWrapper adds this wrapper's creative and URIs to the shared Ad and
                        // raises the depth on the same WrapperData object, so the 102 below also
                        // reaches this wrapper's own error URIs.
                        WrapperData newWrapper = enterWrapper(parser, wrapperData);

                        VastReader newDocParser = new VastReader(xml);

                        if (isSupportedVersion(newDocParser)) {
                            return parseVastDocument(newDocParser, newWrapper);
                        }

                        return trackErrorAndReturn(102, wrapperData, ads);
                    }

                    // A null response gives 301 to the outer levels' URIs only, since enterWrapper
                    // has not run yet.
                    return trackErrorAndReturn(301, wrapperData, ads);
                }

                // A wrapper with no ad tag URI gives 100.
                return trackErrorAndReturn(100, wrapperData, ads);
            case 0: // inline
                VastDocument validator = new VastDocument(parser.getDocument());

                // Only an inline ad with a linear creative becomes an Ad; otherwise 201 is tracked
                // and nothing is added.
                if (validator.hasLinear()) {
                    ads.add(parseInlineAd(parser, wrapperData));
                } else {
                    List<String> errorUris = wrapperData.getAdData().getErrorUris();
                    trackErrors(201, errorUris);
                }
                break;
            case 2: // container
                return parseAdContainer(parser, wrapperData);
            default:
                // Any other kind is treated as having no ad.
                handleNoAds(parser, wrapperData);
        }

        return ads;
    }

    /**
     * Puts the code into each URI through MacroUtils.replaceErrorCode and requests every result
     * through the XML fetcher, ignoring the responses; an empty list sends nothing.
     */
    private void trackErrors(int errorCode, List<String> errorUris) {
        Log2.info(tag, "trackErrors, code: " + errorCode);

        List<String> transformedUrls = errorUris.stream()
                .map((uri -> MacroUtils.replaceErrorCode(uri, errorCode)))
                .collect(Collectors.toList());

        transformedUrls.forEach(url -> urlFetcher.fetchXml(url));
    }

    /**
     * Appends rather than replaces, so an Ad that passed two wrappers and one inline document
     * holds three creatives and the impression and error URIs of all three.
     */
    private void addCreative(VastReader parser, Ad ad) {
        VastDocument documentParser = new VastDocument(parser.getDocument());
        // Gather and transform data from the VAST document to the internal model.
        Creative creative = new Creative(
                documentParser.getTrackingEventUrls(),
                documentParser.getProgressUrls(),
                documentParser.getVideoClicks()
        );

        ad.getCreatives().add(creative);

        ad.getImpressionUris().addAll(documentParser.getImpressions());
        ad.getErrorUris().addAll(documentParser.getErrorUrls());
    }

    /**
     * Error URIs are fired before the throw, so tracking happens even though parsing stops.
     */
    private void failWithError(List<String> errorUris, int errorCode) throws VastParseException {
        trackErrors(errorCode, errorUris);

        throw new VastParseException(errorCode);
    }

    /**
     * A null version counts as unsupported.
     */
    private boolean isSupportedVersion(VastReader parser) {
        return parser.getVersion() != null &&
                supportedVersions.contains(parser.getVersion() != null ? parser.getVersion() : "");
    }

    private List<Ad> trackErrorAndReturn(int errorCode, WrapperData wrapperData, List<Ad> ads) {
        List<String> errorUris = wrapperData.getAdData().getErrorUris();
        trackErrors(errorCode, errorUris);

        return ads;
    }

    /**
     * A document's own error URL wins: it alone receives 303 and the outer wrappers' URIs get
     * nothing; without one, 900 goes to the collected URIs.
     */
    private void handleNoAds(VastReader vastParser,
                             WrapperData wrapperData) {
        List<String> errorUris = wrapperData.getAdData().getErrorUris();
        String errorUriString = vastParser.getErrorUrl();

        if (errorUriString != null) {
            trackErrors(303, Collections.singletonList(errorUriString));
        } else {
            trackErrors(900, errorUris);
        }
    }

    /**
     * Mutates and returns the same WrapperData rather than a copy.
     */
    private WrapperData enterWrapper(VastReader parser,
                                     WrapperData wrapperData) {
        Ad ad = wrapperData.getAdData();
        addCreative(parser, ad);
        wrapperData.setDepth(wrapperData.getDepth() + 1);

        return wrapperData;
    }

    /**
     * On the inline ads we append the creative and fill in the ad data.
     */
    private Ad parseInlineAd(VastReader parser,
                             WrapperData wrapperData) throws VastParseException {
        // This Ad was carried through the wrappers, so the error codes below reach the outer
        // levels' URIs as well.
        Ad ad = wrapperData.getAdData();
        addCreative(parser, ad);

        VastDocument documentParser = new VastDocument(parser.getDocument());

        // Gather and transform duration.
        String rawDuration = documentParser.getDuration();

        ad.setDuration(MacroUtils.parseDuration(rawDuration));

        // parseDuration yields -1 for a duration it cannot read; failWithError throws, so the
        // steps below are skipped.
        if (ad.getDuration() == -1) {
            // Never play it if there's no way to check the ad length.
            failWithError(ad.getErrorUris(), 400);
        }

        // A result of -1 is stored as 0, so such an ad reports isSkippable() false, while any
        // positive offset makes it skippable.
        long skipOffset = MacroUtils.parseOffset(documentParser.getSkipOffset(), ad.getDuration());

        ad.setSkipOffset(skipOffset != -1 ? skipOffset : 0);

        // Gather media files.
        ad.setMediaFiles(documentParser.getMediaFiles());

        //Choose the needed media file from the media files delivered by the VAST document.
        AdSelector.selectMediaFile(ad);

        // 403 is tracked and thrown when no media file is selected after AdSelector runs.
        if (ad.getSelectedMediaFile() == null) {
            failWithError(ad.getErrorUris(), 403);
        }

        ad.setTitle(documentParser.getAdTitle());

        ad.setDescription(documentParser.getDescription());

        ad.setAdSystem(documentParser.getAdSystem());

        // The click-through comes from this inline document's VideoClicks only.
        ad.setClickThroughUrl(documentParser.getVideoClicks().getClickThrough());

        return ad;
    }

    /**
     * VastParseException from nested parsing passes through without a throws clause and still
     * reaches parseVastTree's callers.
     */
    @SneakyThrows(VastParseException.class)
    private List<Ad> parseAdContainer(VastReader parser,
                                      WrapperData wrapperData) {
        // Only the first ad's sequence is checked: if present every ad is parsed as a pod,
        // otherwise only the first ad is parsed.
        if (parser.getSequence(parser.getAds().get(0)) != null) {
            return parseAdSequence(parser, wrapperData);
        }

        return parseVastDocument(
                new VastReader(parser.getAds().get(0)),
                wrapperData
        );
    }

    @SneakyThrows(VastParseException.class)
    private List<Ad> parseAdSequence(VastReader parser,
                                     WrapperData wrapperData) {
        List<Ad> result = new ArrayList<>();

        for (Node adPod : parser.getAds()) {
            // Each pod starts from a copy of the current Ad's lists, so pods share the outer
            // levels' creatives and URIs but additions to one pod's lists stay out of the others;
            // depth carries over.
            WrapperData newWrapperData = new WrapperData(new Ad(wrapperData.getAdData()), wrapperData.getDepth());

            Number sequenceNumber = parser.getSequence(adPod);

            // A pod with no sequence gets position -1 and sorts first; three ads with sequences 2,
            // 1, 3 get positions 2, 1, 3 with a pod count of 3 and sort to 1, 2, 3.
            AdPodInfo adPodInfo = new AdPodInfo(
                    sequenceNumber != null ? sequenceNumber.intValue() : -1,
                    parser.getAds().size()
            );

            newWrapperData.getAdData().setAdPodInfo(adPodInfo);

            // A pod that only tracks an error adds an empty list, so fewer ads than the pod count
            // can result, while a thrown VastParseException ends the whole sequence.
            result.addAll(parseVastDocument(new VastReader(adPod), newWrapperData));
        }

        result.sort(new AdPodComparator());
        return result;
    }

    /**
     * Attempts to parse a standard VAST xml document.
     *
     * @param adUrl the url of the VAST document.
     * @return a list of ads that can consist of a single ad, or multiple
     * ad pods depending on how the backend VAST delivery is set up.
     * @throws VastParseException thrown if any error occurs parsing the VAST document
     */
    public List<Ad> parseVastTree(@NonNull final String adUrl) throws VastParseException {
        // A null body throws code -1 without firing error URIs, since none are collected yet.
        String xml = urlFetcher.fetchXml(adUrl);

        if (xml == null) {
            throw new VastParseException(-1);
        }

        // Only the root is checked here; documents reached through wrappers are checked in the
        // wrapper branch.
        if (!isSupportedVersion(new VastReader(xml))) {
            throw new VastParseException(102);
        }

        // Parsing starts at depth 0 with an empty Ad that collects data along the wrapper chain.
        return parseVastDocument(
                new VastReader(xml),
                new WrapperData(new Ad(), 0)
        );
    }

    /**
     * Asynchronous version of parse.
     *
     * @param url the url pointing to the VAST document.
     * @return a single result of the parsing.
     */
    public Single<List<Ad>> parseVastTreeAsync(final String url) {
        // fromCallable defers the fetch until subscription and delivers a thrown
        // VastParseException as the Single's error.
        return Single.fromCallable(new Callable<List<Ad>>() {
            public List<Ad> parseTree() throws VastParseException {
                return parseVastTree(url);
            }

            @Override
            public List<Ad> call() throws VastParseException {
                return this.parseTree();
            }
        });
    }

    /**
     * Data model which keeps track of the current
     * ad model and the current stage of the VAST tree
     * waterfall.
     */
    @Getter
    @AllArgsConstructor
    static final class WrapperData {
        private Ad adData;

        /**
         * Only depth has a setter; the Ad reference stays fixed while its contents grow as
         * wrappers are entered.
         */
        @Setter
        private int depth;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof WrapperData)) {
                return false;
            }
            WrapperData other = (WrapperData) o;
            // Ad does not override equals, so two instances are equal only when they hold the same
            // Ad object and the same depth.
            return Objects.equals(adData, other.adData) && depth == other.depth;
        }

        @Override
        public int hashCode() {
            // Uses Ad's identity hash times 31 plus depth, e.g. hash 10 and depth 2 give 312.
            return (adData != null ? adData.hashCode() : 0) * 31 + depth;
        }

        @Override
        public String toString() {
            return "WrapperData(adData=" + adData + ", depth=" + depth + ")";
        }
    }
}
