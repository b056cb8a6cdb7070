/*
 * Holds the preflight reply fields. Lombok generates accessors, a no-arg constructor and an
 * all-args constructor whose parameters follow the field order.
 */
package com.bradatra.api.service.preflight.model;

import java.util.HashMap;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class PreFlightResponse {
    /**
     * Fields are package-private, so the parcel wrapper in this package reads and sets them
     * directly.
     */
    String playlist;
    String license;
    String offlineLicense;
    String heartbeat;
    String certificate;
    String session;
    HashMap<String, String> headers;
}
