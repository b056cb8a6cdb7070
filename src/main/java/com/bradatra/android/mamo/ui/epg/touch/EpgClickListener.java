/*
 * Callbacks for guide taps, either on a channel row or on a broadcast, each passed with its row
 * index.
 */
package com.bradatra.android.mamo.ui.epg.touch;

import com.bradatra.android.mamo.api.model.Broadcast;
import com.bradatra.android.mamo.api.model.Channel;

public interface EpgClickListener {

    void onChannelClick(int position, Channel channel);

    void onBroadcastClick(int position, Broadcast broadcast);

}
