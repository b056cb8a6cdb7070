/*
 * Turns a price held as a whole count of hundredths into two-decimal text with a euro sign or
 * "SEK" suffix, picked by matching the currency code against two fixed codes; any other code
 * returns an "UNSUPPORTED CURRENCY" message rather than a number.
 */
package com.bradatra.android.mamo.common.config;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class CurrencyFormatter {
    private static String euroCurrency = "EUR";
    private static String sekCurrency = "SEK";
    public static final CurrencyFormatter INSTANCE = new CurrencyFormatter();

    private CurrencyFormatter() {
    }

    public final String formatPrice(long price, String currency) {
        String result;
        String formatted;
        // the price is given in hundredths of the currency unit
        double amount = (double)price;
        double divisor = 100;
        amount /= divisor;
        // Kotlin's null-safe equality, so a null currency matches neither branch and yields
        // "UNSUPPORTED CURRENCY: null".
        if (Intrinsics.areEqual(currency, euroCurrency)) {
            Object[] args = new Object[1];
            args[0] = Double.valueOf(amount);
            String format = "%.2f\u20ac";
            // String.format uses the default locale, so the separator may be a comma; price 1999
            // with "EUR" gives "19.99€" in an English locale.
            formatted = String.format(format, Arrays.copyOf(args, args.length));
            return formatted;
        } else if (Intrinsics.areEqual(currency, sekCurrency)) {
            Object[] args = new Object[1];
            args[0] = Double.valueOf(amount);
            String format = "%.2fSEK";
            formatted = String.format(format, Arrays.copyOf(args, args.length));
            return formatted;
        } else {
            result = "UNSUPPORTED CURRENCY: " + currency;
            return result;
        }
    }
}
