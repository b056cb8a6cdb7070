/*
 * Binds a movie, show or other video result row on top of the shared title and click handling.
 * Each bind fills the poster, the description, a type-specific duration line, the genres, and a
 * channel logo taken from the item's first playable when that playable is a broadcast. Each field
 * is set, or given null, on every bind, because rows are recycled and would otherwise keep the
 * previous item's values.
 */
package com.bradatra.android.mamo.ui.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.api.model.BroadcastPlayable;
import com.bradatra.android.mamo.api.model.Channel;
import com.bradatra.android.mamo.api.model.Movie;
import com.bradatra.android.mamo.api.model.Playable;
import com.bradatra.android.mamo.api.model.Show;
import com.bradatra.android.mamo.api.model.VideoViewable;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewableExtensionsKt;
import com.bradatra.android.mamo.extensions.EpisodeDownloadChecker;
import com.bradatra.android.mamo.ui.views.EllipsizingTextView;

import java.util.List;

public final class VideoResultViewHolder extends ResultViewHolder {

    private final ImageView channelLogoView;
    private final View channelLogoContainer;
    private final TextView descriptionView;
    private final TextView durationYearView;
    private final TextView genresView;
    private final ImageView posterView;

    /**
     * All six views are looked up once here. The description view is an EllipsizingTextView but is
     * kept as a TextView.
     */
    public VideoResultViewHolder(View itemView, Function1<? super ViewableInterface, Unit> onItemClick) {
        super(itemView, onItemClick);
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        View p = itemView.findViewById(ViewIds.searchResultPosterIv);
        Intrinsics.checkExpressionValueIsNotNull(p, "itemView.searchResultPosterIv");
        posterView = (ImageView)p;
        View d = itemView.findViewById(ViewIds.searchResultDurationYearTv);
        Intrinsics.checkExpressionValueIsNotNull(d, "itemView.searchResultDurationYearTv");
        durationYearView = (TextView)d;
        View g = itemView.findViewById(ViewIds.searchResultGenresTv);
        Intrinsics.checkExpressionValueIsNotNull(g, "itemView.searchResultGenresTv");
        genresView = (TextView)g;
        EllipsizingTextView v = (EllipsizingTextView)itemView.findViewById(ViewIds.searchResultDescriptionTv);
        Intrinsics.checkExpressionValueIsNotNull(v, "itemView.searchResultDescriptionTv");
        descriptionView = (TextView)v;
        ImageView i = (ImageView)itemView.findViewById(ViewIds.channelLogoIv);
        Intrinsics.checkExpressionValueIsNotNull(i, "itemView.channelLogoIv");
        channelLogoView = i;
        View logoContainer = itemView.findViewById(ViewIds.channelLogoView);
        Intrinsics.checkExpressionValueIsNotNull(logoContainer, "itemView.channelLogoView");
        channelLogoContainer = logoContainer;
    }

    @Override
    public void bind(ViewableInterface viewable) {
        Intrinsics.checkParameterIsNotNull(viewable, "viewable");
        // super.bind sets the title and the click target before the type-specific fields are
        // filled.
        super.bind(viewable);
        ImageView i = posterView;
        String image = ViewableExtensionsKt.resolveImage(viewable);
        // These are dimension resource ids, not pixel sizes, and loadImage receives the ids.
        int w = com.bradatra.aliceoid.R.dimen.search_result_image_width;
        int h = com.bradatra.aliceoid.R.dimen.search_result_image_height;

        ViewUtilsKt.loadImage(i, image, w, h);
        descriptionView.setText(viewable.getDescription());
        View v;
        // Movies get duration and production year joined by " | " through joinNonBlank, and shows
        // get a subtitle from EpisodeDownloadChecker. Any other type passes null, so a recycled
        // row does not keep the last text.
        if (viewable instanceof Movie) {
            v = (View)durationYearView;
            ViewUtilsKt.setTextOrHide((TextView)v, CommonUtilsKt.joinNonBlank((Iterable)CollectionsKt.listOf(new String[]{ViewableExtensionsKt.resolveDurationHuman(viewable), ViewableExtensionsKt.resolveProductionYear(viewable)}), " | "));
        } else if (viewable instanceof Show) {
            v = (View)durationYearView;
            Show show = (Show)viewable;
            Context context = durationYearView.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "durationYearTv.context");

            ViewUtilsKt.setTextOrHide((TextView)v, EpisodeDownloadChecker.showSubtitle(show, context));
        } else {
            ViewUtilsKt.setTextOrHide(durationYearView, null);
        }

        List<String> genres = ViewableExtensionsKt.resolveGenres(viewable);
        // Missing genres pass null rather than an empty string.
        ViewUtilsKt.setTextOrHide(genresView, genres != null ? EpisodeDownloadChecker.joinNames(genres) : null);
        Channel channel = null;
        // Only a VideoViewable can carry playables; other items skip straight to hiding the logo.
        VideoViewable videoViewable = viewable instanceof VideoViewable ? (VideoViewable)viewable : null;
        String logoDark = null;
        if (videoViewable != null) {
            // Only the first playable is checked. The logo appears only when it is a
            // BroadcastPlayable whose channel has a dark logo.
            Playable firstPlayable = (Playable)CollectionsKt.firstOrNull(videoViewable.getPlayables());
            BroadcastPlayable broadcastPlayable;
            if (firstPlayable instanceof BroadcastPlayable) {
                broadcastPlayable = (BroadcastPlayable)firstPlayable;
            } else {
                broadcastPlayable = null;
            }

            if (broadcastPlayable != null) {
                channel = broadcastPlayable.getChannel();
            }

            if (channel != null) {
                // The dark logo is used whatever the theme, unlike ChannelResultViewHolder, which
                // picks a logo by theme.
                logoDark = channel.getLogoDark();
            }

            if (logoDark != null) {
                // Set visible explicitly, since a recycled row may have hidden it for an earlier
                // item.
                channelLogoContainer.setVisibility(View.VISIBLE);
                ViewUtilsKt.loadImage(channelLogoView, logoDark, R.dimen.start_logo_size_small, R.dimen.start_logo_size_small, true);
            }
        }

        // A missing playable, channel or logo leaves logoDark null and hides the container, and
        // non-video items are hidden the same way.
        if (logoDark == null) {
            channelLogoContainer.setVisibility(View.GONE);
        }

    }
}
