/*
 * Carries a channel from ChannelClickListener through RxBus to ChannelPickerContainerViewModel,
 * which tries to add it to my list. The listener posts this event when the channel's my list state
 * is not true, including when it is null.
 */
package com.bradatra.android.mamo.ui.channelpicker.event;

import com.bradatra.android.mamo.api.model.Channel;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelAddedEvent {
  private final Channel channel;

  public ChannelAddedEvent(Channel channel) {
    Intrinsics.checkParameterIsNotNull(channel, "channel");

    this.channel = channel;
  }

  public final Channel getChannel() {
    return channel;
  }

  /**
   * Two events are equal when they hold equal channels.
   */
  @Override
  public boolean equals(Object other) {
    return this == other
        || other instanceof ChannelAddedEvent
        && Intrinsics.areEqual(channel, ((ChannelAddedEvent) other).channel);
  }

  @Override
  public String toString() {
    return "ChannelAddedEvent(channel=" + channel + ")";
  }

  @Override
  public int hashCode() {
    return channel != null ? channel.hashCode() : 0;
  }

}
