/*
 * Finds the broadcast whose start-to-stop span contains a timestamp by scanning a list in order.
 */
package com.bradatra.android.mamo.ui.player.orientation;

import com.bradatra.android.mamo.api.model.Broadcast;

import java.util.List;

public final class BroadcastFinder {

    public static final BroadcastFinder INSTANCE = new BroadcastFinder();

    private BroadcastFinder() {
    }

    /**
     * Both bounds are inclusive, and the first match wins: with broadcasts 100–200 and 200–300,
     * timestamp 200 returns the first one. A null list, an empty list or no match gives null.
     */
    public final Broadcast findBroadcastAt(long timestamp,
            List<Broadcast> broadcastList) {
        if (broadcastList != null) {
            for (Broadcast it : broadcastList) {
                if (it.getStart() <= timestamp && it.getStop()
                        >= timestamp) {
                    return it;
                }
            }
        }

        return null;
    }
}
