/*
 * Host of the player fragment, which calls showProgress to get the current PlayerMetadata.
 */
package com.bradatra.android.mamo.ui.player;

import com.bradatra.android.mamo.ui.player.metadata.PlayerMetadata;

public interface PlayerContainer {
    PlayerMetadata showProgress();
}
