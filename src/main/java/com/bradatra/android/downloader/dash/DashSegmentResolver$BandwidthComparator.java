/*
 * Casts both arguments to Representation and compares their format bitrates as boxed Integers
 * through Kotlin's compareValues. DashSegmentResolver sorts video representations with it to
 * number the qualities.
 */
package com.bradatra.android.downloader.dash;

import com.google.android.exoplayer2.source.dash.manifest.Representation;

import java.util.Comparator;

// orders representations by bitrate, lowest first
public final class DashSegmentResolver$BandwidthComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Comparable) Integer.valueOf(((Representation) first).format.bitrate), (Comparable) Integer.valueOf(((Representation) second).format.bitrate));
    }
}
