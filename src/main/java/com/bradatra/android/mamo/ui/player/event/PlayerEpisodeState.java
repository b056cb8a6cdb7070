/*
 * Pairs an episode with a watched flag, both exposed only through getters.
 */
package com.bradatra.android.mamo.ui.player.event;

import com.bradatra.android.mamo.api.model.Episode;

public final class PlayerEpisodeState {
    private Episode episode;
    private boolean watched;

    public final Episode getEpisode() {
        return this.episode;
    }

    public final boolean isWatched() {
        return this.watched;
    }
}
