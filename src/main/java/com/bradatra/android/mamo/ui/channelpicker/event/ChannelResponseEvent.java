/*
 * Carries a channel from ChannelPickerContainerViewModel back through RxBus, and
 * ChannelPickerListViewModel forwards it to its channelEvents. It is also posted when the limit or
 * a count of zero blocks the request, and when the request fails. It is not posted when the
 * channel has no playable.
 */
package com.bradatra.android.mamo.ui.channelpicker.event;

import com.bradatra.android.mamo.api.model.Channel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted by the view model once an add or remove request for a channel has been handled.
 */
public final class ChannelResponseEvent {
  private final Channel channel;

  public ChannelResponseEvent(Channel channel) {
    Intrinsics.checkParameterIsNotNull(channel, "channel");

    this.channel = channel;
  }

  public final Channel getChannel() {
    return channel;
  }

  @Override
  public boolean equals(Object other) {
    return this == other
        || other instanceof ChannelResponseEvent
        && Intrinsics.areEqual(channel, ((ChannelResponseEvent) other).channel);
  }

  @Override
  public int hashCode() {
    return channel != null ? channel.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "ChannelResponseEvent(channel=" + channel + ")";
  }
}
