package com.bradatra.android.mamo.ui.player.event;

import c.f.b.j;

import com.bradatra.android.mamo.api.model.Channel;

/**
 * Event holding a single Channel, fixed once it is constructed.
 */
public final class ChannelChangeEvent {

    private final Channel channel;

    public ChannelChangeEvent(Channel channel) {
        j.b(channel, "channel");
        this.channel = channel;
    }

    public final Channel getChannel() {
        return this.channel;
    }
}
