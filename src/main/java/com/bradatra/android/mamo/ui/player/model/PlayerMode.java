/*
 * Four constants with no fields; their ordinals follow declaration order.
 */
package com.bradatra.android.mamo.ui.player.model;

/**
 * What the player plays, as the ads' switch tells apart (only LIVE_CHANNEL is handled on its own).
 */
public enum PlayerMode {
    LIVE_CHANNEL, BROADCAST, VOD, SHOW
}
