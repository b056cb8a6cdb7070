/*
 * The kinds a Playable can have; parcels store these constant names.
 */
package com.bradatra.android.mamo.api.model;

public enum PlayableKind {

    CHANNEL,
    BROADCAST,
    VOD,
    UNKNOWN

}
