/*
 * Supplies the VOD cards of one horizontal collection row. It inflates a circle-logo card layout,
 * binds each position's viewable into a VodViewHolder, and opens the VOD list activity for see-all
 * with no tracking. Binding accepts only movies, shows, programs and episodes. For those it fills
 * in the offer price and the image, installs a click listener that tracks before it opens the
 * item, and shows a channel logo for broadcast content. Any other item type, or a holder of
 * another type, makes binding throw.
 */
package com.bradatra.android.mamo.ui.contentlist.vod;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt;
import com.bradatra.android.mamo.common_mobile.ui.helpers.ViewExtensionsKt;
import com.bradatra.android.mamo.databinding.BaseCircleLogoCardBinding;
import com.bradatra.android.mamo.api.model.BroadcastPlayable;
import com.bradatra.android.mamo.api.model.Episode;
import com.bradatra.android.mamo.api.model.Movie;
import com.bradatra.android.mamo.api.model.OfferInterfaceType;
import com.bradatra.android.mamo.api.model.Program;
import com.bradatra.android.mamo.api.model.Show;
import com.bradatra.android.mamo.api.model.VideoViewable;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.payments.OfferExtensionsKt;
import com.bradatra.android.mamo.ui.contentlist.adapter.CollectionRowAdapter;
import com.bradatra.android.mamo.ui.continue_watching.VODListActivity;

import org.jetbrains.annotations.NotNull;

public final class VodCollectionAdapter
        extends CollectionRowAdapter {

    public VodCollectionAdapter(@NotNull ViewableCollection viewableCollection) {
        super(viewableCollection);
    }

    // Lets the click listener reach the inherited item click handler.
    public static final void onItemClick(VodCollectionAdapter adapter, View view, ViewableInterface viewable) {
        adapter.openViewable(view, viewable);
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder createContentHolder(@NotNull ViewGroup parent) {
        BaseCircleLogoCardBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.row_vod_item, parent,
                false
        );

        View root = binding.getRoot();

        return new VodViewHolder(root);
    }

    @Override
    public void openSeeAll(@NotNull Context context, @NotNull String collectionId, @NotNull String collectionTitle) {
        // Opens the VOD list for this collection id and title directly, with no tracker call
        // before it.
        Intent vodList = VODListActivity.Companion.createIntent(context, collectionId, collectionTitle);

        context.startActivity(vodList);
    }

    @Override
    public void bindContentHolder(@NotNull RecyclerView.ViewHolder viewHolder, int position) {
        // Unchecked cast: a holder of any other type throws ClassCastException here instead of
        // being skipped.
        VodViewHolder vodViewHolder = (VodViewHolder) viewHolder;

        ViewableInterface viewable = getCollection()
                .getViewables()
                .getEdges()
                .get(position)
                .getNode();

        // content stays null unless the item is one of the four accepted types, and a null content
        // falls through to the exception at the end.
        ViewableInterface content = null;
        if (viewable instanceof Movie || viewable instanceof Show || viewable instanceof Program
                || viewable instanceof Episode) {
            content = viewable;
        }

        if (content != null) {
            // When there is no cheapest offer, null is passed as the price for the offer text.
            OfferInterfaceType offerType = OfferExtensionsKt.cheapestOffer(content);
            ViewExtensionsKt.setFormattedText(
                    vodViewHolder.getOfferView(),
                    R.string.start_page_offer,
                    offerType != null ? OfferExtensionsKt.formatPrice$default(offerType, null, 1, null) : null
            );

            ImageView imageView = vodViewHolder.getImageView();

            // Loads the regular image rather than the header image, sized by the VOD item width
            // and height dimensions.
            ViewUtilsKt.loadImage(
                    imageView,
                    ViewableExtensionsKt.resolveImage(content),
                    R.dimen.start_vod_item_width,
                    R.dimen.start_vod_item_height,
                    false
            );

            // Each bind installs a new listener, so a recycled card reports and opens the item it
            // currently shows.
            vodViewHolder.itemView.setOnClickListener(
                    new VodClickListener(content, vodViewHolder, this, position));

            if (content != null) {
                // viewable is narrowed in place to the video subtype or to null; a non-video item
                // skips the logo lookup and keeps the container hidden.
                if (!(viewable instanceof VideoViewable)) {
                    viewable = null;
                }
                // Reset on every bind, so a recycled card that showed a broadcast logo does not
                // keep it.
                vodViewHolder.getChannelLogoContainer().setVisibility(View.GONE);
                VideoViewable videoViewable = (VideoViewable) viewable;
                if (videoViewable != null) {
                    // Only the first playable is checked. The logo appears only when it is a
                    // BroadcastPlayable; an empty list or any other type leaves it hidden.
                    Object broadcastPlayable = CollectionsKt.firstOrNull(videoViewable.getPlayables());
                    if (!(broadcastPlayable instanceof BroadcastPlayable)) {
                        broadcastPlayable = null;
                    }
                    BroadcastPlayable broadcastPlayableNonNull = (BroadcastPlayable) broadcastPlayable;
                    if (broadcastPlayableNonNull != null) {
                        vodViewHolder.getChannelLogoContainer().setVisibility(View.VISIBLE);
                        ImageView channelLogoView = vodViewHolder.getChannelLogoView();
                        ViewUtilsKt.loadLogo(channelLogoView,
                                broadcastPlayableNonNull.getChannel().getLogoDark(),
                                true,
                                R.dimen.start_logo_size_small,
                                R.dimen.start_logo_size_small,
                                null);
                    }
                }
                // A successful bind must return here, because falling through reaches the
                // exception below.
                return;
            }
        }

        // Reached for any item that is not a Movie, Show, Program or Episode; the message names
        // both the holder and the rejected item.
        throw new IllegalStateException(vodViewHolder + " received an unexpected item: " + viewable);
    }

    /**
     * Finds its four child views once when it is created, so each bind reuses the stored
     * references.
     */
    public static final class VodViewHolder
            extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final TextView offerView;
        private final ImageView channelLogoView;
        private final View channelLogoContainer;

        public VodViewHolder(@NotNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(ViewIds.Ids.itemImage);
            offerView = (TextView) itemView.findViewById(ViewIds.Ids.itemOfferTv);
            channelLogoView = (ImageView) itemView.findViewById(ViewIds.Ids.channelLogoIv);
            channelLogoContainer = itemView.findViewById(ViewIds.Ids.channelLogoView);
        }

        public final ImageView getImageView() {
            return imageView;
        }

        public final TextView getOfferView() {
            return offerView;
        }

        public final ImageView getChannelLogoView() {
            return channelLogoView;
        }

        public final View getChannelLogoContainer() {
            return channelLogoContainer;
        }
    }
}
