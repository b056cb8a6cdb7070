/*
 * Builds a horizontal row of action views for a viewable item and moves any that do not fit into a
 * "more" menu. bind stores the ViewableActions model, and onAttachedToWindow reads it to build the
 * row, so bind must run before the view is attached. On attach, calculateVisibleCount divides the
 * parent's inner width by the fixed action width. createActionView turns each action model into
 * its view. The overflow views that implement ActionItem go into a MoreActionsSection, which is
 * added as the last item in the row.
 */
package com.bradatra.android.mamo.ui.viewable.section;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.databinding.ViewableActionsSectionBinding;
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity;
import com.bradatra.android.mamo.ui.viewable.models.ViewableAction;
import com.bradatra.android.mamo.ui.viewable.models.ViewableActions;
import com.bradatra.android.mamo.ui.viewable.models.DownloadAction;
import com.bradatra.android.mamo.ui.viewable.models.ShareAction;
import com.bradatra.android.mamo.ui.viewable.models.TrailerAction;
import com.bradatra.android.mamo.ui.viewable.models.WatchlistAction;
import com.bradatra.android.mamo.ui.viewable.section.binding.Bindable;
import com.bradatra.android.mamo.ui.viewable.section.actions.DownloadActionView;
import com.bradatra.android.mamo.ui.viewable.section.actions.MoreActionsSection;
import com.bradatra.android.mamo.ui.viewable.section.actions.ShareActionView;
import com.bradatra.android.mamo.ui.viewable.section.actions.trailer.TrailerActionSection;
import com.bradatra.android.mamo.ui.viewable.section.actions.watchlist.WatchlistActionSection;
import com.bradatra.android.mamo.ui.views.actionsmenu.ActionItem;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

@SuppressLint("ViewConstructor")
public final class ViewableActionsSection extends FrameLayout implements Bindable<ViewableActions> {

    /**
     * Passed to MoreActionsSection, which is given the activity rather than a plain context.
     */
    private final ViewableViewActivity activity;
    /**
     * Fixed pixel width of one action slot, read once from resources; used both to count how many
     * actions fit and as each view's layout width.
     */
    private final int actionWidth;

    /**
     * Set only by bind and read on attach.
     */
    private ViewableActions actions;
    /**
     * Lazily created on first lookup by findCachedView; maps view id to the found child.
     */
    private HashMap<Integer, View> viewCache;

    public ViewableActionsSection(ViewableViewActivity activity) {
        super(activity);
        this.activity = activity;
        actionWidth = ViewUtilsKt.getDimensionPixelSize(this, R.dimen.viewable_action_width);
        ViewableActionsSectionBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    /**
     * Returns the parent's width minus the edge margin on both sides, or 0 when the parent is not
     * a View, which makes every action overflow.
     */
    private int availableWidth(ViewParent parent) {
        View view = parent instanceof View ? (View) parent : null;
        return view != null
                ? view.getWidth() - ViewUtilsKt.getDimensionPixelSize(view, R.dimen.viewable_row_margin_edges) * 2
                : 0;
    }

    /**
     * With fillWidth the views share the row's leftover space by equal weight; otherwise each
     * keeps exactly the given width.
     */
    private View applyLayoutWeight(@NonNull View view, int width, boolean fillWidth) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        if (fillWidth) {
            layoutParams.weight = 1;
        }
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Maps each known action type to its own view; any other ViewableAction subtype throws, so a
     * new action type needs a branch here.
     */
    private View createActionView(ViewableAction action) {
        if (action instanceof WatchlistAction) {
            return new WatchlistActionSection(getContext(), (WatchlistAction) action);
        }

        if (action instanceof DownloadAction) {
            return new DownloadActionView(getContext(), (DownloadAction)action);
        }

        if (action instanceof TrailerAction) {
            return new TrailerActionSection(getContext(), (TrailerAction)action);
        }

        if (action instanceof ShareAction) {
            return new ShareActionView(getContext(), (ShareAction)action);
        }

        throw new IllegalStateException("This action is not implemented".toString());
    }

    /**
     * @return a pair of Integer and Boolean.
     *         Integer is the number of actions to show
     *         Boolean, show a "MoreActionsSection" button and a popup menu
     */
    @NonNull
    private Pair<Integer, Boolean> calculateVisibleCount() {
        // Example: parent width 1000 px, edge margin 20 px, action width 200 px gives (1000 - 40)
        // / 200 = 4 slots; 4 or fewer actions all show with no menu, while 6 actions show 3 plus
        // the more button.
        ViewParent parent = getParent();

        int maxVisible = availableWidth(parent) / actionWidth;
        int actionCount = actions.getActions().size();

        if (actionCount == maxVisible || actionCount <= maxVisible) {
            return new Pair<>(actionCount, false);
        }

        // One slot is given up for the more button, and the count is clamped at 0 so a row
        // narrower than two slots shows only the button.
        return new Pair<>(Math.max(maxVisible - 1, 0), true);
    }

    /**
     * Empties the cache so later lookups query the view tree again.
     */
    public void _$_clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks up a child view by id and caches the result
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A missing id stores null, which reads back as a miss, so it is looked up again on every
        // call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void bind(ViewableActions model) {
        actions = model;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ((LinearLayout) findCachedView(ViewIds.Id.viewableActionsLayout)).removeAllViews();

        ViewableActions viewableActions = actions;

        Pair<Integer, Boolean> div = calculateVisibleCount();
        int fitCount = div.component1();
        boolean shouldShowMoreMenu = div.component2();

        // Add visible actions to view (fitCount of actions)
        for (int i = 0; i < fitCount; i++) {
            // Weight is applied only when the more menu is shown, so the visible actions stretch
            // to fill the row beside the button.
            View actionView = applyLayoutWeight(createActionView(viewableActions.getActions().get(i)), actionWidth, shouldShowMoreMenu);
            ((LinearLayout) findCachedView(ViewIds.Id.viewableActionsLayout)).addView(actionView);
        }

        // Add the rest of the actions to the more-menu
        if (shouldShowMoreMenu) {
            List<ViewableAction> subList = viewableActions.getActions().subList(
                    fitCount,
                    viewableActions.getActions().size()
            );

            // Overflow actions get views too, because the menu takes views rather than models.
            List<View> rightActionViews = CollectionsKt.map(
                    subList,
                    new Function1<ViewableAction, View>() {
                        @Override
                        public View invoke(ViewableAction viewableAction) {
                            return createActionView(viewableAction);
                        }
                    }
            );

            // Only views that implement ActionItem reach the menu; any other overflow view is
            // dropped.
            List<ActionItem> additionalActions = CollectionsKt.filterIsInstance(rightActionViews, ActionItem.class);

            View actionsView = applyLayoutWeight(new MoreActionsSection(activity, additionalActions), actionWidth, true);
            ((LinearLayout) findCachedView(ViewIds.Id.viewableActionsLayout)).addView(actionsView);
        }
    }
}
