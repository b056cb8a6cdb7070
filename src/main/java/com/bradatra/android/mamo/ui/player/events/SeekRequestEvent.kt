package com.bradatra.android.mamo.ui.player.events

/**
 * Posted on the event bus when the local player can't seek itself (not ready, e.g. while casting):
 * a seek to positionSec, in whole seconds; relative is false for an absolute position.
 */
data class SeekRequestEvent(val relative: Boolean, val positionSec: Int)
