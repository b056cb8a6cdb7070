/*
 * Forwards joinNonBlank to CommonUtilsKt and also offers the $default entry, which substitutes ",
 * " when the separator was left out.
 */
package com.bradatra.android.mamo.common.extensions;

/**
 * Facade some callers name for CommonUtilsKt.joinNonBlank.
 */
public final class Utils {

    private Utils() {
    }

    public static final String joinNonBlank(Iterable<String> values, String separator) {
        return CommonUtilsKt.joinNonBlank(values, separator);
    }

    // Kotlin default-argument bridge: bit 2 of the mask keeps the default separator ", ".
    public static String joinNonBlank$default(Iterable<String> values, String separator, int mask, Object marker) {
        return joinNonBlank(values, (mask & 2) != 0 ? ", " : separator);
    }
}
