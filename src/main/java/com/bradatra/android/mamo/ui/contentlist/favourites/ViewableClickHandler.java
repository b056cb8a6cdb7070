/*
 * Reuses UpcomingChannelAdapter's item handling but opens a tapped item in ViewableViewActivity,
 * keyed by that item's id. FavouriteChannelsRow uses it as the adapter for its channels.
 */
package com.bradatra.android.mamo.ui.contentlist.favourites;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.ui.contentlist.upcoming.UpcomingChannelAdapter;
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity;

public final class ViewableClickHandler extends UpcomingChannelAdapter {
    private final ViewableCollection collection;

    public ViewableClickHandler(ViewableCollection viewableCollection) {
        super(viewableCollection);
        Intrinsics.checkParameterIsNotNull(viewableCollection, "viewableCollection");
        this.collection = viewableCollection;
    }

    /**
     * The activity starts from the tapped view's context; both arguments are null-checked first,
     * so a null view or viewable throws before any intent is built.
     */
    @Override
    protected void openViewable(View view, ViewableInterface viewableInterface) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(viewableInterface, "viewable");
        // The optional intent arguments are left at their defaults
        view.getContext().startActivity(ViewableViewActivity.IntentBuilder.newIntentDefaults(ViewableViewActivity.intentBuilder, view.getContext(), viewableInterface.getBradatraId(), null, null, 12, null));
    }
}
