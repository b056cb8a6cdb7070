/*
 * Builds and fills the cells of a continue-watching collection row, and opens the full list when
 * the row's see-all action is used. createContentHolder inflates a cell and wraps its views in
 * ContinueWatchingViewHolder. bindContentHolder reads the edge at the given position from the
 * collection's viewables and sets that cell's image, progress bar, label and optional channel logo
 * from the edge's node. A tap on a cell hands its node to openViewable. openSeeAll logs the event
 * before starting VODListActivity with the collection's id and title.
 */
package com.bradatra.android.mamo.ui.contentlist.continuewatching;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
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
import com.bradatra.android.mamo.api.model.ViewableConnection;
import com.bradatra.android.mamo.api.model.ViewableEdge;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.analytics2.ContinueWatchingTracker;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt;
import com.bradatra.android.mamo.databinding.ContinueWatchingBaseBinding;
import com.bradatra.android.mamo.ui.contentlist.adapter.CollectionRowAdapter;
import com.bradatra.android.mamo.ui.continue_watching.VODListActivity;

import java.util.List;

public final class ContinueWatchingAdapter extends CollectionRowAdapter {

    /**
     * Keeps the five child views of one cell, looked up by id once when the holder is created, so
     * each later bind reuses them instead of searching the view tree again.
     */
    public static final class ContinueWatchingViewHolder extends RecyclerView.ViewHolder {
        private final ImageView channelLogoIv;
        private final View channelLogoView;
        private final ImageView imageIv;
        private final TextView labelTv;
        private final ProgressBar progressBar;

        public ContinueWatchingViewHolder(View view) {
            super(view);
            ImageView imageView = (ImageView) view.findViewById(com.bradatra.android.mamo.R.id.continueWatchingIv);
            this.imageIv = imageView;
            ProgressBar progressBar = (ProgressBar) view.findViewById(com.bradatra.android.mamo.R.id.continueWatchingPb);
            this.progressBar = progressBar;
            TextView textView = (TextView) view.findViewById(com.bradatra.android.mamo.R.id.continueWatchingLabelTv);
            this.labelTv = textView;
            ImageView imageView2 = (ImageView) view.findViewById(com.bradatra.android.mamo.R.id.channelLogoIv);
            this.channelLogoIv = imageView2;
            View findViewById = view.findViewById(com.bradatra.android.mamo.R.id.channelLogoView);
            this.channelLogoView = findViewById;
        }

        public final TextView getLabelTv() {
            return this.labelTv;
        }

        public final ImageView getChannelLogoIv() {
            return this.channelLogoIv;
        }

        public final View getChannelLogoView() {
            return this.channelLogoView;
        }

        public final ImageView getImageIv() {
            return this.imageIv;
        }

        public final ProgressBar getProgressBar() {
            return this.progressBar;
        }
    }

    public ContinueWatchingAdapter(ViewableCollection viewableCollection) {
        super(viewableCollection);
    }

    @Override
    public RecyclerView.ViewHolder createContentHolder(ViewGroup viewGroup) {
        // The layout's generated binding must be a ContinueWatchingBaseBinding or the cast below
        // fails; only its root view is kept. Passing false keeps the view out of the parent,
        // because RecyclerView attaches it itself.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.row_continue_watching_startpage_recycler_item, viewGroup, false);
        View root = ((ContinueWatchingBaseBinding) binding).getRoot();
        return new ContinueWatchingViewHolder(root);
    }

    @Override
    public void openSeeAll(Context context, String collectionId, String collectionTitle) {
        // Tracking runs first, so the list event is already logged even if starting the activity
        // fails.
        ContinueWatchingTracker.INSTANCE.trackContinueWatchingList();
        context.startActivity(VODListActivity.Companion.createIntent(context, collectionId, collectionTitle));
    }

    @Override
    public void bindContentHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Holders of any other type are left exactly as they are.
        if (viewHolder instanceof ContinueWatchingViewHolder) {
            ViewableConnection viewables = getCollection().getViewables();
            // position must be a valid index into the edges list, or List.get throws.
            Object edge = viewables.getEdges().get(position);
            final ViewableInterface node = ((ViewableEdge) edge).getNode();
            final ContinueWatchingViewHolder continueWatchingViewHolder = (ContinueWatchingViewHolder) viewHolder;
            ImageView imageIv = continueWatchingViewHolder.getImageIv();
            ViewUtilsKt.loadImage(imageIv, ViewableExtensionsKt.resolveImage(node), R.dimen.start_vod_item_width, R.dimen.start_vod_item_height);
            ((ContinueWatchingViewHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ContinueWatchingAdapter continueWatchingAdapter = ContinueWatchingAdapter.this;
                    View itemView = continueWatchingViewHolder.itemView;
                    ViewableInterface viewableInterface = node;
                    continueWatchingAdapter.openViewable(itemView, viewableInterface);
                }
            });
            ProgressBar progressBar = continueWatchingViewHolder.getProgressBar();
            // A non-video node and a video whose watchProgressPercent is null both end with
            // progress 0, so a recycled bar never keeps the previous item's value.
            Object videoNode = node instanceof VideoViewable ? node : null;
            VideoViewable videoViewable = (VideoViewable) videoNode;
            Integer progress = videoViewable != null ? ViewableExtensionsKt.watchProgressPercent(videoViewable) : null;
            progressBar.setProgress(progress != null ? progress.intValue() : 0);
            TextView labelTv = continueWatchingViewHolder.getLabelTv();
            Object episodeNode = node instanceof Episode ? node : null;
            Episode episode = (Episode) episodeNode;
            // Episode is tested first, so a node that is an Episode gets the episode label and
            // never the time-left text. Any other video gets the time left, and any other node
            // gets null, which the TextView shows as empty text.
            String label = null;
            if (episode != null) {
                Context context = continueWatchingViewHolder.getLabelTv().getContext();
                label = ViewableExtensionsKt.episodeLabel(episode, context);
            } else if (videoNode != null) {
                Context context2 = continueWatchingViewHolder.getLabelTv().getContext();
                label = ViewableExtensionsKt.timeLeftText((VideoViewable) videoNode, context2);
            }
            labelTv.setText(label);
            // The logo is hidden on every bind and turned back on only further down, so a recycled
            // cell cannot keep a logo from its previous item.
            continueWatchingViewHolder.getChannelLogoView().setVisibility(View.GONE);
            VideoViewable videoViewable2 = (VideoViewable) (node instanceof VideoViewable ? node : null);
            if (videoViewable2 != null) {
                List<Playable> playables = videoViewable2.getPlayables();
                // Only the value CollectionsKt.firstOrNull picks from the playables decides the logo. The other
                // playables are not checked.
                Object playable = CollectionsKt.firstOrNull(playables);
                // Example: with playables [broadcast, other] the first entry's channel logo is
                // shown. With [other, broadcast], or an empty list where firstOrNull gives null,
                // the logo stays hidden.
                BroadcastPlayable broadcastPlayable = (BroadcastPlayable) (playable instanceof BroadcastPlayable ? playable : null);
                if (broadcastPlayable != null) {
                    continueWatchingViewHolder.getChannelLogoView().setVisibility(View.VISIBLE);
                    ImageView channelLogoIv = continueWatchingViewHolder.getChannelLogoIv();
                    Channel channel = broadcastPlayable.getChannel();
                    // The dark variant of the channel logo is loaded, with start_logo_size_small
                    // passed for both dimensions.
                    ViewUtilsKt.loadImage(channelLogoIv, channel.getLogoDark(), R.dimen.start_logo_size_small, R.dimen.start_logo_size_small, true);
                }
            }
        }
    }
}
