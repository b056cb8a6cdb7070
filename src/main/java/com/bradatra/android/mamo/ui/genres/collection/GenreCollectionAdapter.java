package com.bradatra.android.mamo.ui.genres.collection;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import c.a.l;
import c.f.b.j;

import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt;
import com.bradatra.android.mamo.databinding.GenreListItemBaseBinding;
import com.bradatra.android.mamo.ui.genres.GenreBrowseActivity;

import java.util.List;

/**
 * Single-layout list of genre posters. Tapping a row opens genre browse for that viewable.
 */
public final class GenreCollectionAdapter extends RecyclerView.a_2 {
    private List<? extends ViewableInterface> viewables;

    public GenreCollectionAdapter() {
        this.viewables = l.a();
    }

    @Override
    public int a() {
        return this.viewables.size();
    }

    @Override
    public RecyclerView.w a(ViewGroup viewGroup, int viewType) {
        // viewType is ignored because every row uses the same layout.
        return createViewHolder(viewGroup, viewType);
    }

    @Override
    public void a(RecyclerView.w holder, int position) {
        // The cast holds because createViewHolder only ever returns GenreCollectionViewHolder.
        bindViewHolder((GenreCollectionViewHolder) holder, position);
    }

    public GenreCollectionViewHolder createViewHolder(ViewGroup viewGroup, int viewType) {
        j.b(viewGroup, "parent");
        GenreListItemBaseBinding genreListItemBaseBinding = GenreListItemBaseBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        j.a(genreListItemBaseBinding, "RowGenreListItemBinding.\u2026.context), parent, false)");
        View view = genreListItemBaseBinding.e();
        j.a(view, "RowGenreListItemBinding.\u2026ext), parent, false).root");
        return new GenreCollectionViewHolder(view);
    }

    public void bindViewHolder(GenreCollectionViewHolder genreCollectionViewHolder, int position) {
        j.b(genreCollectionViewHolder, "holder");
        genreCollectionViewHolder.bind(this.viewables.get(position));
    }

    /**
     * Keeps the caller's list by reference. Changing that list later without calling this again
     * leaves the rows out of step with a().
     */
    public final void setViewables(List<? extends ViewableInterface> list) {
        j.b(list, "value");
        this.viewables = list;
        this.c();
    }

    public static final class GenreCollectionViewHolder extends RecyclerView.w {
        public GenreCollectionViewHolder(View view) {
            super(view);
            j.b((Object)view, "itemView");
        }

        public final void bind(final ViewableInterface viewableInterface) {
            j.b(viewableInterface, "viewable");
            View view = this.a;
            TextView textView = (TextView)view.findViewById(ViewIds.id.genreListTitleTv);
            j.a((Object)textView, "genreListTitleTv");
            textView.setText((CharSequence)viewableInterface.getTitle());
            ImageView imageView = (ImageView)view.findViewById(ViewIds.id.genreListPosterIv);
            j.a((Object)imageView, "genreListPosterIv");
            // Only the image view and the resolved image are passed. Mask 30 (bits 1 to 4) makes
            // the four values in between take their defaults.
            ViewUtilsKt.loadImage$default(imageView, ViewableExtensionsKt.resolveImage(viewableInterface), false, 0, 0, null, 30, null);
            // The listener is set on each bind and captures this viewable, so a recycled row opens
            // the item it now shows.
            view.setOnClickListener(new View.OnClickListener(){

                @Override
                public final void onClick(View clickedView) {
                    GenreBrowseActivity.Companion companion = GenreBrowseActivity.Companion;
                    View itemView = GenreCollectionViewHolder.this.a;
                    j.a((Object)itemView, "itemView");
                    Context context = itemView.getContext();
                    j.a((Object)context, "itemView.context");
                    companion.launch(context, viewableInterface);
                }
            });
        }
    }

}
