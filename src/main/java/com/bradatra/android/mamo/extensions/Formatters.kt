/*
 * Each function forwards its arguments unchanged and returns the nullable String as is, so a null
 * reaches the caller.
 */
package com.bradatra.android.mamo.extensions

import android.content.Context
import com.bradatra.android.mamo.api.model.Show

// Kotlin forms of the text helpers EpisodeDownloadChecker holds.

fun showSubtitle(show: Show, context: Context): String? = EpisodeDownloadChecker.showSubtitle(show, context)

fun List<String>.joinNames(): String? = EpisodeDownloadChecker.joinNames(this)
