/*
 * A mutable pair of ints, from and to, with getters and setters; the parcel wrapper in this
 * package reads and writes the fields directly.
 */
package com.bradatra.android.mamo.api.model;

/**
 * The catch-up window of a broadcast, from and to in epoch seconds.
 */
public class Catchup {
    int from;
    int to;

    public int getFrom() {
        return from;
    }

    public int getTo() {
        return to;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setTo(int to) {
        this.to = to;
    }
}
