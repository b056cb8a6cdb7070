/*
 * Stores the name in Pair's first field and the value in its second, and neither changes after
 * construction.
 */
package com.bradatra.api.utils;

import android.util.Pair;

/**
 * A named value sent with an event; ExtrasTypeAdapter writes a list of them as one JSON object.
 */
public class Extra extends Pair<String, String> {

    public Extra(String name, String value) {
        super(name, value);
    }
}
