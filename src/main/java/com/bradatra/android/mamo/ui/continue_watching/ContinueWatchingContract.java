/*
 * Pairs a screen and its presenter for a watched-content collection: the presenter loads or
 * refreshes the collection, and the screen receives the loading state, an empty state, the results
 * or an error.
 */
package com.bradatra.android.mamo.ui.continue_watching;

import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.common.presenter.LifecycleListener;

public interface ContinueWatchingContract {

    interface ContinueWatchingView {

        void setLoading(boolean isLoading);

        void showEmpty();

        void showCollection(ViewableCollection collection);

        void updateCollection(ViewableCollection collection);

        void showLoadError(Throwable error);

        void showRefreshError(Throwable error);
    }

    /**
     * Lifecycle callbacks arrive through LifecycleListener; the two load methods differ in which
     * view callbacks they drive.
     */
    interface ContinueWatchingPresenter extends LifecycleListener {

        void loadCollection();

        void refreshCollection();
    }
}
