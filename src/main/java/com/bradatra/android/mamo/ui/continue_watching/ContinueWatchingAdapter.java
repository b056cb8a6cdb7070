/*
 * Shows the entries of a viewable collection as rows in a RecyclerView. Each row gets a poster, a
 * title, a meta line and genres. Video entries may also get a watch-progress bar and a channel
 * logo taken from their first playable. Tapping a row records a tracking event and opens the
 * detail screen for that entry. The view holder looks up the row's child views once, and binding
 * fills them for whichever edge sits at the bound position.
 */
package com.bradatra.android.mamo.ui.continue_watching;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.BroadcastPlayable;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.Episode;
import com.bradatra.android.mamo.api.model.Playable;
import com.bradatra.android.mamo.api.model.VideoViewable;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableEdge;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.analytics2.ContinueWatchingTracker;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt;
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity;

import java.util.List;

public final class ContinueWatchingAdapter extends
        RecyclerView.Adapter<ContinueWatchingAdapter.ContinueWatchingViewHolder> {

    /**
     * Set only in the constructor; the rows are driven entirely by edges, which updateCollection
     * replaces.
     */
    private ViewableCollection collection;
    /**
     * Backs both getItemCount and onBindViewHolder, so a position always indexes into this list.
     */
    private List<ViewableEdge> edges;

    /**
     * Reads the edges at once, so the collection and its viewables must be non-null here.
     */
    public ContinueWatchingAdapter(ViewableCollection viewableCollection) {
        super();

        this.collection = viewableCollection;
        this.edges = collection.getViewables().getEdges();
    }

    /**
     * Swaps the whole edge list and signals a full data-set change, so every visible row is
     * rebound rather than animated item by item.
     */
    public void updateCollection(ViewableCollection newCollection) {
        this.edges = newCollection.getViewables().getEdges();
        notifyDataSetChanged();
    }

    @Override
    public ContinueWatchingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the inflated root is kept; child views are found by id in the holder, and
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ContinueWatchingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(
                parent.getContext()), R.layout.row_continue_watching_list_recycler_item, parent,
                false).getRoot());
    }

    @Override
    public void onBindViewHolder(final ContinueWatchingViewHolder holder, int position) {

        final ViewableInterface viewable = edges.get(position).getNode();

        ViewUtilsKt.loadImage(holder.getPosterImage(),
                ViewableExtensionsKt.resolveImage(viewable),
                R.dimen.watchlist_item_image_width,
                R.dimen.watchlist_item_image_height);

        holder.getTitleText().setText(viewable.getTitle());

        // Episodes pair their episode label with the production year, while other entries pair a
        // human-readable duration with the year; both pairs are joined with a two-space separator
        // and passed to setTextOrHide.
        if (viewable instanceof Episode) {
            ViewUtilsKt.setTextOrHide(holder.getDurationAndYearText(),
                    CommonUtilsKt.joinNonBlank(CollectionsKt.listOf(new String[]{
                            ViewableExtensionsKt.episodeLabel((Episode) viewable,
                                    holder.itemView.getContext()),
                            ViewableExtensionsKt.resolveProductionYear(viewable)}), "  "));
        } else {
            ViewUtilsKt.setTextOrHide(holder.getDurationAndYearText(),
                    CommonUtilsKt.joinNonBlank(CollectionsKt.listOf(new String[]{
                            ViewableExtensionsKt.resolveDurationHuman(viewable),
                            ViewableExtensionsKt.resolveProductionYear(viewable)}), "  "));
        }

        ViewUtilsKt.setTextOrHide(holder.getGenreText(),
                CommonUtilsKt.joinNonBlank(ViewableExtensionsKt.resolveGenres(viewable), ", "));

        // A new listener is set on every bind, replacing the one from the holder's previous item,
        // and it captures this bind's viewable.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tracking call runs before the activity is started, with the same id that is
                // passed to the new intent.
                ContinueWatchingTracker.INSTANCE
                        .trackContinueWatchingAsset(viewable.getBradatraId(), null);

                holder.itemView.getContext().startActivity(
                        ViewableViewActivity.intentBuilder.newIntent(
                                holder.itemView.getContext(),
                                viewable.getBradatraId(), null, null
                        ));
            }
        });

        // Both optional parts are reset to GONE first because holders are recycled; without this,
        // a row lacking progress or a logo would keep the ones shown for an earlier item.
        holder.getProgressBar().setVisibility(View.GONE);
        holder.getChannelLogoContainer().setVisibility(View.GONE);

        // specifics for vod/tv asset
        if (viewable instanceof VideoViewable) {
            VideoViewable asset = (VideoViewable) viewable;

            // A null percentage leaves the bar hidden; otherwise the bar is shown and set to that
            // value.
            Integer progress = ViewableExtensionsKt.watchProgressPercent(asset);
            if (progress != null) {
                holder.getProgressBar().setVisibility(View.VISIBLE);
                holder.getProgressBar().setProgress(progress);
            }

            // Only the first playable is checked: when it is absent or is not a broadcast
            // playable, no channel logo is shown.
            Playable firstPlayable = CollectionsKt.firstOrNull(asset.getPlayables());
            BroadcastPlayable playable = firstPlayable instanceof BroadcastPlayable
                    ? (BroadcastPlayable) firstPlayable : null;
            if (playable != null) {
                Channel item = playable.getChannel();
                if (item != null) {
                    // The logo container is made visible only once a channel and its dark logo URL
                    // are both present, and the logo is loaded at equal width and height.
                    String logoUrl = item.getLogoDark();
                    if (logoUrl != null) {
                        holder.getChannelLogoContainer().setVisibility(View.VISIBLE);
                        ViewUtilsKt.loadImage(holder.getChannelLogoImage(), logoUrl,
                                R.dimen.start_logo_size_small, R.dimen.start_logo_size_small, true);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return edges.size();
    }

    /**
     * Holds the row's child views, looked up once when the holder is created, so binding does not
     * search the view tree again.
     */
    public final class ContinueWatchingViewHolder extends RecyclerView.ViewHolder {

        private final ImageView posterImage;
        private final TextView titleText;
        private final TextView durationAndYearText;
        private final TextView genreText;
        private final ProgressBar progressBar;
        private final ImageView channelLogoImage;
        private final View channelLogoContainer;

        public ContinueWatchingViewHolder(View view) {
            super(view);
            posterImage = (ImageView) itemView.findViewById(
                    com.bradatra.android.mamo.R.id.vodListItemPosterIv);
            titleText = (TextView) itemView.findViewById(
                    com.bradatra.android.mamo.R.id.vodListItemTitleTv);
            durationAndYearText = (TextView) itemView.findViewById(
                    com.bradatra.android.mamo.R.id.vodListItemDurationAndYearTv);
            genreText = (TextView) itemView.findViewById(
                    com.bradatra.android.mamo.R.id.vodListItemGenreTv);
            progressBar = (ProgressBar) itemView.findViewById(
                    com.bradatra.android.mamo.R.id.continueWatchingListPb);
            channelLogoImage = (ImageView) itemView.findViewById(
                    com.bradatra.android.mamo.R.id.channelLogoIv);
            channelLogoContainer = itemView.findViewById(
                    com.bradatra.android.mamo.R.id.channelLogoView);
        }

        public TextView getDurationAndYearText() {
            return durationAndYearText;
        }

        public TextView getGenreText() {
            return genreText;
        }

        public ProgressBar getProgressBar() {
            return progressBar;
        }

        public ImageView getChannelLogoImage() {
            return channelLogoImage;
        }

        public View getChannelLogoContainer() {
            return channelLogoContainer;
        }

        public ImageView getPosterImage() {
            return posterImage;
        }

        public TextView getTitleText() {
            return titleText;
        }
    }
}
