/*
 * Extension properties that forward to EpisodeDownloadChecker and compute the answer again on
 * every read, with nothing cached.
 */
package com.bradatra.android.mamo.extensions

import com.bradatra.android.mamo.api.model.Episode
import com.bradatra.android.mamo.api.model.Movie

// Whether a title can be downloaded for offline viewing (EpisodeDownloadChecker's rules).

val Movie.isOfflineAvailable: Boolean
    get() = EpisodeDownloadChecker.isMovieOfflineAvailable(this)

val Episode.isOfflineAvailable: Boolean
    @JvmName("isEpisodeOfflineAvailable") get() = EpisodeDownloadChecker.isEpisodeOfflineAvailable(this)
