/*
 * Joins locales into one Accept-Language header value, using LocaleHelper.formatLocale for each
 * tag. It is a static-only helper, and its private constructor stops it from being instantiated.
 */
package com.bradatra.api.utils;

import java.util.List;
import java.util.Locale;

public final class AcceptLanguageHelper {

    private AcceptLanguageHelper() {
    }

    /**
     * The Accept-Language value for locales in order of preference, each after the first with a
     * lower quality: [sv-SE, sv] gives "sv-SE,sv;q=0.9".
     */
    public static String getAcceptLanguage(List<Locale> locales) {
        StringBuilder value = new StringBuilder();
        for (int index = 0; index < locales.size(); index++) {
            if (index > 0) {
                value.append(',');
            }
            value.append(LocaleHelper.formatLocale(locales.get(index)));
            if (index > 0) {
                // The first entry gets no q, so it keeps the default weight of 1. Each later index
                // loses 0.1, and Math.max stops the drop at 0.1: index 1 gives q=0.9, while index
                // 9 and every index after it give q=0.1. An empty list gives an empty string.
                value.append(";q=0.").append(Math.max(1, 10 - index));
            }
        }
        return value.toString();
    }
}
