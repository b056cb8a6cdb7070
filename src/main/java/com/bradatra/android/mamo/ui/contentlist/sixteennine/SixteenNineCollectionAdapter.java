/*
 * Supplies the 16:9 cards of one horizontal collection row. It inflates the card and see-all
 * layouts through data binding and binds each position's viewable into a SixteenNineViewHolder.
 * Binding reads the item from the inherited collection's edges by position, fills in the offer
 * price, header image and title, installs a fresh click listener, and shows a channel logo only
 * for broadcast content. Card clicks go through the listener to the static onItemClick bridge and
 * then to the inherited openViewable. The see-all action records a tracker event before it starts
 * the list activity.
 */
package com.bradatra.android.mamo.ui.contentlist.sixteennine;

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
import com.bradatra.android.mamo.common.analytics2.SixteenNineTracker;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt;
import com.bradatra.android.mamo.common_mobile.ui.helpers.ViewExtensionsKt;
import com.bradatra.android.mamo.databinding.SeeAllItemsBaseBinding;
import com.bradatra.android.mamo.databinding.SixteenNineBinding;
import com.bradatra.android.mamo.api.model.BroadcastPlayable;
import com.bradatra.android.mamo.api.model.OfferInterfaceType;
import com.bradatra.android.mamo.api.model.VideoViewable;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.payments.OfferExtensionsKt;
import com.bradatra.android.mamo.ui.contentlist.adapter.CollectionRowAdapter;
import com.bradatra.android.mamo.ui.sixteennine.SixteenNineListActivity;

import org.jetbrains.annotations.NotNull;

public final class SixteenNineCollectionAdapter
        extends CollectionRowAdapter {

    public SixteenNineCollectionAdapter(@NotNull ViewableCollection viewableCollection) {
        super(viewableCollection);
    }

    // Lets the click listener reach the inherited item click handler.
    public static final void onItemClick(SixteenNineCollectionAdapter adapter, View view, ViewableInterface viewable) {
        adapter.openViewable(view, viewable);
    }

    @Override
    public int getStartItemWidth(@NotNull Context context) {
        // Resolves the dimension resource to whole pixels, so the starting card width follows the
        // device density.
        return context.getResources().getDimensionPixelSize(R.dimen.start_sixteennine_item_width);
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder createContentHolder(@NotNull ViewGroup parent) {
        // Inflated without attaching to the parent, because the RecyclerView adds the item view
        // itself when it lays out the holder.
        SixteenNineBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.row_sixteennine_item,
                parent,
                false);

        View root = binding.getRoot();

        return new SixteenNineViewHolder(root);
    }

    @Override
    public void openSeeAll(@NotNull Context context, @NotNull String collectionId, @NotNull String collectionTitle) {
        // The event is tracked before the activity starts, so it is recorded even when the launch
        // below throws.
        SixteenNineTracker.INSTANCE.trackSixteenNineListOpened();

        Intent intent = SixteenNineListActivity.launcher.newIntent(context, collectionId, collectionTitle);

        context.startActivity(intent);
    }

    @NotNull
    @Override
    public CollectionRowAdapter.SeeAllHolder createSeeAllHolder(@NotNull ViewGroup parent) {
        // The see-all tile uses its own layout but the shared base binding type and the inherited
        // SeeAllHolder.
        SeeAllItemsBaseBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.row_sixteennine_see_all_item,
                parent,
                false);
        View root = binding.getRoot();
        return new SeeAllHolder(root);
    }

    @Override
    public void bindContentHolder(@NotNull RecyclerView.ViewHolder viewHolder, int position) {
        // Holders of any other type are left unbound instead of failing.
        if (viewHolder instanceof SixteenNineViewHolder) {
            // The position indexes the collection's edge list directly, so it must lie within that
            // list; any other index makes the list lookup throw.
            ViewableInterface viewable = getCollection()
                    .getViewables()
                    .getEdges()
                    .get(position)
                    .getNode();

            SixteenNineViewHolder sixteennineViewHolder = (SixteenNineViewHolder) viewHolder;

            // cheapestOffer can return null, and then null is passed as the price for the offer
            // text; otherwise the text gets that offer's formatted price.
            OfferInterfaceType offerType = OfferExtensionsKt.cheapestOffer(viewable);
            ViewExtensionsKt.setFormattedText(
                    sixteennineViewHolder.getOfferView(),
                    R.string.start_page_offer,
                    offerType != null ? OfferExtensionsKt.formatPrice$default(offerType, null, 1, null) : null
            );

            ImageView imageView = sixteennineViewHolder.getImageView();

            // Loads the header image, sized by the same width dimension that getStartItemWidth
            // reports and by the matching height dimension.
            ViewUtilsKt.loadImage(
                    imageView,
                    ViewableExtensionsKt.resolveHeaderImage(viewable),
                    R.dimen.start_sixteennine_item_width,
                    R.dimen.start_sixteennine_item_height,
                    false
            );

            sixteennineViewHolder.getTitleView().setText(viewable.getTitle());

            // A new listener is created on every bind, so a recycled holder opens the item it
            // shows now and not the one bound earlier.
            sixteennineViewHolder.itemView.setOnClickListener(
                    new SixteenNineClickListener(sixteennineViewHolder, this, viewable));

            // Hidden first on every bind, so a recycled holder that showed a logo for a broadcast
            // item does not keep it for the next item.
            sixteennineViewHolder.getChannelLogoContainer().setVisibility(View.GONE);
            VideoViewable videoViewable =
                    viewable instanceof VideoViewable ? (VideoViewable) viewable : null;
            // Non-video viewables skip the playable lookup and keep the container hidden.
            if (videoViewable != null) {
                // A channel logo appears only when this result is a BroadcastPlayable. Any other
                // result, including null, leaves the logo container hidden.
                Object playable = CollectionsKt.firstOrNull(videoViewable.getPlayables());
                if (!(playable instanceof BroadcastPlayable)) {
                    playable = null;
                }
                // The cast cannot fail, because playable is either a BroadcastPlayable or null at
                // this point.
                BroadcastPlayable broadcastPlayable = (BroadcastPlayable) playable;
                if (broadcastPlayable != null) {
                    sixteennineViewHolder.getChannelLogoContainer().setVisibility(View.VISIBLE);
                    ImageView channelLogoView = sixteennineViewHolder.getChannelLogoView();
                    // Loads the channel's dark logo at the small logo size for both width and
                    // height.
                    ViewUtilsKt.loadLogo(
                            channelLogoView,
                            broadcastPlayable.getChannel().getLogoDark(),
                            true,
                            R.dimen.start_logo_size_small,
                            R.dimen.start_logo_size_small,
                            null
                    );
                }
            }
        }
    }

    /**
     * Looks up its five child views once in the constructor, so each bind uses stored references
     * instead of searching the item view again.
     */
    public static final class SixteenNineViewHolder
            extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final TextView offerView;
        private final TextView titleView;
        private final ImageView channelLogoView;
        private final View channelLogoContainer;

        public SixteenNineViewHolder(@NotNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(ViewIds.Ids.sixteennineImageIv);
            offerView = (TextView) itemView.findViewById(ViewIds.Ids.sixteennineOfferTv);
            titleView = (TextView) itemView.findViewById(ViewIds.Ids.sixteennineTitleTv);
            channelLogoView = (ImageView) itemView.findViewById(ViewIds.Ids.channelLogoIv);
            channelLogoContainer = itemView.findViewById(ViewIds.Ids.channelLogoView);
        }

        public final ImageView getImageView() {
            return imageView;
        }

        public final TextView getOfferView() {
            return offerView;
        }

        public final TextView getTitleView() {
            return titleView;
        }

        public final ImageView getChannelLogoView() {
            return channelLogoView;
        }

        public final View getChannelLogoContainer() {
            return channelLogoContainer;
        }

    }
}
