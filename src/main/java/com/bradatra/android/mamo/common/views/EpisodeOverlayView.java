/*
 * An abstract overlay that subclasses fill with an episode through bindEpisode, and that slides in
 * and out with view animations. showEpisode binds only when the episode differs by equals from the
 * last one, and it clears the cancelled flag. show makes the view visible, fires onOverlayShown
 * and starts the slide-in, but only when the overlay is neither shown nor cancelled. hide starts
 * the slide-out and makes the view invisible when that animation ends.
 */
package com.bradatra.android.mamo.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.bradatra.android.mamo.api.model.Episode;
import com.bradatra.android.mamo.common.ResourceIds;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base class for an overlay that slides in to present an episode.
 */
public abstract class EpisodeOverlayView extends FrameLayout {
    /**
     * Invoked by show, before the slide-in starts, each time the overlay actually appears; it may
     * be null.
     */
    private Function0<Unit> onOverlayShown;
    private HashMap viewCache;

    private final int slideInRes;
    private final int slideOutRes;
    private Episode episode;
    /**
     * True from a show that runs until the next hide.
     */
    private boolean shown;
    /**
     * Set by subclasses through setCancelled to block show; showEpisode clears it only when the
     * episode changes.
     */
    private boolean cancelled;

    /**
     * Subclasses fill their views for the episode here; showEpisode calls this only when the
     * episode changes.
     */
    protected abstract void bindEpisode(Episode episode, Function0<Unit> onClick);

    /**
     * Subclasses may override this and getSlideOutAnimation to use other animation resources.
     */
    protected int getSlideInAnimation() {
        return this.slideInRes;
    }

    protected int getSlideOutAnimation() {
        return this.slideOutRes;
    }

    protected final void setCancelled(boolean z) {
        this.cancelled = z;
    }

    public final Function0<Unit> getOnOverlayShown() {
        return this.onOverlayShown;
    }

    public EpisodeOverlayView(Context context) {
        // Mask 6 makes the attributes null and defStyleAttr 0; mask 4 below defaults only
        // defStyleAttr.
        this(context, null, 0, 6, null);
    }

    public EpisodeOverlayView(Context context, AttributeSet obtainAttributes) {
        this(context, obtainAttributes, 0, 4, null);
    }

    public EpisodeOverlayView(Context context, AttributeSet obtainAttributes, int defStyleAttr) {
        super(context, obtainAttributes, defStyleAttr);
        this.slideInRes = ResourceIds.AnimRes.slide_from_right;
        this.slideOutRes = ResourceIds.AnimRes.slide_to_right;
    }

    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    public final void show() {
        // These checks turn repeated calls into no-ops and keep a cancelled overlay hidden until
        // showEpisode receives a different episode.
        if (!this.shown && !this.cancelled) {
            this.shown = true;
            ViewUtilsKt.setVisible(this, true);
            Function0<Unit> callback = this.onOverlayShown;
            if (callback != null) {
                callback.invoke();
            }
            // The slide-in starts only after the view is visible and the callback has run.
            startAnimation(AnimationUtils.loadAnimation(getContext(), getSlideInAnimation()));
        }
    }

    public final void setOnOverlayShown(Function0<Unit> onOverlayShown) {
        this.onOverlayShown = onOverlayShown;
    }

    public final void showEpisode(Episode episode, Function0<Unit> onClick) {
        // Intrinsics.areEqual is equals that accepts null, so passing an equal episode again keeps
        // both the binding and the cancelled flag; a new episode is bound again even while the
        // overlay is shown.
        if (!Intrinsics.areEqual(this.episode, episode)) {
            this.cancelled = false;
            this.episode = episode;
            bindEpisode(episode, onClick);
        }
    }

    public final void hide() {
        // shown is cleared at once, so show can run again during the slide-out, while the view is
        // made invisible only when the animation ends, so the slide-out can be seen.
        if (this.shown) {
            this.shown = false;
            Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), getSlideOutAnimation());
            loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    ViewUtilsKt.setVisible(EpisodeOverlayView.this, false);
                }
            });
            startAnimation(loadAnimation);
        }
    }

    public EpisodeOverlayView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker marker) {
        // Bit 2 of i2 makes attributeSet null and bit 4 makes defStyleAttr 0.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }
}
