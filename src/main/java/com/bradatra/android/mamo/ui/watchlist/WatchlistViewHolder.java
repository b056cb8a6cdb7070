/*
 * Renders one watchlist row and handles taps on it. The constructor looks up the row's views once,
 * and bind fills them from a ViewableInterface each time the RecyclerView reuses the holder.
 * Outside edit mode a tap opens the item's detail screen; in edit mode a tap toggles the remove
 * checkmark, whose CheckedChangedHandler updates the caller's selectedList and posts an event.
 * Because holders are reused, bind sets the click listener, checkmark state and logo visibility
 * anew on each call.
 */
package com.bradatra.android.mamo.ui.watchlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.BroadcastPlayable;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.Playable;
import com.bradatra.android.mamo.api.model.VideoViewable;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.analytics2.WatchlistTracker;
import com.bradatra.android.mamo.common.extensions.Utils;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt;
import com.bradatra.android.mamo.common_mobile.views.CheckmarkView;
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity;

import java.util.List;

public final class WatchlistViewHolder extends RecyclerView.ViewHolder {
    private final ImageView posterImage;
    private final TextView titleText;
    private final TextView durationAndYearText;
    private final TextView genreText;
    private final CheckmarkView removeCheck;
    private final ImageView channelLogo;
    private final View channelLogoContainer;

    public WatchlistViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        // Each lookup is followed by a check that throws if the view is absent, so a layout
        // missing any of the seven views fails when the holder is created rather than during bind.
        ImageView imageView = (ImageView) itemView.findViewById(com.bradatra.android.mamo.R.id.vodListItemPosterIv);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.vodListItemPosterIv");
        this.posterImage = imageView;
        TextView textView = (TextView) itemView.findViewById(com.bradatra.android.mamo.R.id.vodListItemTitleTv);
        Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.vodListItemTitleTv");
        this.titleText = textView;
        TextView textView2 = (TextView) itemView.findViewById(com.bradatra.android.mamo.R.id.vodListItemDurationAndYearTv);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "itemView.vodListItemDurationAndYearTv");
        this.durationAndYearText = textView2;
        TextView textView3 = (TextView) itemView.findViewById(com.bradatra.android.mamo.R.id.vodListItemGenreTv);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "itemView.vodListItemGenreTv");
        this.genreText = textView3;
        CheckmarkView checkmarkView = (CheckmarkView) itemView.findViewById(com.bradatra.android.mamo.R.id.watchlistItemRemoveCheck);
        Intrinsics.checkExpressionValueIsNotNull(checkmarkView, "itemView.watchlistItemRemoveCheck");
        this.removeCheck = checkmarkView;
        ImageView imageView2 = (ImageView) itemView.findViewById(com.bradatra.android.mamo.R.id.channelLogoIv);
        Intrinsics.checkExpressionValueIsNotNull(imageView2, "itemView.channelLogoIv");
        this.channelLogo = imageView2;
        View findViewById = itemView.findViewById(com.bradatra.android.mamo.R.id.channelLogoView);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "itemView.channelLogoView");
        this.channelLogoContainer = findViewById;
    }

    /**
     * Static accessors let the click listener created in bind reach the private checkmark and
     * openViewable.
     */
    public static final CheckmarkView access$getRemoveCheck$p(WatchlistViewHolder $this) {
        return $this.removeCheck;
    }

    /**
     * The asset view is tracked before the activity starts, using the same bradatraId.
     */
    private final void openViewable(ViewableInterface viewableInterface) {
        WatchlistTracker watchlistTracker = WatchlistTracker.INSTANCE;
        String bradatraId = viewableInterface.getBradatraId();
        Intrinsics.checkExpressionValueIsNotNull((Object) bradatraId, "viewable.bradatraId");
        watchlistTracker.trackAssetView(bradatraId);
        View view = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        Context context = view.getContext();
        ViewableViewActivity.IntentBuilder intentBuilder = ViewableViewActivity.intentBuilder;
        View view2 = this.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
        Context context2 = view2.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context2, "itemView.context");
        String bradatraId2 = viewableInterface.getBradatraId();
        Intrinsics.checkExpressionValueIsNotNull((Object) bradatraId2, "viewable.bradatraId");
        context.startActivity(ViewableViewActivity.IntentBuilder.newIntentDefaults(intentBuilder, context2, bradatraId2, null, null, 12, null));
    }

    public static final void access$openViewable(WatchlistViewHolder $this, ViewableInterface viewableInterface) {
        $this.openViewable(viewableInterface);
    }

    public final void bind(ViewableInterface viewable, List<ViewableInterface> selectedList, boolean editMode) {
        Intrinsics.checkParameterIsNotNull(viewable, "viewable");
        Intrinsics.checkParameterIsNotNull(selectedList, "selectedList");
        ViewUtilsKt.loadImage(this.posterImage, ViewableExtensionsKt.resolveImage(viewable), R.dimen.watchlist_item_image_width,
                R.dimen.watchlist_item_image_height, true);
        this.titleText.setText(viewable.getTitle());
        // Duration and production year are joined with two spaces by Utils.joinNonBlank, while
        // genres below use that method's default separator.
        Iterable durationAndYear = (Iterable) CollectionsKt.listOf(new String[]{ViewableExtensionsKt.resolveDurationHuman(viewable),
                ViewableExtensionsKt.resolveProductionYear(viewable)});
        ViewUtilsKt.setTextOrHide(this.durationAndYearText, Utils.joinNonBlank(durationAndYear, "  "));
        ViewUtilsKt.setTextOrHide(this.genreText, Utils.joinNonBlank$default(ViewableExtensionsKt.resolveGenres(viewable), null, 2, null));
        // A new listener is set on every bind, capturing this call's viewable and editMode, so a
        // reused holder does not act on the item it showed before.
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // editMode is fixed when bind runs, so taps change behaviour only after the row is
                // bound again.
                if (editMode) {
                    CheckmarkView.toggle$default(WatchlistViewHolder.access$getRemoveCheck$p(WatchlistViewHolder.this), false, 1, null);
                    return;
                }
                WatchlistViewHolder.access$openViewable(WatchlistViewHolder.this, viewable);
            }
        });

        // The old listener is detached before the checked state is restored, so any callback fired
        // by updateChecked cannot reach a handler still holding the previous item and selection
        // list.
        CheckmarkView it = this.removeCheck;
        it.setCheckedChangedListener((kotlin.jvm.functions.Function1) null);
        // Checked state is read from selectedList, so a row that is scrolled away and back still
        // shows whether it is selected.
        it.updateChecked(selectedList.contains(viewable), false);
        // The checkmark is visible only in edit mode, but its state and listener are set either
        // way.
        ViewUtilsKt.setVisible(it, editMode);
        // The new handler is attached last, so only changes made after this point, such as a tap's
        // toggle, update selectedList and post WatchlistChangedEvent.
        it.setCheckedChangedListener(new CheckedChangedHandler(selectedList, viewable, editMode));
        // A channel logo is shown only for a VideoViewable whose playable, as picked by CollectionsKt.first, is a
        // BroadcastPlayable.
        this.channelLogoContainer.setVisibility(View.GONE);
        // The container has just been set to GONE, so a reused holder that showed a broadcast
        // earlier loses its logo unless this item also qualifies.
        VideoViewable videoViewable = viewable instanceof VideoViewable ? (VideoViewable) viewable : null;
        if (videoViewable != null) {
            List<Playable> playables = videoViewable.getPlayables();
            Intrinsics.checkExpressionValueIsNotNull(playables, "playables");
            // An empty playables list yields null, and a first playable of another type is
            // replaced by null, so both cases leave the logo hidden.
            Object playable = CollectionsKt.firstOrNull(playables);
            if (!(playable instanceof BroadcastPlayable)) {
                playable = null;
            }
            BroadcastPlayable broadcast = (BroadcastPlayable) playable;
            if (broadcast != null) {
                View view = this.channelLogoContainer;
                view.setVisibility(View.VISIBLE);
                ImageView imageView = this.channelLogo;
                Channel channel = broadcast.getChannel();
                Intrinsics.checkExpressionValueIsNotNull(channel, "channel");
                // The channel's dark logo is loaded square, using the small start logo size for
                // both width and height.
                ViewUtilsKt.loadLogo(imageView, channel.getLogoDark(), true, R.dimen.start_logo_size_small, R.dimen.start_logo_size_small);
            }
        }
    }
}
