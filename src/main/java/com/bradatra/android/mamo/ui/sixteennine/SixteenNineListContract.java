/*
 * Defines both sides of the sixteen-nine list screen: Presenter adds retry and refresh requests to
 * the lifecycle callbacks, and View2 lists how the presenter updates the screen, from loading and
 * content to empty and error states.
 */
package com.bradatra.android.mamo.ui.sixteennine;

import com.bradatra.android.mamo.api.model.ViewableCollection;
import com.bradatra.android.mamo.common.presenter.LifecycleListener;

public interface SixteenNineListContract {
    public interface Presenter extends LifecycleListener {
        void retryLoading();
        void refreshItems();
    }

    public interface View2 {
        void updateItems(ViewableCollection viewableCollection);
        void showErrorDialog(Throwable throwable);
        void showItems(ViewableCollection viewableCollection);
        void showRequestError(Throwable throwable);
        void setLoading(boolean loading);
        void showEmpty();
    }
}
