/*
 * Lists genres from a collection's edges and turns a tap into a genre browse screen.
 * onCreateViewHolder always inflates the same data-bound genre layout into a GenreViewHolder, and
 * onBindViewHolder casts back to that type, so the two must stay in step. Each bind fills the
 * title and image from the edge at that position and sets a click listener that captures that
 * item. A tap logs the genre-list open, starts GenreBrowseActivity with the genre's id and title,
 * then logs a start-page genre click.
 */
package com.bradatra.android.mamo.ui.contentlist.genres;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.Kind;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableEdge;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.analytics2.GenreBrowseTracker;
import com.bradatra.android.mamo.common.analytics2.StartPageTracker;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.databinding.GenreItemBaseBinding;
import com.bradatra.android.mamo.ui.contentlist.adapter.ViewableCollectionAdapter;
import com.bradatra.android.mamo.ui.genres.GenreBrowseActivity;

public final class GenreListAdapter extends ViewableCollectionAdapter {
    /**
     * The browse event is logged before the activity starts and the start-page event after it. A
     * null id or title throws IllegalStateException before startActivity, but a null title does so
     * only after the genre-list event was already logged.
     */
    private final void openGenreBrowse(Context context, ViewableInterface viewable) {
        GenreBrowseTracker genreBrowseTracker = GenreBrowseTracker.INSTANCE;
        String bradatraId = viewable.getBradatraId();
        Intrinsics.checkExpressionValueIsNotNull((Object) bradatraId, "viewable.bradatraId");
        genreBrowseTracker.trackGenreListOpened(bradatraId);
        GenreBrowseActivity.Companion companion = GenreBrowseActivity.Companion;
        String bradatraId2 = viewable.getBradatraId();
        Intrinsics.checkExpressionValueIsNotNull((Object) bradatraId2, "viewable.bradatraId");
        String title = viewable.getTitle();
        Intrinsics.checkExpressionValueIsNotNull((Object) title, "viewable.title");
        context.startActivity(companion.newIntent(context, bradatraId2, title));

        StartPageTracker startPageTracker = StartPageTracker.INSTANCE;
        String kind = Kind.CATEGORY_GENRE_BROWSE.toString();
        String bradatraId3 = viewable.getBradatraId();
        Intrinsics.checkExpressionValueIsNotNull((Object) bradatraId3, "viewable.bradatraId");
        startPageTracker.trackGenreClicked(kind,
                bradatraId3);
    }

    public GenreListAdapter(ViewableCollection viewableCollection) {
        super(viewableCollection);
        Intrinsics.checkParameterIsNotNull(viewableCollection, "viewableCollection");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored; every position gets the same holder type.
        return createGenreViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // onCreateViewHolder only produces GenreViewHolder instances, which this cast relies on.
        bindGenreItem((GenreViewHolder) holder, position);
    }

    public void bindGenreItem(final GenreViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // Assumes viewables and edges are non-null and that position lies within the edge list;
        // otherwise this throws NullPointerException or IndexOutOfBoundsException.
        Object obj = getCollection().getViewables().getEdges().get(position);
        Intrinsics.checkExpressionValueIsNotNull(obj, "collection.viewables.edges[position]");
        final ViewableInterface item = ((ViewableEdge) obj).getNode();
        holder.getTitleView().setText(item.getTitle());
        // The dimension resource ids themselves, not resolved pixel sizes, are passed as width and
        // height.
        ViewUtilsKt.loadImage(holder.getImageView(), item.getImage(), (int) R.dimen.start_genre_item_width, (int) R.dimen.start_genre_item_height);
        // The listener is replaced on each bind and captures this position's item, so a tap opens
        // the genre bound most recently; the context is read from the item view when the click
        // happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View it) {
                GenreListAdapter genreListAdapter = GenreListAdapter.this;
                Intrinsics.checkExpressionValueIsNotNull((Object) holder.itemView, "holder.itemView");
                Context context = holder.itemView.getContext();
                Intrinsics.checkExpressionValueIsNotNull((Object) context, "holder.itemView.context");
                ViewableInterface viewableInterface = item;
                Intrinsics.checkExpressionValueIsNotNull((Object) viewableInterface, "item");
                genreListAdapter.openGenreBrowse(context, viewableInterface);
            }
        });
    }

    public GenreViewHolder createGenreViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the item view itself; parent is
        // passed only so the root gets proper layout params.
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), (int) R.layout.row_genre_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "DataBindingUtil.inflate<\u2026enre_item, parent, false)");
        // Only the binding's root view is kept; the holder looks up its views by id rather than
        // through the binding.
        View root = ((GenreItemBaseBinding) inflate).getRoot();
        Intrinsics.checkExpressionValueIsNotNull((Object) root, "DataBindingUtil.inflate<\u2026item, parent, false).root");
        return new GenreViewHolder(root);
    }

    public static final class GenreViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;
        private final TextView titleView;

        public GenreViewHolder(View itemView) {
            super(itemView);
            // A layout lacking genreItemImage or genreTitleTv makes these checks throw
            // IllegalStateException when the holder is created.
            ImageView imgView = (ImageView) itemView.findViewById(com.bradatra.android.mamo.R.id.genreItemImage);
            Intrinsics.checkExpressionValueIsNotNull((Object) imgView, "itemView.genreItemImage");
            this.imageView = imgView;
            TextView titleTextView = (TextView) itemView.findViewById(com.bradatra.android.mamo.R.id.genreTitleTv);
            Intrinsics.checkExpressionValueIsNotNull((Object) titleTextView, "itemView.genreTitleTv");
            this.titleView = titleTextView;
        }

        public final ImageView getImageView() {
            return this.imageView;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }
    }
}
