/*
 * Shows the nodes of a viewable collection as image cards in a content-list row, and opens a
 * card's node when it is tapped. onCreateViewHolder delegates to createItemHolder, which inflates
 * row_vod_item and wraps its root in a DownloadsViewHolder. onBindViewHolder passes that holder to
 * bindItem, which reads the edge at the position from the collection's viewables.
 */
package com.bradatra.android.mamo.ui.contentlist.downloads;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.Show;
import com.bradatra.android.mamo.api.model.VideoViewable;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableConnection;
import com.bradatra.android.mamo.api.model.ViewableEdge;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt;
import com.bradatra.android.mamo.databinding.BaseCircleLogoCardBinding;
import com.bradatra.android.mamo.downloads.extensions.ImageViewExtensionsKt;
import com.bradatra.android.mamo.ui.contentlist.adapter.ViewableCollectionAdapter;

public final class DownloadsAdapter extends ViewableCollectionAdapter {

    public static final class DownloadsViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageIv;

        public DownloadsViewHolder(View view) {
            super(view);
            ImageView imageView = (ImageView) view.findViewById(com.bradatra.android.mamo.R.id.itemImage);
            this.imageIv = imageView;
        }

        public final ImageView getImageIv() {
            return this.imageIv;
        }
    }

    public DownloadsAdapter(ViewableCollection viewableCollection) {
        super(viewableCollection);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view type is ignored, so every holder created here is a DownloadsViewHolder;
        // onBindViewHolder relies on this for its cast.
        return createItemHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((DownloadsViewHolder) viewHolder, i);
    }

    public void bindItem(DownloadsViewHolder downloadsViewHolder, int i) {
        ViewableConnection viewables = getCollection().getViewables();
        // i must be a valid index into the edges list, or get throws.
        Object edge = viewables.getEdges().get(i);
        final ViewableInterface node = ((ViewableEdge) edge).getNode();
        // Only video viewables and shows get an image loaded; for every other node kind this step
        // is skipped.
        if ((node instanceof VideoViewable) || (node instanceof Show)) {
            ImageViewExtensionsKt.loadImage(downloadsViewHolder.getImageIv(), ViewableExtensionsKt.resolveImage(node));
        }
        // The listener is set for every node and replaced on each bind, so a reused card opens its
        // current node. The view passed on is the tapped card itself.
        downloadsViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DownloadsAdapter downloadsAdapter = DownloadsAdapter.this;
                ViewableInterface viewableInterface = node;
                downloadsAdapter.openViewable(view, viewableInterface);
            }
        });
    }

    public DownloadsViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        // The layout's generated binding must be a BaseCircleLogoCardBinding or the cast fails.
        // Passing false leaves attaching the view to RecyclerView.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.row_vod_item, viewGroup, false);
        View root = ((BaseCircleLogoCardBinding) binding).getRoot();
        return new DownloadsViewHolder(root);
    }
}
