/*
 * Reads each argument as a Kotlin Pair whose first element is a Number and compares those ints
 * with the arguments swapped, which reverses the order. The resolver uses it to pick its top audio
 * bitrate group.
 */
package com.bradatra.android.downloader.dash;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

// orders pairs by their integer key, highest first
public final class DashSegmentResolver$PairKeyDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues((Comparable) Integer.valueOf(((Number) ((Pair) second).getFirst()).intValue()),
                (Comparable) Integer.valueOf(((Number) ((Pair) first).getFirst()).intValue()));
    }
}
