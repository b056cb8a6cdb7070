/*
 * Turns a collection's viewables into genre items for a RecyclerView. onCreateViewHolder inflates
 * the genre item layout through DataBindingUtil and wraps its root in a GenreViewHolder, which
 * finds the image and title views once. onBindViewHolder reads the edge at the position from the
 * collection held by the base class, sets the title and loads the image with the start genre item
 * width and height. It then attaches a GenreClickListener for that item and holder.
 */
package com.bradatra.android.mamo.ui.contentlist.genres2;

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
import com.bradatra.android.mamo.databinding.GenreItemBaseBinding;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableConnection;
import com.bradatra.android.mamo.api.model.ViewableEdge;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.ui.contentlist.adapter.ViewableCollectionAdapter;

public final class GenreListAdapter extends ViewableCollectionAdapter {

    public static final class GenreViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final TextView titleView;

        /**
         * Both views are found once at creation, so binding only sets content. The null checks
         * throw if the layout lacks either id.
         */
        public GenreViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(com.bradatra.android.mamo.R.id.genreItemImage);
            Intrinsics.checkExpressionValueIsNotNull((Object) imageView, "itemView.genreItemImage");
            titleView = (TextView) itemView.findViewById(com.bradatra.android.mamo.R.id.genreTitleTv);
            Intrinsics.checkExpressionValueIsNotNull((Object) titleView, "itemView.genreTitleTv");
        }

        public final ImageView getImageView() {
            return imageView;
        }

        public final TextView getTitleView() {
            return titleView;
        }
    }

    public GenreListAdapter(ViewableCollection viewableCollection) {
        super(viewableCollection);
        Intrinsics.checkParameterIsNotNull(viewableCollection, "viewableCollection");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    public GenreViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // DataBindingUtil returns the general binding type, so the root is read through a cast to
        // GenreItemBaseBinding. A layout bound to another class would throw ClassCastException
        // there.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_genre_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) binding, "DataBindingUtil.inflate<\u2026enre_item, parent, false)");
        View view = ((GenreItemBaseBinding)binding).getRoot();
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "DataBindingUtil.inflate<\u2026item, parent, false).root");
        return new GenreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindViewHolder((GenreViewHolder) viewHolder, i);
    }

    public void bindViewHolder(GenreViewHolder genreViewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(genreViewHolder, "holder");
        // The collection is read through the base class's getCollection on every bind; this
        // adapter keeps no field of its own.
        ViewableConnection connection = getCollection().getViewables();
        Intrinsics.checkExpressionValueIsNotNull((Object) connection, "collection.viewables");
        // An index at or past the edge count throws.
        ViewableEdge edge = connection.getEdges().get(position);
        Intrinsics.checkExpressionValueIsNotNull((Object) edge, "collection.viewables.edges[position]");
        ViewableInterface item = edge.getNode();
        TextView titleView = genreViewHolder.getTitleView();
        Intrinsics.checkExpressionValueIsNotNull((Object) item, "item");
        titleView.setText(item.getTitle());
        ViewUtilsKt.loadImage(genreViewHolder.getImageView(), item.getImage(), R.dimen.start_genre_item_width, R.dimen.start_genre_item_height);
        // A new listener per bind captures the current item and holder, so a recycled row opens
        // what it now shows and not the genre it held before.
        genreViewHolder.itemView.setOnClickListener(new GenreClickListener(item, genreViewHolder));
    }
}
