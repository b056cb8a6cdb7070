/*
 * Event carrying the player's on-screen bounds as a Rect; two events are equal, and hash alike,
 * when their Rects have the same coordinates.
 */
package com.bradatra.android.mamo.ui.player.event;

import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

public final class EnterPipEvent {
    private final Rect playerBounds;

    public EnterPipEvent(Rect playerBounds) {
        Intrinsics.checkParameterIsNotNull(playerBounds, "playerBounds");
        // Keeps the caller's Rect object itself, so changing that Rect later also changes this
        // event's equality and hash code.
        this.playerBounds = playerBounds;
    }

    public final Rect getPlayerBounds() {
        return this.playerBounds;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof EnterPipEvent) {
                EnterPipEvent enterPipEvent = (EnterPipEvent) o;
                if (Intrinsics.areEqual(this.playerBounds, enterPipEvent.playerBounds)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Rect rect = this.playerBounds;
        return rect != null ? rect.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "EnterPipEvent(playerBounds=" + this.playerBounds + ")";
    }
}
