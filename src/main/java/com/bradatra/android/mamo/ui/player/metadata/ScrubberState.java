/*
 * Lists the three scrubber states that the metadata factory assigns to playable content.
 */
package com.bradatra.android.mamo.ui.player.metadata;

public enum ScrubberState {
    ENABLED,
    NO_SCRUBBER,
    DISABLED
}
