/*
 * Turns a collection's viewables into genre tiles for a RecyclerView. onCreateViewHolder inflates
 * the genre list item layout through its generated binding and wraps the root in a
 * GenreCollectionViewHolder. onBindViewHolder takes the node at the position in the collection's
 * edges and passes it to bind. bind sets the title, loads the resolved image and installs a click
 * listener that opens the genre browse screen for that node. The adapter keeps its own reference
 * to the collection, which it also hands to the base class.
 */
package com.bradatra.android.mamo.ui.contentlist.genres2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.databinding.GenreListItemBaseBinding;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.ui.contentlist.adapter.ViewableCollectionAdapter;
import com.bradatra.android.mamo.ui.genres.GenreBrowseActivity;

public final class GenreCollectionAdapter extends ViewableCollectionAdapter {

    public static final class GenreCollectionViewHolder extends RecyclerView.ViewHolder {

        public GenreCollectionViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Both views are looked up by id on every bind instead of being cached in the holder. The
         * null checks throw if the inflated layout lacks either id.
         */
        public final void bind(ViewableInterface viewable) {
            Intrinsics.checkParameterIsNotNull(viewable, "viewable");
            View view = this.itemView;
            TextView textView = (TextView) view.findViewById(com.bradatra.android.mamo.R.id.genreListTitleTv);
            Intrinsics.checkExpressionValueIsNotNull((Object) textView, "genreListTitleTv");
            textView.setText(viewable.getTitle());
            ImageView imageView = (ImageView) view.findViewById(com.bradatra.android.mamo.R.id.genreListPosterIv);
            Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "genreListPosterIv");
            ViewUtilsKt.loadImage(imageView, ViewableExtensionsKt.resolveImage(viewable));
            // Each bind replaces the previous listener, so a recycled tile opens the viewable it
            // shows now. The context comes from the clicked view.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    GenreBrowseActivity.Companion companion = GenreBrowseActivity.Companion;
                    Intrinsics.checkExpressionValueIsNotNull((Object) it, "it");
                    Context context = it.getContext();
                    Intrinsics.checkExpressionValueIsNotNull((Object) context, "it.context");
                    companion.start(context, viewable);
                }
            });
        }
    }

    /**
     * The same reference that is passed to the base constructor. bindViewHolder reads items from
     * it by position.
     */
    private final ViewableCollection viewableCollection;

    public GenreCollectionAdapter(ViewableCollection viewableCollection) {
        super(viewableCollection);
        // Java requires the super call first, so a null collection is already passed to the base
        // constructor before this check throws.
        Intrinsics.checkParameterIsNotNull(viewableCollection, "viewableCollection");
        this.viewableCollection = viewableCollection;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    public GenreCollectionViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView attaches the row itself. The parent is
        // still passed so that the root gets layout params suited to it.
        GenreListItemBaseBinding binding = GenreListItemBaseBinding.inflate(inflater, parent, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) binding, "RowGenreListItemBinding.\u2026.context), parent, false)");
        View view = binding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "RowGenreListItemBinding.\u2026ext), parent, false).root");
        return new GenreCollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds only because onCreateViewHolder returns a GenreCollectionViewHolder for
        // every view type.
        bindViewHolder((GenreCollectionViewHolder) viewHolder, i);
    }

    public void bindViewHolder(GenreCollectionViewHolder genreCollectionViewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(genreCollectionViewHolder, "holder");
        // The position indexes the edges list directly. An index at or past its size throws, so
        // the item count reported for this adapter must not exceed the number of edges.
        ViewableInterface viewableInterface = this.viewableCollection.getViewables().getEdges().get(position).getNode();
        Intrinsics.checkExpressionValueIsNotNull((Object) viewableInterface, "viewableCollection.viewables.edges[position].node");
        genreCollectionViewHolder.bind(viewableInterface);
    }
}
