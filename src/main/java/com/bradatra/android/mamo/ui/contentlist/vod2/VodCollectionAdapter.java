/*
 * Binds each item of a viewable collection into a card that shows an image, a formatted
 * cheapest-offer price and, for broadcast content, a channel logo. createContentHolder inflates
 * the card layout and wraps it in ItemViewHolder, which looks up its four child views once.
 * bindContentHolder then fills those views for the edge at the given position and wires a click to
 * openViewable. The see-all action records a watchlist view and opens WatchlistActivity with the
 * collection id and title.
 */
package com.bradatra.android.mamo.ui.contentlist.vod2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.BroadcastPlayable;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.OfferInterfaceType;
import com.bradatra.android.mamo.api.model.Playable;
import com.bradatra.android.mamo.api.model.VideoViewable;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.analytics2.WatchlistTracker;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt;
import com.bradatra.android.mamo.common_mobile.ui.helpers.ViewExtensionsKt;
import com.bradatra.android.mamo.databinding.BaseCircleLogoCardBinding;
import com.bradatra.android.mamo.payments.OfferExtensionsKt;
import com.bradatra.android.mamo.ui.contentlist.adapter.CollectionRowAdapter;
import com.bradatra.android.mamo.ui.watchlist.WatchlistActivity;

import java.util.List;

public final class VodCollectionAdapter extends CollectionRowAdapter {

    public VodCollectionAdapter(ViewableCollection viewableCollection) {
        super(viewableCollection);
        Intrinsics.checkParameterIsNotNull(viewableCollection, "viewableCollection");
    }

    @Override
    public RecyclerView.ViewHolder createContentHolder(ViewGroup parent) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // The last argument false leaves attaching the inflated view to the RecyclerView, which
        // adds holder views itself; only the root view is kept, and ItemViewHolder finds its
        // children by id.
        BaseCircleLogoCardBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.row_vod_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate<\u2026arent,\n            false)");
        View root = binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(root, "DataBindingUtil.inflate<\u2026,\n            false).root");
        return (RecyclerView.ViewHolder) new ItemViewHolder(root);
    }


    @Override
    public void openSeeAll(Context context, String id, String title) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(id, "collectionId");
        Intrinsics.checkParameterIsNotNull(title, "collectionTitle");
        // The watchlist view is tracked before the activity starts, so the event is sent for every
        // see-all tap.
        WatchlistTracker.INSTANCE.trackWatchlistView();
        context.startActivity(WatchlistActivity.Companion.createIntent(context, id, title));
    }

    /**
     * Static bridge used by the click listener, so the listener calls openViewable on this adapter
     * with the card's view and the viewable captured at bind time.
     */
    public static final void onItemClicked(VodCollectionAdapter adapter, View view, ViewableInterface viewable) {
        adapter.openViewable(view, viewable);
    }

    @Override
    public void bindContentHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // Only ItemViewHolder instances are filled, and any other holder type is left untouched.
        // The position indexes the collection's edges directly, so it must lie within the edge
        // list.
        if (viewHolder instanceof ItemViewHolder) {
            ViewableInterface viewable = getCollection().getViewables().getEdges().get(position).getNode();
            ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;

            TextView itemOfferTextView = itemHolder.getItemOfferTextView();
            Intrinsics.checkExpressionValueIsNotNull(viewable, "viewable");
            // When the viewable has no cheapest offer, the price argument is null and the
            // formatted text is set with null in place of a price.
            OfferInterfaceType offerInterfaceType = OfferExtensionsKt.cheapestOffer(viewable);
            ViewExtensionsKt.setFormattedText(itemOfferTextView,
                    R.string.start_page_offer,
                    offerInterfaceType != null ? OfferExtensionsKt.formatPrice$default(offerInterfaceType, null, 1, null) : null);

            ViewUtilsKt.loadImage(itemHolder.getItemImageView(), ViewableExtensionsKt.resolveImage(viewable),
                    R.dimen.start_vod_item_width,
                    R.dimen.start_vod_item_height);

            // A new listener is set on every bind because holders are recycled; it captures this
            // bind's viewable, so a reused card opens the item it now shows.
            itemHolder.itemView.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    View itemView = itemHolder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                    Intrinsics.checkExpressionValueIsNotNull(viewable, "viewable");
                    onItemClicked(VodCollectionAdapter.this, itemView, viewable);

                }
            });

            // The logo is hidden first so that a recycled card which showed a logo for a broadcast
            // item does not keep it when bound to another item.
            itemHolder.getChannelLogoView().setVisibility(View.GONE);
            VideoViewable videoViewable = (VideoViewable) (!(viewable instanceof VideoViewable) ? null : viewable);
            if (videoViewable != null) {
                List<Playable> playables = videoViewable.getPlayables();
                Intrinsics.checkExpressionValueIsNotNull(playables, "playables");
                // Only the first playable decides: a video whose first playable is a broadcast
                // shows its channel's dark logo at the small square size, while an empty playable
                // list or any other first type keeps the logo hidden.
                Object firstPlayable = CollectionsKt.firstOrNull((List) playables);
                BroadcastPlayable broadcastPlayable = (BroadcastPlayable) (!(firstPlayable instanceof BroadcastPlayable) ? null : firstPlayable);
                if (broadcastPlayable != null) {
                    itemHolder.getChannelLogoView().setVisibility(View.VISIBLE);
                    ImageView channelLogoImageView = itemHolder.getChannelLogoImageView();
                    Channel channel = broadcastPlayable.getChannel();
                    Intrinsics.checkExpressionValueIsNotNull(channel, "channel");
                    ViewUtilsKt.loadImage(channelLogoImageView, channel.getLogoDark(), R.dimen.start_logo_size_small,
                            R.dimen.start_logo_size_small, true);
                }
            }
        }
    }

    /**
     * Holds the card's image, offer text, logo image and logo container, found once when the
     * holder is created so binding does not search the view tree again.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        private final ImageView channelLogoImageView;
        private final View channelLogoView;
        private final ImageView itemImageView;
        private final TextView itemOfferTextView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            ImageView itemImage = (ImageView) itemView.findViewById(com.bradatra.android.mamo.R.id.itemImage);
            Intrinsics.checkExpressionValueIsNotNull(itemImage, "itemView.itemImage");
            itemImageView = itemImage;
            TextView itemOfferTv = (TextView) itemView.findViewById(com.bradatra.android.mamo.R.id.itemOfferTv);
            Intrinsics.checkExpressionValueIsNotNull(itemOfferTv, "itemView.itemOfferTv");
            itemOfferTextView = itemOfferTv;
            ImageView channelLogoIv = (ImageView) itemView.findViewById(com.bradatra.android.mamo.R.id.channelLogoIv);
            Intrinsics.checkExpressionValueIsNotNull(channelLogoIv, "itemView.channelLogoIv");
            channelLogoImageView = channelLogoIv;
            // This container is what bindContentHolder hides or shows; the logo image inside it
            // only receives the loaded picture.
            View channelLogoView = itemView.findViewById(com.bradatra.android.mamo.R.id.channelLogoView);
            Intrinsics.checkExpressionValueIsNotNull(channelLogoView, "itemView.channelLogoView");
            this.channelLogoView = channelLogoView;
        }

        public final ImageView getChannelLogoImageView() {
            return channelLogoImageView;
        }

        public final View getChannelLogoView() {
            return channelLogoView;
        }

        public final ImageView getItemImageView() {
            return itemImageView;
        }

        public final TextView getItemOfferTextView() {
            return itemOfferTextView;
        }
    }
}
