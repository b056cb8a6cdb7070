/*
 * Binds a list of channels to rows of logos in a RecyclerView and reports each tap through a
 * callback that gets the row position and its channel. onCreateViewHolder inflates the row layout
 * and wraps its root in ZappingViewHolder, and onBindViewHolder gives the row its channel's logo,
 * a click handler and a rounded background. The current channel is the only state that changes:
 * setCurrentChannel replaces it and rebinds every row so the highlight moves to the new channel.
 */
package com.bradatra.android.mamo.ui.player;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.databinding.ContentImageBinding;

import java.util.List;

/**
 * Shows one logo per channel for zapping; the row whose bradatraId matches currentChannel gets the
 * selected colour and the others get the normal item colour.
 */
public final class ZappingAdapter extends RecyclerView.Adapter {

    public final class ZappingViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once when the holder is built, so binding a recycled row needs no further
         * findViewById calls.
         */
        private final ImageView logoView;

        public final ImageView getLogoView() {
            return logoView;
        }

        public ZappingViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            // The row layout must contain an ImageView with id channelLogoIv; if it does not, the
            // null check or the cast fails when the holder is created.
            View findViewById = view.findViewById(ViewIds.id.channelLogoIv);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.channelLogoIv");
            this.logoView = (ImageView) findViewById;
        }
    }

    /**
     * Holds the list reference passed in, not a copy; getItemCount and binding read it directly,
     * so its size and order define the rows.
     */
    private final List<Channel> channels;
    private Channel currentChannel;
    private final Function2<Integer, Channel, Unit> onClick;

    /**
     * All three arguments are required; a null throws before any field is assigned.
     */
    public ZappingAdapter(List<? extends Channel> channels, Channel currentChannel, Function2<? super Integer, ? super Channel, Unit> onClick) {
        Intrinsics.checkParameterIsNotNull(channels, "channels");
        Intrinsics.checkParameterIsNotNull(currentChannel, "currentChannel");
        Intrinsics.checkParameterIsNotNull(onClick, "onClick");
        this.channels = (List<Channel>) channels;
        this.onClick = (Function2<Integer, Channel, Unit>) onClick;
        this.currentChannel = currentChannel;
    }

    @Override
    public final int getItemCount() {
        return this.channels.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createZappingViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindZappingItem((ZappingViewHolder) holder, position);
    }

    public final Channel getCurrentChannel() {
        return this.currentChannel;
    }

    public final void setCurrentChannel(Channel value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.currentChannel = value;
        // Every row is rebound because both the old and the new highlighted row need a new
        // background, and their positions are not stored anywhere.
        notifyDataSetChanged();
    }

    /**
     * Matches on bradatraId rather than object identity, so another Channel instance for the same
     * channel is found; returns -1 when none matches.
     */
    public final int indexOfChannel(Channel channel) {
        Intrinsics.checkParameterIsNotNull(channel, "channel");
        int i = 0;
        // Example: for channels with ids A, B and C and an argument whose id is B, the loop
        // returns 1; if no id matches, the loop ends and -1 is returned.
        for (Object next : this.channels) {
            if (Intrinsics.areEqual(((Channel) next).getBradatraId(), (Object) channel.getBradatraId())) {
                return i;
            }
            i++;
        }
        return -1;
    }

    public ZappingViewHolder createZappingViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the layout's own layout params apply.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_player_zapping_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate<\u2026ping_item, parent, false)");
        View root = ((ContentImageBinding) binding).getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "DataBindingUtil.inflate<\u2026item, parent, false).root");
        return new ZappingViewHolder(root);
    }

    public void bindZappingItem(final ZappingViewHolder holder, final int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        final Channel channel = (Channel) this.channels.get(position);
        // A new listener is set on each bind and replaces the one from the row's earlier channel;
        // it reports the position and channel captured at bind time.
        holder.getLogoView().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                ZappingAdapter.this.onClick.invoke(Integer.valueOf(position), channel);
            }
        });
        String logoDark = channel.getLogoDark();
        ImageView logoView = holder.getLogoView();
        // The dark logo is preferred, and the light one is used only when the dark logo is null.
        if (logoDark == null) {
            logoDark = channel.getLogoLight();
        }
        ViewUtilsKt.loadImage(logoView, logoDark, false, 0, 0, null);
        ImageView logoView2 = holder.getLogoView();
        ImageView view = holder.getLogoView();
        View view2 = (View) view;
        Context context;
        int backgroundColor;
        // Ids are compared null-safely, so a row is also drawn as selected when its id and the
        // current channel's id are both null.
        if (Intrinsics.areEqual((Object) channel.getBradatraId(), (Object) this.currentChannel.getBradatraId())) {
            context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            backgroundColor = ThemeHelper.from(context).getSelectedItemColor();
        } else {
            context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            backgroundColor = ThemeHelper.from(context).getItemColor();
        }
        // Each bind builds a new drawable instead of changing a shared one, so no two rows share
        // colour state.
        logoView2.setBackground(createBackground(view2, backgroundColor));
    }

    private final GradientDrawable createBackground(View view, int color) {
        GradientDrawable background = new GradientDrawable();
        // The corner radius is read through the view from a dimension resource each time a
        // background is built.
        background.setCornerRadius(ViewUtilsKt.getDimension(view, R.dimen.player_zapping_item_corner_radius));
        background.setColor(color);
        return background;
    }
}
