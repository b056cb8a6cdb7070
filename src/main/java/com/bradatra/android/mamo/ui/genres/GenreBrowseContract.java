/*
 * Pairs a presenter and a view for browsing genres. The presenter follows lifecycle callbacks,
 * saves and restores its state through a Bundle and loads genres on request. The view exposes its
 * locale, shows or hides a progress indicator, and displays either an error or the loaded
 * viewables.
 */
package com.bradatra.android.mamo.ui.genres;

import android.os.Bundle;

import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.presenter.LifecycleListener;

import java.util.List;
import java.util.Locale;

public interface GenreBrowseContract {
    public static interface GenreBrowsePresenter
    extends LifecycleListener {
        public void saveState(Bundle bundle);

        public void restoreState(Bundle bundle);

        public void loadGenres();
    }

    public static interface GenreBrowseView {
        public Locale getLocale();

        public void hideProgress();

        public void showProgress();

        public void showError(Throwable error);

        public void showViewables(List<? extends ViewableInterface> viewables);
    }

}
