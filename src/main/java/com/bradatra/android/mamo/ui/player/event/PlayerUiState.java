/*
 * Immutable value made of an enabled flag and an integer delay, both fixed at construction.
 */
package com.bradatra.android.mamo.ui.player.event;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * equals is not overridden, so two states with equal values are still unequal as objects.
 */
public final class PlayerUiState {
    private final boolean enabled;
    private final int delay;

    public PlayerUiState(boolean enabled, int delay) {
        this.enabled = enabled;
        this.delay = delay;
    }

    // Kotlin default-arguments constructor: bit 2 of the mask defaults the delay to 0.
    public PlayerUiState(boolean enabled, int delay, int mask, DefaultConstructorMarker marker) {
        this(enabled, (mask & 2) != 0 ? 0 : delay);
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final int getDelay() {
        return this.delay;
    }
}
