/*
 * Overlay that inflates its own layout and, for a given episode, shows its title and poster and
 * wires two buttons. Tapping the poster holder records a tracker event, runs the caller's onClick
 * and then hides the overlay. Tapping cancel records a different event, hides the overlay and
 * marks it cancelled. Child views are found through a per-instance id cache that is filled lazily.
 */
package com.bradatra.android.mamo.ui.views.player;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.Episode;
import com.bradatra.android.mamo.common.analytics2.PlayerTracker;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.views.EpisodeOverlayView;
import com.bradatra.android.mamo.databinding.NextEpisodeOverlayBaseBinding;

import java.util.HashMap;

public final class NextEpisodeOverlay extends EpisodeOverlayView {

    private HashMap _$_findViewCache;

    /**
     * Passes mask 6, so attrs falls back to null and defStyleAttr to 0.
     */
    public NextEpisodeOverlay(Context context) {
        this(context, null, 0, 6, null);
    }

    /**
     * Passes mask 4, keeping attrs and using 0 for defStyleAttr.
     */
    public NextEpisodeOverlay(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public NextEpisodeOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Inflated with attach set to true, so the layout's views become children of this overlay
        // and findCachedView can reach them by id.
        NextEpisodeOverlayBaseBinding.inflate(
                LayoutInflater.from(context), this, true);
    }

    // Bits 2 and 4 of mask select the default attrs and defStyleAttr
    public NextEpisodeOverlay(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int mask,
            DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Creates the map on first use. A lookup that finds no view stores null, and since a null hit
     * counts as a miss, that id is searched again on the next call.
     */
    public View findCachedView(int id) {
        if (_$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View)this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    /**
     * Each call replaces both click listeners, so only the latest episode's onClick is used; the
     * poster's load size comes from the two poster dimension resources.
     */
    @Override
    protected void bindEpisode(Episode episode, final kotlin.jvm.functions.Function0<Unit> onClick) {
        Intrinsics.checkParameterIsNotNull(episode, "episode");
        Intrinsics.checkParameterIsNotNull(onClick, "onClick");
        TextView episodeTitle = (TextView)this
                .findCachedView(com.bradatra.android.mamo.R.id.nextEpisodeOverlayEpisodeTitle);
        Intrinsics.checkExpressionValueIsNotNull(episodeTitle, "nextEpisodeOverlayEpisodeTitle");
        episodeTitle.setText((CharSequence)episode.getTitle());
        ImageView overlayPoster = (ImageView)this.findCachedView(com.bradatra.android.mamo.R.id.nextEpisodeOverlayPoster);
        Intrinsics.checkExpressionValueIsNotNull(overlayPoster, "nextEpisodeOverlayPoster");
        ViewUtilsKt.loadImage(overlayPoster, episode.getImage(), R.dimen.next_episode_overlay_poster_width,
                R.dimen.next_episode_overlay_poster_height);
        CardView posterHolder = (CardView)this
                .findCachedView(com.bradatra.android.mamo.R.id.nextEpisodeOverlayPosterHolder);
        posterHolder.setOnClickListener((android.view.View.OnClickListener)
                (new android.view.View.OnClickListener() {
            public final void onClick(View it) {
                PlayerTracker.instance.trackNextEpisodePlayClicked();
                onClick.invoke();
                NextEpisodeOverlay.this.hide();
            }
        }));
        TextView cancelButton = (TextView)this.findCachedView(com.bradatra.android.mamo.R.id.nextEpisodeOverlayCancelBtn);
        cancelButton.setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            public final void onClick(View it) {
                PlayerTracker.instance.trackNextEpisodeCloseClicked();
                // Cancelled is set after hiding, and unlike the poster path no caller callback
                // runs here.
                NextEpisodeOverlay.this.hide();
                NextEpisodeOverlay.this.setCancelled(true);
            }
        }));
    }
}
