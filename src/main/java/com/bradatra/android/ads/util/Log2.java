/*
 * Minimal console logger that writes "tag : msg" lines with no level filtering: error and
 * logException write to standard error, and the other levels write to standard output.
 */
package com.bradatra.android.ads.util;

public class Log2 {

    public static void info(final String tag, final Object msg) {
        System.out.println(tag + " : " + msg);
    }

    /**
     * Prints the throwable's message on the same line and then its stack trace, so e must be
     * non-null.
     */
    public static void logException(final String tag, final Object msg, final Throwable e) {
        System.err.println(tag + " : " + msg + " : " + e.getMessage());
        e.printStackTrace();
    }

    public static void debug(final String tag, final Object msg) {
        System.out.println(tag + " : " + msg);
    }

    public static void trace(final String tag, final Object msg) {
        System.out.println(tag + " : " + msg);
    }

    public static void warn(final String tag, final Object msg) {
        System.out.println(tag + " : " + msg);
    }

    public static void error(final String tag, final Object msg) {
        System.err.println(tag + " : " + msg);
    }
}
