/*
 * Displays channels in a RecyclerView grid, where each item shows a logo loaded through Glide and
 * a CircleToggleButton that is checked when the channel is in my list. onCreateViewHolder inflates
 * the grid item layout into a ChannelViewHolder, and onBindViewHolder fills it from the channel at
 * that position. Binding also attaches a ChannelClickListener, which posts add or remove events to
 * RxBus. updateChannel copies a new my list state onto the matching channel and rebinds only that
 * item.
 */
package com.bradatra.android.mamo.ui.channelpicker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.ui.views.CircleToggleButton;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelAdapter extends RecyclerView.Adapter {
  /**
   * The constructor keeps the caller's list itself, so updateChannel changes the same Channel
   * objects the caller holds.
   */
  private final List<Channel> channels;

  public ChannelAdapter(List<? extends Channel> channels) {
    Intrinsics.checkParameterIsNotNull(channels, "channels");

    this.channels = (List<Channel>) channels;
  }

  /**
   * Copies the my list state onto the channel with the same playable id and refreshes its item.
   */
  public final void updateChannel(Channel channel) {
    Intrinsics.checkParameterIsNotNull(channel, "channel");
    // Matches by playable id rather than by identity, so a Channel instance from elsewhere still
    // finds its entry; if nothing matches, no item changes.
    Channel existingChannel = null;
    for (Channel candidate : channels) {
      if (Intrinsics.areEqual(candidate.getPlayable().getId(), channel.getPlayable().getId())) {
        existingChannel = candidate;
        break;
      }
    }

    if (existingChannel != null) {
      existingChannel.setInMyList(channel.getInMyList());
      // notifyItemChanged rebinds only this row, which reapplies the checked state in bindChannel.
      int position = channels.indexOf(existingChannel);
      notifyItemChanged(position);
    }
  }

  @Override
  public int getItemCount() {
    return channels.size();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return createChannelViewHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ChannelViewHolder channelViewHolder = (ChannelViewHolder) holder;
    bindChannel(channelViewHolder, position);
  }

  public void bindChannel(ChannelViewHolder holder, int position) {
    Intrinsics.checkParameterIsNotNull(holder, "holder");

    final Channel channel = channels.get(position);
    // A recycled holder may still carry an animation started on its logo for an earlier channel,
    // so it is cleared before rebinding.
    holder.getLogo().clearAnimation();

    CircleToggleButton button = holder.getButton();
    // A null my list state shows as unchecked.
    button.setChecked(channel.getInMyList() != null ? channel.getInMyList() : false);
    // A fresh listener is set on each bind so that a recycled button acts on the channel it now
    // shows.
    button.setOnClickListener(new ChannelClickListener(button, channel));

    Glide.with(holder.getLogo().getContext())
        .load(channel.getLogoDark())
        .into(holder.getLogo());
  }

  public ChannelViewHolder createChannelViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkParameterIsNotNull(parent, "parent");

    // attachToRoot is false because RecyclerView adds the item view to the parent itself.
    View itemView = LayoutInflater.from(parent.getContext()).inflate(
        R.layout.channel_picker_grid_item, parent, false);
    return new ChannelViewHolder(itemView);
  }

  public final class ChannelViewHolder extends RecyclerView.ViewHolder {
    private final CircleToggleButton button;
    private final ImageView logo;

    public ChannelViewHolder(View view) {
      super(view);

      Intrinsics.checkParameterIsNotNull(view, "view");

      CircleToggleButton button =
          (CircleToggleButton) view.findViewById(com.bradatra.android.mamo.R.id.circleToggleButton);
      Intrinsics.checkExpressionValueIsNotNull(button, "view.circleToggleButton");
      this.button = button;

      ImageView logo = (ImageView) view.findViewById(com.bradatra.android.mamo.R.id.channelLogo);
      Intrinsics.checkExpressionValueIsNotNull(logo, "view.channelLogo");
      this.logo = logo;
    }

    public final CircleToggleButton getButton() {
      return button;
    }

    public final ImageView getLogo() {
      return logo;
    }
  }
}
