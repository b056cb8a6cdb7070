/*
 * Writes a TvScheduleTabModel to a parcel and rebuilds it, in the fixed order channel, timestamp
 * in milliseconds, selected broadcast, showingEntireDay flag, preselected flag. The channel and
 * broadcast use the project's own converters. Only the broadcast is wrapped as nullable, so a
 * missing selected broadcast survives the round trip, while the channel is written without a null
 * wrapper.
 */
package com.bradatra.android.mamo.ui.viewable.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.bradatra.android.mamo.api.model.Broadcast;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.common.BroadcastParcelConverter;
import com.bradatra.android.mamo.common.ChannelParcelConverter;

final class PaperParcelTvScheduleTabModel {

  static final paperparcel.TypeAdapter<Channel> channelAdapter = new ChannelParcelConverter();

  static final paperparcel.TypeAdapter<Broadcast> broadcastAdapter = new BroadcastParcelConverter();

  static final Parcelable.Creator<TvScheduleTabModel> CREATOR = new Parcelable.Creator() {
    public TvScheduleTabModel readTvScheduleTabModel(Parcel parcel) {
      Channel channel = channelAdapter.readFromParcel(parcel);
      // A raw long, so on both sides it must stay directly after the channel.
      long timeStampMillis = parcel.readLong();
      Broadcast selectedBroadcast = paperparcel.internal.Utils.readNullable(parcel, broadcastAdapter);
      // Two flags follow as ints, with 1 meaning true; swapping their order on one side only would
      // exchange their values.
      boolean showingEntireDay = parcel.readInt() == 1;
      boolean preselected = parcel.readInt() == 1;

      return new TvScheduleTabModel(channel, timeStampMillis, selectedBroadcast, showingEntireDay,
          preselected);
    }

    public TvScheduleTabModel[] newTvScheduleTabModelArray(int size) {
      return new TvScheduleTabModel[size];
    }

    @Override
    public Object createFromParcel(Parcel in) {
      return this.readTvScheduleTabModel(in);
    }

    @Override
    public Object[] newArray(int size) {
      return this.newTvScheduleTabModelArray(size);
    }
  };

  private PaperParcelTvScheduleTabModel() {
  }

  static void writeToParcel(TvScheduleTabModel value, Parcel dest, int flags) {
    channelAdapter.writeToParcel(value.getChannel(), dest, flags);
    dest.writeLong(value.getTimeStampMillis());
    paperparcel.internal.Utils.writeNullable(value.getSelectedBroadcast(), dest, flags, broadcastAdapter);
    dest.writeInt(value.isShowingEntireDay() ? 1 : 0);
    dest.writeInt(value.isHighlighted() ? 1 : 0);
  }
}
