package com.bradatra.android.downloader.dash;

import c.l;

import java.util.Comparator;

// orders pairs by their integer key, highest first
public final class DashSegmentResolver$PairKeyDescComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // Second is compared with first, which gives descending order by key.
        return c.b.a_2.a((Comparable) Integer.valueOf(((Number) ((l) second).a()).intValue()),
                (Comparable) Integer.valueOf(((Number) ((l) first).a()).intValue()));
    }
}
