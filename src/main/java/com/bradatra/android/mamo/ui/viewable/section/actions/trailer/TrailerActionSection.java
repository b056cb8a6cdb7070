/*
 * Draws the trailer button in a viewable's action row. A tap, or a pick from the actions menu,
 * logs a trailer-button analytics event and opens VideoWebActivity with the trailer URL and asset
 * title from the TrailerAction passed in. As an ActionItem it gives the menu a title resource, the
 * trailer icon view and a Function0 that calls the same onClick(View) handler, so both ways in
 * behave the same. Child views are found through a lazily created map from id to view.
 */
package com.bradatra.android.mamo.ui.viewable.section.actions.trailer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.analytics2.ViewableViewTracker;
import com.bradatra.android.mamo.common.trailer.VideoWebActivity;
import com.bradatra.android.mamo.databinding.AbstractTrailerSectionBinding;
import com.bradatra.android.mamo.ui.viewable.models.TrailerAction;
import com.bradatra.android.mamo.ui.views.actionsmenu.ActionItem;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint("ViewConstructor")
public final class TrailerActionSection extends FrameLayout implements View.OnClickListener, ActionItem {

    /**
     * Holds the URL and title sent with the launch intent. It is set once and fixed for the life
     * of the view.
     */
    private final TrailerAction trailerAction;
    private final Function0<Unit> onClick;
    private HashMap _$_findViewCache;

    public TrailerActionSection(Context context, TrailerAction trailerAction) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(trailerAction, "trailerAction");
        this.trailerAction = trailerAction;
        // Lets the actions menu trigger the same behaviour as a tap on this view
        this.onClick = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                TrailerActionSection.this.onClick((View) TrailerActionSection.this);
                return Unit.INSTANCE;
            }
        };
        // The layout is inflated with attachToRoot false and then added by hand, so its root
        // becomes this FrameLayout's only child.
        AbstractTrailerSectionBinding binding = AbstractTrailerSectionBinding.inflate(LayoutInflater.from(context), this, false);
        Intrinsics.checkExpressionValueIsNotNull(binding, "ViewableActionTrailerSec…om(context), this, false)");
        addView(binding.getRoot());
        setOnClickListener(this);
    }

    /**
     * Returns the view with id i and calls findViewById only on a cache miss. A null result is
     * stored too, but get then returns null again, so a missing id is looked up on every call.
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

    @Override
    public Function0<Unit> getOnClick() {
        return this.onClick;
    }

    @Override
    public int getTitleRes() {
        return R.string.viewable_trailer_action;
    }

    @Override
    public View getView() {
        ImageView imageView = (ImageView) findCachedViewById(com.bradatra.android.mamo.R.id.viewableActionTrailerIv);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "viewableActionTrailerIv");
        return imageView;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkParameterIsNotNull(view, "v");
        ViewableViewTracker.INSTANCE.trackTrailerButton();
        Context context = getContext();
        Intent intent = new Intent(getContext(), VideoWebActivity.class);
        // Extras are read back by key, so the receiving activity has to use these exact strings.
        intent.putExtra("intent.extra.url", this.trailerAction.getTrailerUrl());
        intent.putExtra("intent.extra.title", this.trailerAction.getAssetTitle());
        context.startActivity(intent);
    }

    /**
     * Empties the view cache so the next findCachedViewById call goes back to findViewById.
     */
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }
}
