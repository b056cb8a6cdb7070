/*
 * Lookup table indexed by PlayerMode ordinal: LIVE_CHANNEL holds 1 and every other mode keeps the
 * default 0, so a switch over this table matches only live channels.
 */
package com.bradatra.android.mamo.ui.ads;

import com.bradatra.android.mamo.ui.player.model.PlayerMode;

public final class PlayerModeSwitchMap {
    public static final int[] $SwitchMap$com$bradatra$android$mamo$ui$player$model$PlayerMode = new int[PlayerMode.values().length];

    static {
        $SwitchMap$com$bradatra$android$mamo$ui$player$model$PlayerMode[PlayerMode.LIVE_CHANNEL.ordinal()] = 1;
    }
}
