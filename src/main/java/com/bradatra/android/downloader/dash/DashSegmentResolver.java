/*
 * Turns a DASH manifest into download work, reading only the first period. loadManifest fetches
 * and parses the MPD over OkHttp, and listRepresentations offers its video representations as
 * numbered MediaQuality entries with estimated sizes. getSegmentUris expands one video
 * representation, the highest-bitrate audio group or the TTML text tracks into ordered segment
 * URIs. Quality numbers come from bitrate order, so listRepresentations, findQuality and
 * getSegmentUris agree only when they are given the same manifest. observeSegments runs the
 * blocking load on an Rx io thread.
 */
package com.bradatra.android.downloader.dash;

import android.net.Uri;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.source.dash.DashSegmentIndex;
import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.upstream.DataSource;
import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.api.service.preflight.model.PreFlightResponse;

import okhttp3.OkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

public final class DashSegmentResolver {
    public static final DashSegmentResolver INSTANCE = new DashSegmentResolver();
    private DashSegmentResolver() {
        super();
    }

    // estimated audio size in MB: the chosen bitrate group times the number of its representations
    private final long totalSizeBytes(DashManifest manifest) {
        Pair<Integer, List<Representation>> audioGroup = this.groupRepresentationsByBandwidth(manifest);
        // Audio size is multiplied by the group's size: two 128 kbit/s representations over
        // 600,000 ms are 16000*600000/1000/1048576 = 9 MB each, giving 18.
        return this.estimateSizeMb(((Number) audioGroup.getFirst()).intValue(), manifest.getPeriodDurationMs(0)) * audioGroup.getSecond().size();
    }

    // bits per second over a duration in milliseconds, converted to MB
    private final long estimateSizeMb(int bitrate, long durationMs) {
        // bitrate/8 is an int division done first, and the long durationMs widens the product.
        // Every division truncates: 2,000,000 bit/s over 600,000 ms is 150,000,000 bytes, or 143
        // MB, and anything under 1 MB gives 0.
        return bitrate / 8 * durationMs / 1000 / 1048576;
    }

    // video plus audio size in MB, with a 30% margin
    private final long estimateTotalBytes(DashManifest manifest, int bitrate) {
        // Adds two whole-MB estimates, then scales by 1.3 in float and truncates: 143 + 18 = 161
        // becomes 209.
        return (long) ((this.estimateSizeMb(bitrate, manifest.getPeriodDurationMs(0)) + this.totalSizeBytes(manifest)) * 1.3F);
    }

    /**
     * Collects the audio representations (adaptation type 1) of period 0 and groups them by
     * bitrate in first-seen order. It returns the pair with the highest bitrate, so bitrates
     * 128000, 128000, 64000 yield (128000, [first, second]). With no audio, first() throws
     * NoSuchElementException, so every size estimate and the type-1 segment list fail too.
     */
    private final Pair<Integer, List<Representation>> groupRepresentationsByBandwidth(DashManifest manifest) {
        List<Representation> audioRepresentations = new ArrayList<>();
        for (AdaptationSet adaptationSet : manifest.getPeriod(0).adaptationSets) {
            if (adaptationSet.type == 1) {
                audioRepresentations.addAll(adaptationSet.representations);
            }
        }

        Map<Integer, List<Representation>> byBitrate = new LinkedHashMap<>();
        for (Representation representation : audioRepresentations) {
            Integer bitrate = representation.format.bitrate;
            List<Representation> group = byBitrate.get(bitrate);
            if (group == null) {
                group = new ArrayList<>();
                byBitrate.put(bitrate, group);
            }
            group.add(representation);
        }

        return (Pair) CollectionsKt.first(CollectionsKt.sortedWith((Iterable) MapsKt.toList(byBitrate), (Comparator) new DashSegmentResolver$PairKeyDescComparator()));
    }

    /**
     * Reads and parses the MPD at url over the network, blocking, with the SDK user agent and a
     * client built anew on each call. It must not run on the Android main thread.
     */
    public final DashManifest loadManifest(String url) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder().build();
        String userAgent = BradatraSdk.getUserAgent();
        return DashUtil.loadManifest((DataSource) new OkHttpDataSourceFactory((okhttp3.Call.Factory) client,
                userAgent, null).createDataSource(), Uri.parse(url));
    }

    private final List<MediaQuality> parsePlaylist(PreFlightResponse response) throws IOException {
        String playlist = response.getPlaylist();
        return this.listRepresentations(this.loadManifest(playlist));
    }

    /**
     * Lets the Callable, whose call() declares no checked exception, reach parsePlaylist: any
     * Throwable, including IOException, is rethrown unchanged rather than wrapped.
     */
    public static final List parsePlaylistOf(DashSegmentResolver resolver, PreFlightResponse response) {
        try {
            return resolver.parsePlaylist(response);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // one quality per video representation, ordered by bitrate; mediaId is the position in that order
    private final List<MediaQuality> listRepresentations(DashManifest manifest) {
        List<Representation> videoRepresentations = new ArrayList<>();
        for (AdaptationSet adaptationSet : manifest.getPeriod(0).adaptationSets) {
            if (adaptationSet.type == 2) {
                videoRepresentations.addAll(adaptationSet.representations);
            }
        }

        // Gathers representations from every video adaptation set (type 2), not only the first,
        // before the ascending bitrate sort.
        Iterable<Representation> sorted = (Iterable<Representation>) CollectionsKt.sortedWith((Iterable) videoRepresentations, (Comparator) new DashSegmentResolver$BandwidthComparator());
        List<MediaQuality> qualities = new ArrayList<>();
        int index = 0;
        for (Representation representation : sorted) {
            Format format = representation.format;
            // index becomes the mediaId, so the lowest bitrate is 0. Each size adds this
            // representation's estimate to the same whole-audio estimate, with the 1.3 margin over
            // both.
            qualities.add(new MediaQuality(index, INSTANCE.estimateTotalBytes(manifest, format.bitrate), format.bitrate, format.width, format.height));
            index++;
        }
        return qualities;
    }

    // initialization segment followed by every media segment of the period
    private final List<Uri> segmentUris(Representation representation, long periodDurationUs) {
        List<Uri> uris = new ArrayList<>();
        String baseUrl = representation.baseUrl;
        // The initialization URI comes first so it precedes the media segments in download order;
        // relative URIs resolve against the representation's base URL.
        uris.add(representation.getInitializationUri().resolveUri(baseUrl));
        DashSegmentIndex index = representation.getIndex();
        // Segment numbers run from the index's first number for count items, so first 1 and count
        // 3 give 1, 2 and 3.
        int segmentCount = index.getSegmentCount(periodDurationUs);
        long firstSegment = index.getFirstSegmentNum();
        for (long segment = firstSegment; segment < segmentCount + firstSegment; segment++) {
            uris.add(index.getSegmentUrl(segment).resolveUri(baseUrl));
        }
        return uris;
    }

    public static List getSegmentUris$default(DashSegmentResolver resolver, DashManifest manifest,
                                              int type, int videoRepresentationIndex, int mask, Object marker) {
        // When bit 4 of mask is set, the index argument is replaced by -1.
        return resolver.getSegmentUris(manifest, type, (mask & 4) != 0 ? -1 : videoRepresentationIndex);
    }

    public final List<Uri> getAllSegmentUris(DashManifest manifest, int type) {
        // Mask 4 makes the index -1, which suits types 1 and 3; type 2 would throw
        // IllegalStateException.
        return DashSegmentResolver.getSegmentUris$default(this, manifest, type, 0, 4, null);
    }

    // type: 1 audio (all representations of the chosen bitrate group), 2 video (one representation), 3 TTML text
    public final List<Uri> getSegmentUris(DashManifest manifest, int type, int videoRepresentationIndex) {
        List<Uri> uris = new ArrayList<>();
        long periodDurationUs = manifest.getPeriodDurationUs(0);
        switch (type) {
            case 1: {
                // Each representation in the highest-bitrate audio group adds its full segment
                // list, one after another.
                for (Representation representation : this.groupRepresentationsByBandwidth(manifest).getSecond()) {
                    uris.addAll(INSTANCE.segmentUris(representation, periodDurationUs));
                }
                break;
            }
            case 2: {
                if (videoRepresentationIndex < 0) {
                    throw new IllegalStateException("videoRepresentationIndex must be 0 or higher");
                }
                AdaptationSet videoSet = null;
                // Only the first video adaptation set is used; without one, the method throws with
                // Kotlin's first() message.
                for (AdaptationSet adaptationSet : manifest.getPeriod(0).adaptationSets) {
                    if (adaptationSet.type == 2) {
                        videoSet = adaptationSet;
                        break;
                    }
                }
                if (videoSet == null) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                // This index counts representations of the first video adaptation set by bitrate,
                // lowest first, as listRepresentations numbers the qualities. An index outside that
                // list throws IndexOutOfBoundsException.
                Representation representation = (Representation) CollectionsKt.sortedWith((Iterable) videoSet.representations, (Comparator) new DashSegmentResolver$BandwidthComparator()).get(videoRepresentationIndex);
                uris.addAll(this.segmentUris(representation, periodDurationUs));
                break;
            }
            case 3: {
                List<Representation> textRepresentations = new ArrayList<>();
                for (AdaptationSet adaptationSet : manifest.getPeriod(0).adaptationSets) {
                    if (adaptationSet.type == 3) {
                        textRepresentations.addAll(adaptationSet.representations);
                    }
                }
                for (Representation representation : textRepresentations) {
                    // Text tracks count only when their sample MIME type is TTML. Other types of
                    // text add no URIs, and an unknown type returns an empty list.
                    if ("application/ttml+xml".equals(representation.format.sampleMimeType)) {
                        uris.addAll(INSTANCE.segmentUris(representation, periodDurationUs));
                    }
                }
                break;
            }
            default:
                break;
        }
        return uris;
    }

    /**
     * Rebuilds the whole quality list on each call and returns the entry whose position in bitrate
     * order equals mediaId. An id past the end throws NoSuchElementException.
     */
    public final MediaQuality findQuality(DashManifest dashManifest, int mediaId) {
        for (MediaQuality quality : this.listRepresentations(dashManifest)) {
            if (quality.getMediaId() == mediaId) {
                return quality;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    public final rx.Observable<List<MediaQuality>> observeSegments(PreFlightResponse preFlightResponse) {
        // Nothing runs until subscription. Then the manifest loads on the io scheduler and emits
        // one quality list, or an error carrying the original IOException.
        rx.Observable observable = rx.Observable.fromCallable((Callable) new DashSegmentResolver$ManifestCallable(preFlightResponse)).subscribeOn(rx.schedulers.Schedulers.io());
        return observable;
    }

    /**
     * Erasure makes the cast a no-op, so a checked Throwable is thrown without being declared. The
     * RuntimeException return type only lets callers write throw, and it is never returned.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
