/*
 * Each function passes its receiver or arguments straight to the matching Navigator method and
 * returns that method's result, so the behaviour on any input is Navigator's. Some take Context as
 * receiver and others as a parameter, so callers write context.isLandscape() but
 * isTablet(context).
 */
package com.bradatra.android.mamo.extensions

import android.content.Context
import android.graphics.Rect
import com.bradatra.android.player2.controls.PlaybackController

// Kotlin forms of the device and navigation helpers Navigator holds.

fun Context.isLandscape(): Boolean = Navigator.isLandscape(this)

fun isTablet(context: Context): Boolean = Navigator.isTablet(context)

fun isScreenSquare(context: Context): Boolean = Navigator.isScreenSquare(context)

fun supportsPictureInPicture(context: Context): Boolean = Navigator.supportsPictureInPicture(context)

fun Context.openWebPage(url: String) = Navigator.openWebPage(this, url)

fun playerContentBounds(playbackController: PlaybackController): Rect = Navigator.playerContentBounds(playbackController)
