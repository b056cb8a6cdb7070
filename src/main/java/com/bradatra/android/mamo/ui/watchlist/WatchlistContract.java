/*
 * Pairs the watchlist presenter, which loads, refreshes and removes items, with the view it
 * drives. The view shows items and the empty, loading and error states, and undoes failed deletes.
 * WatchlistActivity implements the view and builds its own presenter.
 */
package com.bradatra.android.mamo.ui.watchlist;

import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.presenter.LifecycleListener;

import java.util.List;

public interface WatchlistContract {

    public interface WatchlistPresenter extends LifecycleListener {
        void loadItems();

        void refreshItems();

        void removeItems(List<? extends ViewableInterface> items);

        /**
         * Holds an onStart that takes the presenter and does nothing.
         */
        final class DefaultImpls {
            public static void onStart(WatchlistPresenter presenter) {
            }
        }
    }

    public interface WatchlistView {
        void showEmpty(boolean visible);

        void showItems(List<? extends ViewableInterface> viewables);

        void updateItems(List<? extends ViewableInterface> viewables);

        void showLoading(boolean visible);

        void showError(Throwable thr);

        void showDeleteError(Throwable thr);

        void onDeleteFailed(ViewableInterface viewable, Throwable thr);
    }
}
