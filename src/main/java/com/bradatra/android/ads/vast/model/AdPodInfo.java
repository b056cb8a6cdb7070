/*
 * An immutable pair for which Lombok generates the getters, a constructor taking position then
 * total, and toString.
 */
package com.bradatra.android.ads.vast.model;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.ToString;

/**
 * The place of an ad in an ad pod: its sequence number and the number of ads in the pod.
 */
@Getter
@AllArgsConstructor
@ToString
public class AdPodInfo {
    /**
     * The ad's sequence attribute, or -1 when it has none.
     */
    private final int position;

    private final int total;
}
