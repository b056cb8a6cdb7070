/*
 * Carries a channel from ChannelClickListener through RxBus to ChannelPickerContainerViewModel,
 * which tries to remove it from my list. The listener posts this event only when the channel's my
 * list state is true.
 */
package com.bradatra.android.mamo.ui.channelpicker.event;

import com.bradatra.android.mamo.api.model.Channel;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelRemovedEvent {
  private final Channel channel;

  public ChannelRemovedEvent(Channel channel) {
    Intrinsics.checkParameterIsNotNull(channel, "channel");
    this.channel = channel;
  }

  public final Channel getChannel() {
    return channel;
  }

  /**
   * Equality and hashCode both follow the held channel.
   */
  @Override
  public boolean equals(Object other) {
    return this == other
        || other instanceof ChannelRemovedEvent
        && Intrinsics.areEqual(channel, ((ChannelRemovedEvent) other).channel);
  }

  @Override
  public int hashCode() {
    return channel != null ? channel.hashCode() : 0;
  }

  @Override
  public String toString() {
    return "ChannelRemovedEvent(channel=" + channel + ")";
  }

}
