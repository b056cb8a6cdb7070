/*
 * Draws the watchlist toggle in a viewable's action row and keeps its look in step with whether
 * the viewable is in the user's list. A tap, or the actions-menu Function0 that calls the same
 * handler, logs analytics and asks WatchlistPresenterImpl to add or remove. The icon changes only
 * when the presenter calls back through showAddToWatchlistAvailable or
 * showRemoveFromWatchlistAvailable. Those calls also write the new state into the WatchlistAction.
 * When the hosting lifecycle stops, the section cancels the presenter's request, but only if the
 * context is a LifecycleOwner.
 */
package com.bradatra.android.mamo.ui.viewable.section.actions.watchlist;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.analytics2.ViewableViewTracker;
import com.bradatra.android.mamo.common.analytics2.WatchlistTracker;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.databinding.ViewableActionWatchlistSectionBinding;
import com.bradatra.android.mamo.ui.viewable.models.WatchlistAction;
import com.bradatra.android.mamo.ui.viewable.section.actions.watchlist.WatchlistActionContract.WatchlistView;
import com.bradatra.android.mamo.ui.views.actionsmenu.ActionItem;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ViewConstructor")
public final class WatchlistActionSection extends FrameLayout implements LifecycleObserver, View.OnClickListener, WatchlistView, ActionItem {

    /**
     * Mirrors the state the icon shows now. onClick reads it to choose add or remove, and only
     * updateState writes it.
     */
    private boolean inWatchlist;
    /**
     * The model's in-watchlist flag sets the starting state. It is written again after each
     * presenter callback, so the model carries the latest confirmed state.
     */
    private final WatchlistAction watchlistAction;
    private final Function0<Unit> onClick;
    private final WatchlistPresenterImpl presenter;
    private HashMap _$_findViewCache;

    public WatchlistActionSection(Context context, WatchlistAction watchlistAction) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(watchlistAction, "watchlistAction");
        this.watchlistAction = watchlistAction;
        // Lets the actions menu trigger the same behaviour as a tap on this view
        this.onClick = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                WatchlistActionSection.this.onClick((View) WatchlistActionSection.this);
                return Unit.INSTANCE;
            }
        };
        this.inWatchlist = this.watchlistAction.isInWatchlist();
        // The presenter calls back into this section through the WatchlistView methods.
        this.presenter = new WatchlistPresenterImpl((WatchlistView) this, ViewUtilsKt.getDataManager(this));
        // Observe the hosting lifecycle so the pending request is dropped on stop
        LifecycleOwner lifecycleOwner = (LifecycleOwner) (!(context instanceof LifecycleOwner) ? null : context);
        // With a context that is not a LifecycleOwner, no observer is added and onStop is never
        // delivered from the lifecycle.
        if (lifecycleOwner != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver((LifecycleObserver) this);
            }
        }
        ViewableActionWatchlistSectionBinding binding = ViewableActionWatchlistSectionBinding.inflate(LayoutInflater.from(context), this, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "ViewableActionWatchlistS…om(context), this, false)");
        addView(binding.getRoot());
        // Sets the starting rotation and color without animation. It runs after inflation so the
        // icon view exists for the lookup.
        updateState(this.inWatchlist, false);
        setOnClickListener(this);
    }

    /**
     * Same lazy id-to-view cache as the other sections. A null lookup result is stored but found
     * again on every call.
     */
    public View findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Cancels any running rotation first, so a quick second change starts from the current angle.
     * The 500 ms overshoot swings the icon past the target before it settles.
     */
    private final void animateRotation(float rotation) {
        ViewPropertyAnimator animate = ((ImageView) findCachedViewById(com.bradatra.android.mamo.R.id.viewableActionWatchlistIv)).animate();
        animate.cancel();
        animate.rotation(rotation);
        animate.setDuration(500);
        animate.setInterpolator(new OvershootInterpolator());
        animate.start();
    }

    /**
     * Applies one of two looks. Added gives 225 degrees and the theme highlight color, and not
     * added gives 0 degrees and the theme tint color. SRC_IN paints the color over the drawable's
     * opaque pixels. Example: updateState(true, true) turns the icon to 225 degrees over 500 ms
     * and tints it with the highlight color.
     */
    private final void updateState(boolean added, boolean animate) {
        Float rotation;
        int color;
        this.inWatchlist = added;
        if (added) {
            rotation = 225.0f;
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            color = ThemeHelper.getColors(context).getHighlightColor();
        } else {
            rotation = 0.0f;
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            color = ThemeHelper.getColors(context).getTintColor();
        }
        Pair pair = TuplesKt.to(rotation, color);
        float floatValue = ((Number) pair.component1()).floatValue();
        int intValue = ((Number) pair.component2()).intValue();
        ImageView imageView = (ImageView) findCachedViewById(com.bradatra.android.mamo.R.id.viewableActionWatchlistIv);
        if (animate) {
            animateRotation(floatValue);
        } else {
            Intrinsics.checkExpressionValueIsNotNull(imageView, "this");
            imageView.setRotation(floatValue);
        }
        imageView.setSelected(added);
        imageView.getDrawable().setColorFilter(intValue, PorterDuff.Mode.SRC_IN);
    }

    @Override
    public Function0<Unit> getOnClick() {
        return this.onClick;
    }

    @Override
    public int getTitleRes() {
        return R.string.viewable_watchlist_action;
    }

    @Override
    public View getView() {
        ImageView imageView = (ImageView) findCachedViewById(com.bradatra.android.mamo.R.id.viewableActionWatchlistIv);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "viewableActionWatchlistIv");
        return imageView;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        // Add or remove is chosen from inWatchlist as last confirmed by a callback, not from a
        // pending request. Two quick taps before a reply send the same request twice, and the
        // second cancels the first.
        String viewableId = this.watchlistAction.getViewableId();
        if (this.inWatchlist) {
            ViewableViewTracker.INSTANCE.trackWatchlistButton(false);
            WatchlistTracker.INSTANCE.trackRemoveFromWatchlist(viewableId);
            this.presenter.removeFromWatchlist(viewableId);
            return;
        }
        ViewableViewTracker.INSTANCE.trackWatchlistButton(true);
        WatchlistTracker.INSTANCE.trackAddToWatchlist(viewableId);
        this.presenter.addToWatchlist(viewableId);
    }

    @Override
    public void showAddToWatchlistAvailable(boolean animate) {
        // Reached on a successful removal or a failed add. The icon is updated before the shared
        // model.
        updateState(false, animate);
        this.watchlistAction.setInWatchlist(false);
    }

    @Override
    public void showRemoveFromWatchlistAvailable(boolean animate) {
        // Reached on a successful add or a failed removal.
        updateState(true, animate);
        this.watchlistAction.setInWatchlist(true);
    }

    /**
     * Runs when the host lifecycle reaches ON_STOP and unsubscribes the pending request, so its
     * callbacks are no longer delivered.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop() {
        this.presenter.onStop();
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }
}
