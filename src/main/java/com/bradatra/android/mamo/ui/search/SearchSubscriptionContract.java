/*
 * Declares the two sides of a pack search screen: a results view that receives its
 * SearchQueryListener through setPresenter, and a lifecycle-bound listener that is told of each
 * query change.
 */
package com.bradatra.android.mamo.ui.search;

import com.bradatra.android.mamo.common.presenter.LifecycleListener;
import com.bradatra.api.service.superscription.model.Pack;

import java.util.List;

public interface SearchSubscriptionContract {

    public interface SearchResultsView {

        void setPresenter(SearchQueryListener presenter);

        void showEmptyState();

        void showPacks(List<? extends Pack> packs, String name, String type);

        void setProgressVisible(boolean visible);
    }

    public interface SearchQueryListener extends LifecycleListener {

        void onQueryChanged(String query);
    }
}
