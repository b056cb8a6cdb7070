/*
 * Maps each connection state's ordinal to a fixed case number, so a switch over
 * CastManager.ConnectionState can look up a stable index.
 */
package com.bradatra.android.mamo.ui.player.presenter;

import com.bradatra.android.mamo.common.chromecast.CastManager;

// Switch indices for the chromecast connection states.
public final class ChromecastStateMap {
    /**
     * Sized from values(), so every ordinal has a slot; any state not assigned below keeps the
     * value 0.
     */
    public static final int[] $SwitchMap$com$bradatra$android$mamo$common$chromecast$ChromecastManager$State = new int[CastManager.ConnectionState.values().length];

    static {
        // CONNECTING maps to 1, and so on up to DISCONNECTED at 5; indexing by ordinal keeps the
        // table correct even if the enum's order changes.
        $SwitchMap$com$bradatra$android$mamo$common$chromecast$ChromecastManager$State[CastManager.ConnectionState.CONNECTING.ordinal()] = 1;
        $SwitchMap$com$bradatra$android$mamo$common$chromecast$ChromecastManager$State[CastManager.ConnectionState.CONNECTED.ordinal()] = 2;
        $SwitchMap$com$bradatra$android$mamo$common$chromecast$ChromecastManager$State[CastManager.ConnectionState.STREAMING.ordinal()] = 3;
        $SwitchMap$com$bradatra$android$mamo$common$chromecast$ChromecastManager$State[CastManager.ConnectionState.LOADING.ordinal()] = 4;
        $SwitchMap$com$bradatra$android$mamo$common$chromecast$ChromecastManager$State[CastManager.ConnectionState.DISCONNECTED.ordinal()] = 5;
    }
}
