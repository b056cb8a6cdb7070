/*
 * Final class with no members, so it holds neither configuration values nor behaviour.
 */
package com.bradatra.android.mamo.ui.player;

public final class PlayerConfig {}
