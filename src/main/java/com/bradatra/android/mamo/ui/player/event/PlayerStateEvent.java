/*
 * Empty final class that carries no data beyond its type.
 */
package com.bradatra.android.mamo.ui.player.event;

public final class PlayerStateEvent {}
