/*
 * Shows a genre collection as a list of title-and-poster rows, and each row opens the genre browse
 * screen for its viewable when tapped. The list starts empty and is replaced whole by
 * setViewables, which triggers a full refresh. The item count, holder creation and binding all
 * read that single reference. There is only one row type, so the view type passed to creation is
 * ignored and every holder is a GenreCollectionViewHolder.
 */
package com.bradatra.android.mamo.ui.genres.collection;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt;
import com.bradatra.android.mamo.databinding.GenreListItemBaseBinding;
import com.bradatra.android.mamo.ui.genres.GenreBrowseActivity;

import java.util.List;

public final class GenreCollectionAdapter extends RecyclerView.Adapter {
    private List<? extends ViewableInterface> viewables;

    public GenreCollectionAdapter() {
        // Starting from an empty list means the adapter shows zero rows until setViewables is
        // called.
        this.viewables = CollectionsKt.emptyList();
    }

    @Override
    public int getItemCount() {
        return this.viewables.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createGenreViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createGenreViewHolder is the only source of holders for this
        // adapter.
        bindGenreViewHolder((GenreCollectionViewHolder) holder, position);
    }

    public GenreCollectionViewHolder createGenreViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // Inflated with attachToParent set to false, because RecyclerView attaches the row itself.
        GenreListItemBaseBinding genreListItemBaseBinding = GenreListItemBaseBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(genreListItemBaseBinding, "RowGenreListItemBinding.\u2026.context), parent, false)");
        View view = genreListItemBaseBinding.getRoot();
        Intrinsics.checkExpressionValueIsNotNull(view, "RowGenreListItemBinding.\u2026ext), parent, false).root");
        return new GenreCollectionViewHolder(view);
    }

    public void bindGenreViewHolder(GenreCollectionViewHolder genreCollectionViewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(genreCollectionViewHolder, "holder");
        // position must be below the current list size; otherwise get throws.
        genreCollectionViewHolder.bind(this.viewables.get(position));
    }

    /**
     * Keeps the caller's list by reference. Changing that list later without calling this again
     * leaves the rows out of step with getItemCount().
     */
    public final void setViewables(List<? extends ViewableInterface> list) {
        Intrinsics.checkParameterIsNotNull(list, "value");
        this.viewables = list;
        this.notifyDataSetChanged();
    }

    public static final class GenreCollectionViewHolder extends RecyclerView.ViewHolder {
        public GenreCollectionViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull((Object)view, "itemView");
        }

        /**
         * Views are looked up on each bind rather than kept in the holder. Both ids must exist in
         * the inflated layout, or the null checks throw.
         */
        public final void bind(final ViewableInterface viewableInterface) {
            Intrinsics.checkParameterIsNotNull(viewableInterface, "viewable");
            View view = this.itemView;
            TextView textView = (TextView)view.findViewById(ViewIds.id.genreListTitleTv);
            Intrinsics.checkExpressionValueIsNotNull((Object)textView, "genreListTitleTv");
            textView.setText((CharSequence)viewableInterface.getTitle());
            ImageView imageView = (ImageView)view.findViewById(ViewIds.id.genreListPosterIv);
            Intrinsics.checkExpressionValueIsNotNull((Object)imageView, "genreListPosterIv");
            // resolveImage picks the image source from the viewable, and loadImage puts it into
            // the poster view.
            ViewUtilsKt.loadImage(imageView, ViewableExtensionsKt.resolveImage(viewableInterface));
            // The listener is replaced on each bind and captures this viewable, so a recycled row
            // opens the genre it currently shows, started from the row's own context.
            view.setOnClickListener(new View.OnClickListener(){

                @Override
                public final void onClick(View clickedView) {
                    GenreBrowseActivity.Companion companion = GenreBrowseActivity.Companion;
                    View itemView = GenreCollectionViewHolder.this.itemView;
                    Intrinsics.checkExpressionValueIsNotNull((Object)itemView, "itemView");
                    Context context = itemView.getContext();
                    Intrinsics.checkExpressionValueIsNotNull((Object)context, "itemView.context");
                    companion.start(context, viewableInterface);
                }
            });
        }
    }

}
