/*
 * Defines the contract between a search screen's view and its presenter, plus a source that stores
 * filter strings. The view side shows progress, errors, filters, the query and results. The
 * presenter reacts to filter selection, query clearing, refresh and searches, and inherits
 * LifecycleListener. DefaultImpls lets callers invoke search with default arguments by routing
 * them through searchWithOptions.
 */
package com.bradatra.android.mamo.ui.search;

import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.presenter.LifecycleListener;

import java.util.List;

public interface SearchContract {
    interface SearchView {

        void showProgress();

        void hideProgress();

        void showError(Throwable throwable);

        void showFilters(List<String> filters);

        void setFilters(List<String> allFilters, String selectedFilter);

        void showResults(List<? extends ViewableInterface> items, boolean isAssetRow);

        void clearResults();

        void showQuery(String query);

        void hideResults();
    }

    interface SearchPresenter extends LifecycleListener {

        void selectFilter(SearchState filter);

        void clearQuery(String query);

        SearchState currentFilter();

        void refresh();

        void clearFilters();

        void searchWithOptions(final String query, final boolean isQueryFromHardBack, final boolean isFromSearch);

        void search(String query);

        final class DefaultImpls {
            // Fills in the default arguments of search (true, false) for bits set in mask
            public static void search$default(SearchPresenter presenter, String query, boolean isQueryFromHardBack, boolean isFromSearch, int mask, Object superCall) {
                if (superCall != null) {
                    throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: search");
                }
                // Example: mask 6 calls searchWithOptions(query, true, false) whatever flags were
                // passed, and mask 0 forwards both flags unchanged.
                presenter.searchWithOptions(query, (mask & 2) != 0 ? true : isQueryFromHardBack, (mask & 4) != 0 ? false : isFromSearch);
            }
        }
    }

    interface SearchFilterSource {
        void addFilter(String filter);

        List<String> getFilters();

        void clearFilters();
    }
}
