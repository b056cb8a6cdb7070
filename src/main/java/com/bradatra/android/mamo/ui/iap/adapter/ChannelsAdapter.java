/*
 * Feeds a RecyclerView with one logo image per channel from the list passed to the constructor.
 * onCreateViewHolder inflates the row layout through data binding and wraps its root in a
 * ChannelViewHolder, which looks up the ImageView once and keeps it. onBindViewHolder then loads
 * the dark logo of the channel at that position into that view. The adapter keeps the caller's
 * list itself and calls no notify methods, so later changes to the list appear only when the
 * RecyclerView rebinds.
 */
package com.bradatra.android.mamo.ui.iap.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.databinding.ImageOnlyBinding;
import com.bradatra.api.service.superscription.model.PackChannel;

import java.util.List;

public final class ChannelsAdapter
    extends RecyclerView.Adapter {

    private final List<PackChannel> channels;

    public ChannelsAdapter(List<? extends PackChannel> channels) {
        // Unchecked cast of the wildcard list; no copy is made.
        this.channels = (List<PackChannel>) channels;
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return (RecyclerView.ViewHolder) createChannelViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder channelViewHolder, int position) {
        // The cast holds because every holder this adapter gets comes from
        // createChannelViewHolder.
        bindChannel((ChannelViewHolder) channelViewHolder, position);
    }

    public void bindChannel(ChannelViewHolder holder, int position) {
        ImageView productChannelIv = holder.getLogoView();
        ViewUtilsKt.loadImage(productChannelIv,
                channels.get(position).getLogoDark());
    }

    public ChannelViewHolder createChannelViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing false for attachToRoot leaves attaching the row to the RecyclerView.
        ViewDataBinding dataBinding =
                DataBindingUtil.inflate(inflater,
                        R.layout.row_product_details_channel_iv, parent, false);

        // The cast requires this layout to generate ImageOnlyBinding; any other binding type
        // throws ClassCastException.
        View v = ((ImageOnlyBinding) dataBinding).getRoot();

        return new ChannelViewHolder(v);
    }

    public final class ChannelViewHolder
            extends RecyclerView.ViewHolder {

        private final ImageView logoView;

        public ChannelViewHolder(View view) {
            super(view);

            // findViewById returns null if the inflated row has no view with this id.
            this.logoView = (ImageView) view.findViewById(com.bradatra.android.mamo.R.id.productChannelIv);
        }

        public final ImageView getLogoView() {
            return logoView;
        }
    }
}
