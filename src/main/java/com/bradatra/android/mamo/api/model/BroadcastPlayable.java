/*
 * A Playable that also holds a Broadcast, a Catchup, a Channel and an int watchOffset, each
 * exposed by a getter and none by a setter.
 */
package com.bradatra.android.mamo.api.model;

public class BroadcastPlayable extends Playable {
    Broadcast broadcast;
    Catchup catchup;
    Channel channel;
    int watchOffset;

    public Broadcast getBroadcast() {
        return broadcast;
    }

    public Catchup getCatchup() {
        return catchup;
    }

    public Channel getChannel() {
        return channel;
    }

    public int getWatchOffset() {
        return watchOffset;
    }
}
