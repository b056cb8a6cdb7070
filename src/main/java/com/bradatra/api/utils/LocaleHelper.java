/*
 * Static helpers that build language tags and a fallback locale list. AcceptLanguageHelper calls
 * formatLocale for each entry of the header.
 */
package com.bradatra.api.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LocaleHelper {

    private LocaleHelper() {
    }

    /**
     * The language tag of a locale, e.g. "sv-SE", as the Accept-Language header takes it.
     */
    public static String formatLocale(Locale locale) {
        // toLanguageTag joins the parts with a hyphen, where Locale.toString would give sv_SE with
        // an underscore.
        return locale.toLanguageTag();
    }

    /**
     * The locale, then its language alone when it names a country: sv-SE gives [sv-SE, sv].
     */
    public static List<Locale> getPreferredLocales(Locale locale) {
        List<Locale> locales = new ArrayList<>();
        locales.add(locale);
        // A locale with no country, such as plain sv, gives a list with only itself, so the
        // language is never listed twice. The added fallback keeps only the language and drops any
        // variant.
        if (!locale.getCountry().isEmpty()) {
            locales.add(new Locale(locale.getLanguage()));
        }
        return locales;
    }
}
