/*
 * Holds an ads response: URL strings for preroll, postroll and overlay plus nested Midroll and
 * Intervalroll objects, with Lombok supplying accessors, toString and constructors.
 */
package com.bradatra.api.service.ads.model;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@NoArgsConstructor
@AllArgsConstructor
public final class AdsResponse {

    String preroll;
    String postroll;
    String overlay;
    Midroll midroll;
    Intervalroll intervalroll;

    @Getter
    @Setter
    @ToString
    public static final class Midroll {

        String url;
        /**
         * Starts as an empty list, so it is non-null unless something replaces it.
         */
        List<Double> offsets = new ArrayList<>();
    }

    @Getter
    @Setter
    @ToString
    public static final class Intervalroll {

        String url;
        double interval;
        double initial;
    }
}
