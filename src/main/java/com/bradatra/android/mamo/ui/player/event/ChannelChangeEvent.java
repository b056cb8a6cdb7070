/*
 * Immutable event carrying the channel being switched to; the constructor throws on null, so
 * getChannel never returns null.
 */
package com.bradatra.android.mamo.ui.player.event;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.Channel;

public final class ChannelChangeEvent {

    private final Channel channel;

    public ChannelChangeEvent(Channel channel) {
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        this.channel = channel;
    }

    public final Channel getChannel() {
        return this.channel;
    }
}
