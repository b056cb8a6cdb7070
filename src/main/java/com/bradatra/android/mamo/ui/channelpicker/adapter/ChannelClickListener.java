package com.bradatra.android.mamo.ui.channelpicker.adapter;

import android.view.View;

import com.bradatra.android.common.rx.RxBus;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.ui.channelpicker.event.ChannelAddedEvent;
import com.bradatra.android.mamo.ui.channelpicker.event.ChannelRemovedEvent;
import com.bradatra.android.mamo.ui.views.CircleToggleButton;

/**
 * ChannelClickListener
 *
 * Posts either a ChannelRemovedEvent event or a ChannelAddedEvent event to the RxBus once a user
 * has clicked on the channel.
 */
final class ChannelClickListener implements View.OnClickListener {
  final CircleToggleButton button;
  final Channel channel;

  ChannelClickListener(CircleToggleButton button, Channel channel) {
    this.button = button;
    this.channel = channel;
  }

  @Override
  public final void onClick(View view) {
    // The button flips at once. The event chosen below follows the channel's stored state, not the
    // button, and a null state counts as not in my list, so an added event is posted.
    button.setChecked(!button.isChecked());

    Object event = !Boolean.TRUE.equals(channel.getInMyList())
        ? (Object) new ChannelAddedEvent(channel)
        : (Object) new ChannelRemovedEvent(channel);
    RxBus.INSTANCE.post(event);
  }
}
