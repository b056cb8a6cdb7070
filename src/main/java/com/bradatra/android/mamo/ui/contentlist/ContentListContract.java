/*
 * Pairs the content list presenter with the view it drives. ContentListFragment implements View2,
 * builds a ContentListPresenter in onViewCreated, and forwards lifecycle, retry, refresh and state
 * calls to it.
 */
package com.bradatra.android.mamo.ui.contentlist;

import android.os.Bundle;

import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.common.presenter.LifecycleListener;

import java.util.List;

public interface ContentListContract {

    public interface Presenter extends LifecycleListener {

        void refresh();

        /**
         * The fragment calls this from onViewCreated when a saved bundle exists, before starting
         * the presenter.
         */
        void restoreState(Bundle bundle);

        void retry();

        /**
         * The fragment calls this only while its activity is changing configuration.
         */
        void saveState(Bundle bundle);
    }

    public interface View2 {

        void dispatchActivity();

        List<ViewableCollection> getItems();

        boolean isOnline();

        void showEmptyState();

        void showError(Throwable th);

        void showErrorMessage(Throwable th);

        void showItems(List<? extends ViewableCollection> list);

        void showLoading();

        void showOffline();
    }
}
