/*
 * Reports the outcome of an add or remove from ChannelPickerContainerViewModel through its
 * updateEvents, with add telling which operation it was. success is true only after the service
 * call succeeded, and false when the call failed or the channel had no playable.
 */
package com.bradatra.android.mamo.ui.channelpicker.viewmodel;

import com.bradatra.android.mamo.api.model.Channel;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateChannelData {
  private final Channel channel;
  private final boolean add;
  private final boolean success;

  public UpdateChannelData(Channel channel, boolean add, boolean success) {
    Intrinsics.checkParameterIsNotNull(channel, "channel");

    this.channel = channel;
    this.add = add;
    this.success = success;
  }

  public final Channel getChannel() {
    return channel;
  }

  public final boolean isAdd() {
    return add;
  }

  public final boolean isSuccess() {
    return success;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof UpdateChannelData) {
        UpdateChannelData data = (UpdateChannelData) other;
        if (Intrinsics.areEqual(this.channel, data.channel)
            && this.add == data.add
            && this.success == data.success) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // Combines as (channelHash * 31 + add) * 31 + success, with each boolean counted as 1 or 0;
    // channelHash 2, add true and success false give (62 + 1) * 31 = 1953.
    int channelHash = this.channel != null ? this.channel.hashCode() : 0;
    int result = channelHash * 31;
    boolean flag = this.add;
    int addHash = flag ? 1 : 0;
    result = (result + addHash) * 31;
    flag = this.success;
    return result + (flag ? 1 : 0);
  }

  @Override
  public String toString() {
    return "UpdateChannelData(channel=" + channel + ", add=" + add + ", successs=" + success + ")";
  }

}
