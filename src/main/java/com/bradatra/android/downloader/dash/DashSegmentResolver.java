package com.bradatra.android.downloader.dash;

import android.net.Uri;

import c.a.ac;
import c.a.l;

import com.google.android.exoplayer2.h.c.a.h;
import com.google.android.exoplayer2.h.c.e_2;
import com.google.android.exoplayer2.h.c.f_2;
import com.google.android.exoplayer2.l_2;
import com.bradatra.android.common.rx.BradatraSdk;
import com.bradatra.api.service.preflight.model.PreFlightResponse;

import d.x;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.Callable;

/**
 * Stateless singleton that turns a DASH manifest into download qualities and segment URIs. Every
 * method reads only the first period, index 0.
 */
public final class DashSegmentResolver {
    public static final DashSegmentResolver INSTANCE = new DashSegmentResolver();
    private DashSegmentResolver() {
        super();
    }

    // estimated audio size in MB: the chosen bitrate group times the number of its representations
    private final long totalSizeBytes(com.google.android.exoplayer2.h.c.a.b_2 manifest) {
        c.l<Integer, List<h>> audioGroup = this.groupRepresentationsByBandwidth(manifest);
        return this.estimateSizeMb(((Number) audioGroup.a()).intValue(), manifest.b(0)) * audioGroup.b().size();
    }

    // bits per second over a duration in milliseconds, converted to MB
    private final long estimateSizeMb(int bitrate, long durationMs) {
        // Integer math runs left to right. bitrate/8 truncates first, then the long duration keeps
        // the product from overflowing int. Example: 1,000,000 bps over 600,000 ms gives 125,000 *
        // 600,000 / 1000 / 1048576 = 71 MB.
        return bitrate / 8 * durationMs / 1000 / 1048576;
    }

    // video plus audio size in MB, with a 30% margin
    private final long estimateTotalBytes(com.google.android.exoplayer2.h.c.a.b_2 manifest, int bitrate) {
        // MediaDownloader divides the 1.3 factor out again when it turns the size into a byte
        // total. The cast truncates, so 76 MB becomes 98.
        return (long) ((this.estimateSizeMb(bitrate, manifest.b(0)) + this.totalSizeBytes(manifest)) * 1.3F);
    }

    /**
     * Collects the representations of every type-1 adaptation set and groups them by bitrate. The
     * groups are ordered highest bitrate first before one group is picked.
     */
    private final c.l<Integer, List<h>> groupRepresentationsByBandwidth(com.google.android.exoplayer2.h.c.a.b_2 manifest) {
        List<h> audioRepresentations = new ArrayList<>();
        for (com.google.android.exoplayer2.h.c.a.a_2 adaptationSet : manifest.a(0).c) {
            if (adaptationSet.b == 1) {
                audioRepresentations.addAll(adaptationSet.c);
            }
        }

        // Representations that share a bitrate go into one list, in the order they appear in the
        // manifest.
        Map<Integer, List<h>> byBitrate = new LinkedHashMap<>();
        for (h representation : audioRepresentations) {
            Integer bitrate = representation.c.b;
            List<h> group = byBitrate.get(bitrate);
            if (group == null) {
                group = new ArrayList<>();
                byBitrate.put(bitrate, group);
            }
            group.add(representation);
        }

        return (c.l) l.d(l.a((Iterable) ac.d(byBitrate), (Comparator) new DashSegmentResolver$PairKeyDescComparator()));
    }

    public final com.google.android.exoplayer2.h.c.a.b_2 loadManifest(String url) throws IOException {
        x client = new x.a_2().a();
        String userAgent = BradatraSdk.getUserAgent();
        return f_2.a((com.google.android.exoplayer2.k.d_2) new com.google.android.exoplayer2.d.a.b_2((d.e_2.a_2) client,
                userAgent, null).b(), Uri.parse(url));
    }

    private final List<MediaQuality> parsePlaylist(PreFlightResponse response) throws IOException {
        String playlist = response.getPlaylist();
        return this.listRepresentations(this.loadManifest(playlist));
    }

    /**
     * Static bridge for ManifestCallable, whose call() declares no checked exceptions. An
     * IOException from loading passes through unwrapped.
     */
    public static final List parsePlaylistOf(DashSegmentResolver resolver, PreFlightResponse response) {
        try {
            return resolver.parsePlaylist(response);
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw here only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    // one quality per video representation, ordered by bitrate; mediaId is the position in that order
    private final List<MediaQuality> listRepresentations(com.google.android.exoplayer2.h.c.a.b_2 manifest) {
        List<h> videoRepresentations = new ArrayList<>();
        for (com.google.android.exoplayer2.h.c.a.a_2 adaptationSet : manifest.a(0).c) {
            if (adaptationSet.b == 2) {
                videoRepresentations.addAll(adaptationSet.c);
            }
        }

        // mediaId is assigned after this ascending sort, so 0 is the lowest video bitrate across
        // all video adaptation sets.
        Iterable<h> sorted = (Iterable<h>) l.a((Iterable) videoRepresentations, (Comparator) new DashSegmentResolver$BandwidthComparator());
        List<MediaQuality> qualities = new ArrayList<>();
        int index = 0;
        for (h representation : sorted) {
            l_2 format = representation.c;
            qualities.add(new MediaQuality(index, INSTANCE.estimateTotalBytes(manifest, format.b), format.b, format.j, format.k));
            index++;
        }
        return qualities;
    }

    // initialization segment followed by every media segment of the period
    private final List<Uri> segmentUris(h representation, long periodDurationUs) {
        List<Uri> uris = new ArrayList<>();
        String baseUrl = representation.d;
        uris.add(representation.c().a(baseUrl));
        e_2 index = representation.e();
        // Segment numbers start at the index's first number and run for as many segments as fit in
        // the period. A first number of 5 with 3 segments gives 5, 6, 7.
        int segmentCount = index.c(periodDurationUs);
        long firstSegment = index.a();
        for (long segment = firstSegment; segment < segmentCount + firstSegment; segment++) {
            uris.add(index.b(segment).a(baseUrl));
        }
        return uris;
    }

    /**
     * Default-argument helper. Bit 4 in mask replaces the index with -1, and marker is ignored.
     */
    public static List getSegmentUris$default(DashSegmentResolver resolver, com.google.android.exoplayer2.h.c.a.b_2 manifest,
                                              int type, int videoRepresentationIndex, int mask, Object marker) {
        return resolver.getSegmentUris(manifest, type, (mask & 4) != 0 ? -1 : videoRepresentationIndex);
    }

    /**
     * The index becomes -1, which type 2 rejects, so this only suits types 1 and 3.
     */
    public final List<Uri> getAllSegmentUris(com.google.android.exoplayer2.h.c.a.b_2 manifest, int type) {
        return DashSegmentResolver.getSegmentUris$default(this, manifest, type, 0, 4, null);
    }

    // type: 1 audio (all representations of the chosen bitrate group), 2 video (one representation), 3 TTML text
    public final List<Uri> getSegmentUris(com.google.android.exoplayer2.h.c.a.b_2 manifest, int type, int videoRepresentationIndex) {
        List<Uri> uris = new ArrayList<>();
        long periodDurationUs = manifest.c(0);
        switch (type) {
            case 1: {
                for (h representation : this.groupRepresentationsByBandwidth(manifest).b()) {
                    uris.addAll(INSTANCE.segmentUris(representation, periodDurationUs));
                }
                break;
            }
            case 2: {
                if (videoRepresentationIndex < 0) {
                    throw new IllegalStateException("videoRepresentationIndex must be 0 or higher");
                }
                com.google.android.exoplayer2.h.c.a.a_2 videoSet = null;
                for (com.google.android.exoplayer2.h.c.a.a_2 adaptationSet : manifest.a(0).c) {
                    if (adaptationSet.b == 2) {
                        videoSet = adaptationSet;
                        break;
                    }
                }
                if (videoSet == null) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                // This index counts representations of the first video adaptation set in manifest
                // order. An index outside that list throws IndexOutOfBoundsException.
                h representation = videoSet.c.get(videoRepresentationIndex);
                uris.addAll(this.segmentUris(representation, periodDurationUs));
                break;
            }
            case 3: {
                List<h> textRepresentations = new ArrayList<>();
                for (com.google.android.exoplayer2.h.c.a.a_2 adaptationSet : manifest.a(0).c) {
                    if (adaptationSet.b == 3) {
                        textRepresentations.addAll(adaptationSet.c);
                    }
                }
                for (h representation : textRepresentations) {
                    // Only TTML text representations are fetched; other subtitle formats are
                    // skipped.
                    if ("application/ttml+xml".equals(representation.c.f)) {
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
     * Rebuilds the whole quality list on each call. A mediaId with no matching position throws
     * NoSuchElementException.
     */
    public final MediaQuality findQuality(com.google.android.exoplayer2.h.c.a.b_2 dashManifest, int mediaId) {
        for (MediaQuality quality : this.listRepresentations(dashManifest)) {
            if (quality.getMediaId() == mediaId) {
                return quality;
            }
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    public final f.e_2<List<MediaQuality>> observeSegments(PreFlightResponse preFlightResponse) {
        f.e_2 observable = f.e_2.a((Callable) new DashSegmentResolver$ManifestCallable(preFlightResponse)).b(f.g.a_2.b());
        return observable;
    }

    /**
     * The cast to T is erased at runtime, so a checked exception leaves without being declared.
     * The return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
