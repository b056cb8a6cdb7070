/*
 * Turns a collection of channels into upcoming-broadcast cards for a RecyclerView.
 * onCreateViewHolder inflates the upcoming item layout and wraps its root in an
 * UpcomingViewHolder, which finds its seven views once. onBindViewHolder reads the node at the
 * position. For a Channel, it fills the current and next broadcast slots from the
 * broadcasts-from-live list, starts the progress bar, and loads the first broadcast's image as the
 * background and the channel's dark logo. Every bind also attaches a listener that reports the
 * click to StartPageTracker and then opens the viewable through the inherited openViewable.
 */
package com.bradatra.android.mamo.ui.contentlist.upcoming;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.databinding.BaseBroadcastCardBinding;
import com.bradatra.android.mamo.api.model.Broadcast;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.Kind;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableConnection;
import com.bradatra.android.mamo.api.model.ViewableEdge;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.analytics2.StartPageTracker;
import com.bradatra.android.mamo.common.config.DateTimeUtils;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.ui.contentlist.adapter.ViewableCollectionAdapter;
import com.bradatra.android.mamo.ui.views.BroadcastProgressBar;

import java.util.Collection;
import java.util.List;

public class UpcomingChannelAdapter extends ViewableCollectionAdapter {

    /**
     * An inner class rather than a static one, so each holder keeps a reference to the adapter
     * that created it.
     */
    public final class UpcomingViewHolder extends RecyclerView.ViewHolder {

        private final TextView firstTitleView;
        private final TextView firstStartView;
        private final TextView secondTitleView;
        private final TextView secondStartView;
        private final BroadcastProgressBar progressBar;
        private final ImageView logoView;
        private final ImageView backgroundImage;

        public UpcomingViewHolder(View itemView) {
            super(itemView);
            // Unlike the genre holders, these lookups have no null checks. A missing id leaves its
            // field null and fails only when bind uses that view.
            backgroundImage = (ImageView) itemView.findViewById(com.bradatra.android.mamo.R.id.upcomingRowBackgroundIv);
            firstTitleView = (TextView) itemView.findViewById(com.bradatra.android.mamo.R.id.upcomingFirstBroadcastTitleTv);
            firstStartView = (TextView) itemView.findViewById(com.bradatra.android.mamo.R.id.upcomingFirstBroadcastStartTv);
            secondTitleView = (TextView) itemView.findViewById(com.bradatra.android.mamo.R.id.upcomingSecondBroadcastTitleTv);
            secondStartView = (TextView) itemView.findViewById(com.bradatra.android.mamo.R.id.upcomingSecondBroadcastStartTv);
            progressBar = (BroadcastProgressBar) itemView.findViewById(com.bradatra.android.mamo.R.id.upcomingProgressBar);
            logoView = (ImageView) itemView.findViewById(com.bradatra.android.mamo.R.id.channelLogoIv);
        }

        public final TextView getFirstTitleView() {
            return firstTitleView;
        }

        public final TextView getFirstStartView() {
            return firstStartView;
        }

        public final TextView getSecondTitleView() {
            return secondTitleView;
        }

        public final TextView getSecondStartView() {
            return secondStartView;
        }

        public final BroadcastProgressBar getProgressBar() {
            return progressBar;
        }

        public final ImageView getLogoView() {
            return logoView;
        }

        public final ImageView getBackgroundImage() {
            return backgroundImage;
        }
    }

    public UpcomingChannelAdapter(ViewableCollection viewableCollection) {
        super(viewableCollection);
        // Java requires the super call first, so this check runs only after the base constructor
        // has received the collection.
        Intrinsics.checkParameterIsNotNull(viewableCollection, "viewableCollection");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return inflateViewHolder(viewGroup, viewType);
    }

    public UpcomingViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.row_upcomming_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) binding, "DataBindingUtil.inflate<\u2026ming_item, parent, false)");
        // The cast assumes this layout's binding class is BaseBroadcastCardBinding; otherwise
        // ClassCastException.
        View view = ((BaseBroadcastCardBinding)binding).getRoot();
        Intrinsics.checkExpressionValueIsNotNull((Object) view, "DataBindingUtil.inflate<\u2026item, parent, false).root");
        return new UpcomingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds only because onCreateViewHolder returns an UpcomingViewHolder for every
        // view type.
        bindViewHolder((UpcomingViewHolder) viewHolder, i);
    }

    public void bindViewHolder(UpcomingViewHolder upcomingViewHolder, int position) {
        Intrinsics.checkParameterIsNotNull(upcomingViewHolder, "holder");
        ViewableConnection connection = getCollection().getViewables();
        Intrinsics.checkExpressionValueIsNotNull((Object) connection, "collection.viewables");
        // The position indexes the edges list. At or past its end this throws.
        ViewableEdge edge = connection.getEdges().get(position);
        Intrinsics.checkExpressionValueIsNotNull((Object) edge, "collection.viewables.edges[position]");
        ViewableInterface viewableInterface = edge.getNode();
        // A node that is not a Channel gets no view updates, so its card keeps whatever its views
        // held. Only the click listener is still set.
        if (viewableInterface instanceof Channel) {
            Channel channel = (Channel) viewableInterface;
            List<Broadcast> broadcastsFromLive = channel.getBroadcastsFromLive();
            // The list size picks one of three cases: empty, exactly one, or two or more. With
            // three broadcasts, index 0 fills the first slot and index 1 the second, and index 2
            // onward is never shown.
            Intrinsics.checkExpressionValueIsNotNull((Object) broadcastsFromLive, "item.broadcastsFromLive");
            // Index 0 is treated as the broadcast on air now and index 1 as the next one. With an
            // empty list, the broadcast views are cleared and the progress bar hidden, so a recycled
            // row shows nothing of its earlier channel; only the logo below is set.
            upcomingViewHolder.getProgressBar().setVisibility(broadcastsFromLive.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            if (!((Collection<?>) broadcastsFromLive).isEmpty()) {
                Broadcast currentBroadcast = channel.getBroadcastsFromLive().get(0);
                TextView firstTitleView = upcomingViewHolder.getFirstTitleView();
                Intrinsics.checkExpressionValueIsNotNull((Object) currentBroadcast, "currentBroadcast");
                firstTitleView.setText(currentBroadcast.getTitle());
                TextView firstStartView = upcomingViewHolder.getFirstStartView();
                Long start = currentBroadcast.getStart();
                // start is a boxed Long. The check throws on null before it is unboxed for
                // formatting.
                Intrinsics.checkExpressionValueIsNotNull((Object) start, "currentBroadcast.start");
                firstStartView.setText(DateTimeUtils.formatTime(start.longValue()));
                // The bar receives the broadcast itself, so this method sets no progress value.
                upcomingViewHolder.getProgressBar().startProgress(currentBroadcast);
                ImageView backgroundImage = upcomingViewHolder.getBackgroundImage();
                List<Broadcast> broadcastsFromLive2 = channel.getBroadcastsFromLive();
                Intrinsics.checkExpressionValueIsNotNull((Object) broadcastsFromLive2, "item.broadcastsFromLive");
                // first() returns the same element as get(0) above, so the background shows the
                // current broadcast's image. first() would throw NoSuchElementException on an
                // empty list, but the emptiness check rules that out.
                Object first = CollectionsKt.first(broadcastsFromLive2);
                Intrinsics.checkExpressionValueIsNotNull(first, "item.broadcastsFromLive.first()");
                ViewUtilsKt.loadImage(backgroundImage, ((Broadcast) first).getImage(), R.dimen.start_item_width, R.dimen.start_broadcast_logo_height);
                // The second slot is filled only when there are at least two broadcasts. With
                // exactly one, the second title and start views are cleared.
                if (channel.getBroadcastsFromLive().size() > 1) {
                    Broadcast nextBroadcast = channel.getBroadcastsFromLive().get(1);
                    TextView secondTitleView = upcomingViewHolder.getSecondTitleView();
                    Intrinsics.checkExpressionValueIsNotNull((Object) nextBroadcast, "nextBroadcast");
                    secondTitleView.setText(nextBroadcast.getTitle());
                    TextView secondStartView = upcomingViewHolder.getSecondStartView();
                    Long start2 = nextBroadcast.getStart();
                    Intrinsics.checkExpressionValueIsNotNull((Object) start2, "nextBroadcast.start");
                    secondStartView.setText(DateTimeUtils.formatTime(start2.longValue()));
                } else {
                    upcomingViewHolder.getSecondTitleView().setText(null);
                    upcomingViewHolder.getSecondStartView().setText(null);
                }
            } else {
                upcomingViewHolder.getFirstTitleView().setText(null);
                upcomingViewHolder.getFirstStartView().setText(null);
                upcomingViewHolder.getSecondTitleView().setText(null);
                upcomingViewHolder.getSecondStartView().setText(null);
                upcomingViewHolder.getBackgroundImage().setImageDrawable(null);
            }
            // The cast repeats the instanceof-checked one above. The logo is loaded outside both
            // branches, so every Channel gets its dark logo whether or not it has broadcasts.
            ViewUtilsKt.loadImage(upcomingViewHolder.getLogoView(), ((Channel) viewableInterface).getLogoDark());
        }
        // Set for every node, Channel or not. It is replaced on each bind, so a click always
        // refers to the item bound last.
        upcomingViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Tracking runs before the screen opens. The kind sent is the favourite channels
                // category whatever the collection's own kind is, followed by the item's id, a
                // null third argument and the collection's id.
                StartPageTracker.INSTANCE.trackCategoryAssetClicked(Kind.CATEGORY_FAVOURITE_CHANNELS.toString(), viewableInterface.getBradatraId(), null, UpcomingChannelAdapter.this.getCollection().getBradatraId());
                Intrinsics.checkExpressionValueIsNotNull((Object) view, "view");
                Intrinsics.checkExpressionValueIsNotNull((Object) viewableInterface, "item");
                // Reaches openViewable through the static accessor, passing the clicked view and
                // the item captured at bind time.
                UpcomingChannelAdapter.access$openViewable(UpcomingChannelAdapter.this, view, viewableInterface);
            }
        });
    }

    // Lets the click listener reach the inherited openViewable.
    public static final void access$openViewable(UpcomingChannelAdapter adapter, View view, ViewableInterface item) {
        adapter.openViewable(view, item);
    }
}
