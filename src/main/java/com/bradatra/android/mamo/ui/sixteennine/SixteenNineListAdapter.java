/*
 * Binds each entry of a collection's edge list to a row. The row shows the header image, title and
 * genres, plus, depending on the item's type, catch-up availability, an episode label, watch
 * progress and a channel logo. The adapter keeps the edge list taken from the collection at
 * construction; setCollection replaces it and redraws every row. Each bind clears the optional
 * parts of the recycled row before filling them and attaches an ItemClickListener for the item.
 * ViewHolder looks up the row's views once, when the row is inflated.
 */
package com.bradatra.android.mamo.ui.sixteennine;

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
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.databinding.ProgressBinding;
import com.bradatra.android.mamo.api.model.BroadcastPlayable;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.Episode;
import com.bradatra.android.mamo.api.model.Movie;
import com.bradatra.android.mamo.api.model.Playable;
import com.bradatra.android.mamo.api.model.Program;
import com.bradatra.android.mamo.api.model.Show;
import com.bradatra.android.mamo.api.model.VideoViewable;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableConnection;
import com.bradatra.android.mamo.api.model.ViewableEdge;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;

import java.util.List;

public final class SixteenNineListAdapter extends RecyclerView.Adapter {
    /**
     * Kept as given at construction; setCollection does not update it.
     */
    private ViewableCollection collection;
    /**
     * The rows to draw. Both getItemCount and bindItem read it, so it must be non-null whenever
     * the list lays out.
     */
    private List<ViewableEdge> edges = null;

    public SixteenNineListAdapter(ViewableCollection viewableCollection) {
        super();
        Intrinsics.checkParameterIsNotNull(viewableCollection, "viewableCollection");
        this.collection = viewableCollection;
        ViewableConnection viewables = this.collection.getViewables();
        Intrinsics.checkExpressionValueIsNotNull(viewables, "viewableCollection.viewables");
        // The collection's connection must be non-null or the check above throws; the edge list
        // itself is taken as it is.
        this.edges = viewables.getEdges();
    }

    @Override
    public int getItemCount() {
        return this.edges.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return (RecyclerView.ViewHolder) this.inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder comes from inflateViewHolder.
        this.bindItem((SixteenNineListAdapter.ViewHolder) holder, position);
    }

    public final void setCollection(ViewableCollection newCollection) {
        Intrinsics.checkParameterIsNotNull(newCollection, "newCollection");
        ViewableConnection viewables = newCollection.getViewables();
        Intrinsics.checkExpressionValueIsNotNull(viewables, "newCollection.viewables");
        this.edges = viewables.getEdges();
        // Redraws every row; the activity calls this from updateItems with an already filtered
        // collection.
        this.notifyDataSetChanged();
    }

    public void bindItem(SixteenNineListAdapter.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // RecyclerView only asks for positions below getItemCount, so position falls within the
        // current edge list.
        ViewableEdge edge = this.edges.get(position);
        Intrinsics.checkExpressionValueIsNotNull(edge, "viewables[position]");
        ViewableInterface viewable = edge.getNode();
        ImageView posterView = holder.getPosterView();
        Intrinsics.checkExpressionValueIsNotNull(viewable, "viewable");
        // The header image URL is loaded at the fixed item image size; the activity has already
        // dropped entries for which this URL is null.
        String url = ViewableExtensionsKt.resolveHeaderImage(viewable);
        ViewUtilsKt.loadImage(posterView, url, R.dimen.sixteennine_item_image_width,
                R.dimen.sixteennine_item_image_height);
        holder.getTitleView().setText((CharSequence) viewable.getTitle());
        // Availability and the part label are cleared first because a recycled row may still show
        // text from another item. Only the type branches below fill them.
        holder.getAvailabilityView().setText((CharSequence) null);
        ViewUtilsKt.setTextOrHide(holder.getPartView(), (String) null);
        // Episodes take availability from their default playable and also set the part label.
        // Movies and non-Show Programs use their first playable, and other types keep the cleared
        // texts.
        if (viewable instanceof Episode) {
            TextView availabilityView = holder.getAvailabilityView();
            Episode episode = (Episode) viewable;
            Playable defaultPlayable = episode.getDefaultPlayable();
            // Availability text is computed only for a broadcast playable; any other playable, or
            // none, leaves the view blank.
            BroadcastPlayable playable = defaultPlayable instanceof BroadcastPlayable ? (BroadcastPlayable) defaultPlayable : null;
            String availabilityText;
            if (playable != null) {
                View itemView = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                Context context = itemView.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
                availabilityText = ViewableExtensionsKt.catchupAvailabilityText(playable, context);
            } else {
                availabilityText = null;
            }
            availabilityView.setText((CharSequence) availabilityText);
            TextView partView = holder.getPartView();
            View itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            Context context = itemView.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
            // Only episodes show the part label. setTextOrHide hides the view when the label is
            // null.
            ViewUtilsKt.setTextOrHide(partView, ViewableExtensionsKt.episodeLabel(episode, context));
        } else if (viewable instanceof Movie) {
            TextView availabilityView = holder.getAvailabilityView();
            List<Playable> playables = ((Movie) viewable).getPlayables();
            // A null or empty playable list gives no first playable, so the text stays null.
            Playable firstPlayable = playables != null ? CollectionsKt.firstOrNull(playables) : null;
            BroadcastPlayable playable = firstPlayable instanceof BroadcastPlayable ? (BroadcastPlayable) firstPlayable : null;
            String availabilityText;
            if (playable != null) {
                View itemView = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                Context context = itemView.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
                availabilityText = ViewableExtensionsKt.catchupAvailabilityText(playable, context);
            } else {
                availabilityText = null;
            }
            availabilityView.setText((CharSequence) availabilityText);
        } else if (!(viewable instanceof Show) && viewable instanceof Program) {
            TextView availabilityView = holder.getAvailabilityView();
            List<Playable> playables = ((Program) viewable).getPlayables();
            Playable firstPlayable = playables != null ? CollectionsKt.firstOrNull(playables) : null;
            BroadcastPlayable playable = firstPlayable instanceof BroadcastPlayable ? (BroadcastPlayable) firstPlayable : null;
            String availabilityText;
            if (playable != null) {
                View itemView = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                Context context = itemView.getContext();
                Intrinsics.checkExpressionValueIsNotNull(context, "itemView.context");
                availabilityText = ViewableExtensionsKt.catchupAvailabilityText(playable, context);
            } else {
                availabilityText = null;
            }
            availabilityView.setText((CharSequence) availabilityText);
        }

        TextView genreView = holder.getGenreView();
        List<String> genres = ViewableExtensionsKt.resolveGenres(viewable);
        // Genres are joined with a vertical bar as separator, and setTextOrHide hides the genre
        // view when the joined text is null.
        ViewUtilsKt.setTextOrHide(genreView, CommonUtilsKt.joinNonBlank((Iterable) genres, " | "));
        View view = holder.itemView;
        // A new listener replaces the old one on each bind, so a recycled row opens the item it
        // now shows.
        view.setOnClickListener((View.OnClickListener) new ItemClickListener(holder, viewable, holder));
        // Progress bar and logo are hidden first for the same recycling reason, then shown only
        // when this item has data for them.
        holder.getProgressBar().setVisibility(View.GONE);
        holder.getChannelLogoContainer().setVisibility(View.GONE);
        // Only VideoViewable items can show watch progress or a channel logo.
        VideoViewable videoViewable = viewable instanceof VideoViewable ? (VideoViewable) viewable : null;
        if (videoViewable != null) {
            // A null percentage keeps the bar hidden; otherwise the value is set as the bar's
            // progress unchanged, so 40 gives progress 40.
            Integer progressPercent = ViewableExtensionsKt.watchProgressPercent(videoViewable);
            if (progressPercent != null) {
                int progress = progressPercent.intValue();
                holder.getProgressBar().setVisibility(View.VISIBLE);
                holder.getProgressBar().setProgress(progress);
            }

            List<Playable> playables = videoViewable.getPlayables();
            Intrinsics.checkExpressionValueIsNotNull(playables, "playables");
            // The channel logo comes from the last playable, not the first one used for
            // availability. The list must be non-null or the check above throws.
            Playable lastPlayable = CollectionsKt.lastOrNull(playables);
            BroadcastPlayable broadcastPlayable = lastPlayable instanceof BroadcastPlayable ? (BroadcastPlayable) lastPlayable : null;
            if (broadcastPlayable != null) {
                Channel channel = broadcastPlayable.getChannel();
                if (channel != null) {
                    String logoDark = channel.getLogoDark();
                    if (logoDark != null) {
                        holder.getChannelLogoContainer().setVisibility(View.VISIBLE);
                        // The logo container becomes visible only for a broadcast playable whose
                        // channel has a dark logo URL; the logo loads square at the small
                        // start-logo size.
                        ViewUtilsKt.loadLogo(holder.getChannelLogoImage(), logoDark, true, R.dimen.start_logo_size_small, R.dimen.start_logo_size_small);
                    }
                }
            }
        }
    }

    /**
     * Inflates the row without attaching it to the parent, because RecyclerView attaches rows
     * itself, and wraps the root view in a ViewHolder.
     */
    public SixteenNineListAdapter.ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.row_sixteennine_list_recycler_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate<\u2026                   false)");
        View itemView = ((ProgressBinding) binding).getRoot();
        Intrinsics.checkExpressionValueIsNotNull(itemView, "DataBindingUtil.inflate<\u2026              false).root");
        return new SixteenNineListAdapter.ViewHolder(itemView);
    }

    /**
     * An inner class, so each holder belongs to its adapter instance; it finds the row's views
     * once so binding avoids repeated lookups.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView posterView;
        private final TextView titleView;
        private final TextView partView;
        private final TextView genreView;
        private final TextView availabilityView;
        private final ProgressBar progressBar;
        private final ImageView channelLogoImage;
        private final View channelLogoContainer;

        public final TextView getPartView() {
            return this.partView;
        }

        public final TextView getGenreView() {
            return this.genreView;
        }

        public final TextView getAvailabilityView() {
            return this.availabilityView;
        }

        public final ProgressBar getProgressBar() {
            return this.progressBar;
        }

        public final ImageView getChannelLogoImage() {
            return this.channelLogoImage;
        }

        public final View getChannelLogoContainer() {
            return this.channelLogoContainer;
        }

        public final ImageView getPosterView() {
            return this.posterView;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }

        /**
         * Every view id must exist in the row layout; a missing one fails its null check, and the
         * row cannot be created.
         */
        public ViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.posterView = (ImageView) this.itemView.findViewById(com.bradatra.android.mamo.R.id.vodListItemPosterIv);
            Intrinsics.checkExpressionValueIsNotNull(this.posterView, "itemView.vodListItemPosterIv");
            this.titleView = (TextView) this.itemView.findViewById(com.bradatra.android.mamo.R.id.vodListItemTitleTv);
            Intrinsics.checkExpressionValueIsNotNull(this.titleView, "itemView.vodListItemTitleTv");
            this.partView = (TextView) this.itemView.findViewById(com.bradatra.android.mamo.R.id.vodListItemPartTv);
            Intrinsics.checkExpressionValueIsNotNull(this.partView, "itemView.vodListItemPartTv");
            this.genreView = (TextView) this.itemView.findViewById(com.bradatra.android.mamo.R.id.vodListItemGenreTv);
            Intrinsics.checkExpressionValueIsNotNull(this.genreView, "itemView.vodListItemGenreTv");
            this.availabilityView = (TextView) this.itemView.findViewById(com.bradatra.android.mamo.R.id.vodListItemAvailabilityTv);
            Intrinsics.checkExpressionValueIsNotNull(this.availabilityView, "itemView.vodListItemAvailabilityTv");
            this.progressBar = (ProgressBar) this.itemView.findViewById(com.bradatra.android.mamo.R.id.sixteennineListPb);
            Intrinsics.checkExpressionValueIsNotNull(this.progressBar, "itemView.sixteennineListPb");
            this.channelLogoImage = (ImageView) this.itemView.findViewById(com.bradatra.android.mamo.R.id.channelLogoIv);
            Intrinsics.checkExpressionValueIsNotNull(this.channelLogoImage, "itemView.channelLogoIv");
            this.channelLogoContainer = this.itemView.findViewById(com.bradatra.android.mamo.R.id.channelLogoView);
            Intrinsics.checkExpressionValueIsNotNull(this.channelLogoContainer, "itemView.channelLogoView");
        }
    }
}
