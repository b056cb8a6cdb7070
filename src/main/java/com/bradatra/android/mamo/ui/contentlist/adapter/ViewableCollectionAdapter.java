/*
 * Base RecyclerView adapter backed by one ViewableCollection. Its item count is the number of
 * edges in the collection's viewables. setCollection calls the onCollectionChanged hook before
 * storing the new value, and updateCollection goes through it. Subclasses get a shared item width,
 * a default page size from the tab limit, and openViewable for opening a viewable's screen.
 */
package com.bradatra.android.mamo.ui.contentlist.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.api.model.ViewableConnection;
import com.bradatra.android.mamo.api.model.ViewableEdge;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.NavigationTabsProvider;
import com.bradatra.android.mamo.common.navigation.TabProvider;
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity;

import java.util.List;

public abstract class ViewableCollectionAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    /**
     * Starts as an empty collection; the constructor replaces it at once.
     */
    private ViewableCollection collection = new ViewableCollection();

    public final ViewableCollection getCollection() {
        return this.collection;
    }

    public ViewableCollectionAdapter(ViewableCollection viewableCollection) {
        super();
        setCollection(viewableCollection);
    }

    public int getStartItemWidth(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.start_item_width);
    }

    @Override
    public int getItemCount() {
        List<ViewableEdge> edges;
        ViewableConnection viewables = this.collection.getViewables();
        // Missing viewables or a missing edge list count as zero items.
        return (viewables == null || (edges = viewables.getEdges()) == null) ? 0 : edges.size();
    }

    protected void openViewable(View view, ViewableInterface viewable) {
        Context context = view.getContext();
        ViewableViewActivity.IntentBuilder intentBuilder = ViewableViewActivity.intentBuilder;
        Context activityContext = view.getContext();
        String bradatraId = viewable.getBradatraId();
        // The viewable's id is all this adapter passes to open its screen, started from the
        // clicked view's context.
        context.startActivity(ViewableViewActivity.IntentBuilder.newIntentDefaults(intentBuilder, activityContext, bradatraId, null, null, 12, null));
    }

    public final void setCollection(ViewableCollection value) {
        // The hook runs before the field changes, so inside it getCollection still returns the old
        // collection and the argument is the new one.
        onCollectionChanged(value);
        this.collection = value;
    }

    protected void onCollectionChanged(ViewableCollection viewableCollection) {
    }

    /**
     * Only stores the collection and raises no adapter notifications; ContentListPresenter2
     * dispatches a diff for refreshes.
     */
    public void updateCollection(ViewableCollection viewableCollection) {
        setCollection(viewableCollection);
    }

    /**
     * The default page size is the tab limit; CollectionRowAdapter overrides it with 16.
     */
    public int getPageSize() {
        return TabProvider.TabDefaults.getTabLimit(NavigationTabsProvider.INSTANCE);
    }
}
