/*
 * Three static methods share one offset. calculateTimeDifference sets it from a server timestamp,
 * getActualTimeMillis adds it to the device clock, and clearTimeDifference sets it to zero so the
 * device time is used as is.
 */
package com.bradatra.api.utils;

/**
 * Keeps the difference between the server's clock and the device's, so that times agree with the
 * server's.
 */
public final class TimeHelper {

    /**
     * volatile makes a write on one thread visible to readers on other threads. Until the first
     * calculation the offset is 0.
     */
    private static volatile long sTimeDifferenceMillis;

    private TimeHelper() {
    }

    /**
     * @param serverTimeMillis the server's time now, in milliseconds
     */
    public static void calculateTimeDifference(long serverTimeMillis) {
        // A server at 1,000,500 against a device at 1,000,000 stores +500. A device that is ahead
        // of the server gives a negative offset.
        sTimeDifferenceMillis = serverTimeMillis - System.currentTimeMillis();
    }

    public static void clearTimeDifference() {
        sTimeDifferenceMillis = 0;
    }

    /**
     * The device's time corrected by the server's difference, in milliseconds.
     */
    public static long getActualTimeMillis() {
        return System.currentTimeMillis() + sTimeDifferenceMillis;
    }
}
