/*
 * Search screen that acts as the view for a search presenter. onViewCreated creates the presenter
 * with a history source backed by AppPreferences. It then wires the input, results and history
 * layouts so their events call the presenter and SearchTracker, and finally asks the presenter to
 * restore the saved filter. The presenter calls back through the view methods, which switch
 * between three content states by hiding the layout shown before and showing the next. Every read
 * of the presenter throws until onViewCreated has set it. Views are fetched through a per-id cache
 * that onDestroyView empties.
 */
package com.bradatra.android.mamo.ui.search;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.api.model.TabItem;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.ActivityAwareFragment;
import com.bradatra.android.mamo.common.analytics2.SearchTracker;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.databinding.SearchBinding;
import com.bradatra.android.mamo.ui.root.TabFactory;
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity;

import java.util.HashMap;
import java.util.List;

public final class SearchFragment extends ActivityAwareFragment implements SearchContract.SearchView {

    /**
     * Shared factory for search tabs. Its tabs are selectable, and each createFragment call
     * returns a new SearchFragment whatever the tab item holds.
     */
    public static final SearchTabFactory TAB_FACTORY = new SearchTabFactory(null);
    /**
     * This key is used both to write the filter in onSaveInstanceState(Bundle) and to read it back in onViewCreated.
     */
    private final String stateKey = "BUNDLE_KEY_SEARCH_STATE";
    /**
     * Set only through setPresenter. Each read checks for null and throws an
     * uninitialized-property exception, so callers must wait until onViewCreated has run.
     */
    private SearchContract.SearchPresenter presenter;
    /**
     * Starts at NOTHING, so the first showState call has no layout to hide.
     */
    private ContentState state = ContentState.NOTHING;
    /**
     * Maps a view id to the view found for it. It is created on the first lookup.
     */
    private HashMap viewCache;
    /**
     * The filter source given to the presenter. All three calls read or change the search history
     * in AppPreferences, using this fragment's context.
     */
    private final SearchContract.SearchFilterSource historyActions = new SearchContract.SearchFilterSource() {
        @Override
        public List<String> getFilters() {
            return AppPreferences.instance.getSearchHistory(CommonUtilsKt.requireContext(SearchFragment.this));
        }

        @Override
        public void addFilter(String str) {
            Intrinsics.checkParameterIsNotNull(str, "item");
            AppPreferences.instance.addSearchQuery(CommonUtilsKt.requireContext(SearchFragment.this), str);
        }

        @Override
        public void clearFilters() {
            AppPreferences.instance.clearSearchHistory(CommonUtilsKt.requireContext(SearchFragment.this));
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Inflated with attachToRoot false and only the root returned. The binding is not kept,
        // and later code finds its views by id through findViewCached.
        SearchBinding searchBinding = DataBindingUtil.inflate(inflater, com.bradatra.aliceoid.R.layout.fragment_search, container, false);
        Intrinsics.checkExpressionValueIsNotNull(searchBinding, "DataBindingUtil.inflate<…search, container, false)");
        return searchBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The presenter has to exist before the listeners below can fire and before selectFilter
        // at the end of this method.
        setPresenter(new SearchPresenter(this, historyActions));
        ((SearchInputLayout) findViewCached(ViewIds.id.searchInputLayout)).setOnQueryChanged(new Function1() {
            @Override
            public Object invoke(Object obj) {
                handleQueryChanged((String) obj);
                return Unit.INSTANCE;
            }

            public final void handleQueryChanged(String str) {
                Intrinsics.checkParameterIsNotNull(str, "it");
                // Each text change is tracked, then searched with true as the second argument. The
                // submit handler passes false there instead, and the trailing 4 leaves the third
                // argument at its default in both.
                SearchTracker.INSTANCE.trackSearchInput(str);
                SearchContract.SearchPresenter.DefaultImpls.search$default(SearchFragment.access$getPresenter$p(SearchFragment.this), str, true, false, 4, null);
            }
        });
        ((SearchInputLayout) findViewCached(ViewIds.id.searchInputLayout)).setOnQuerySubmitted(new Function1() {
            @Override
            public Object invoke(Object obj) {
                handleQuerySubmitted((String) obj);
                return Unit.INSTANCE;
            }

            public final void handleQuerySubmitted(String str) {
                Intrinsics.checkParameterIsNotNull(str, "it");
                SearchTracker.INSTANCE.trackSearchSubmitted(str);
                SearchContract.SearchPresenter.DefaultImpls.search$default(SearchFragment.access$getPresenter$p(SearchFragment.this), str, false, false, 4, null);
            }
        });
        ((SearchResultsLayout) findViewCached(ViewIds.id.searchResultsLayout)).setOnFilterChanged(new Function1() {
            @Override
            public Object invoke(Object obj) {
                handleFilterChanged((String) obj);
                return Unit.INSTANCE;
            }

            public final void handleFilterChanged(String str) {
                // Unlike the other handlers, the chosen filter goes straight to search(String)
                // with no null check and no tracking.
                SearchFragment.access$getPresenter$p(SearchFragment.this).search(str);
            }
        });
        ((SearchResultsLayout) findViewCached(ViewIds.id.searchResultsLayout)).setOnRetry(new Function0() {
            @Override
            public Object invoke() {
                handleRetry();
                return Unit.INSTANCE;
            }

            public final void handleRetry() {
                // Retry does not repeat the query text; it asks the presenter to refresh.
                SearchFragment.access$getPresenter$p(SearchFragment.this).refresh();
            }
        });
        ((SearchResultsLayout) findViewCached(ViewIds.id.searchResultsLayout)).setOnItemClick(new Function1() {
            @Override
            public Object invoke(Object obj) {
                handleItemClick((ViewableInterface) obj);
                return Unit.INSTANCE;
            }

            public final void handleItemClick(ViewableInterface viewableInterface) {
                Intrinsics.checkParameterIsNotNull(viewableInterface, "it");
                SearchContract.SearchPresenter presenter = SearchFragment.access$getPresenter$p(SearchFragment.this);
                String title = viewableInterface.getTitle();
                Intrinsics.checkExpressionValueIsNotNull(title, "it.title");
                // The presenter's query is set to the clicked item's title first, then the item's
                // page is opened.
                presenter.clearQuery(title);
                SearchFragment.access$openViewable(SearchFragment.this, viewableInterface);
            }
        });
        ((SearchHistoryLayout) findViewCached(ViewIds.id.searchHistoryLayout)).setOnItemClick(new Function1() {
            @Override
            public Object invoke(Object obj) {
                handleHistoryItemClick((String) obj);
                return Unit.INSTANCE;
            }

            public final void handleHistoryItemClick(String str) {
                Intrinsics.checkParameterIsNotNull(str, "item");
                SearchTracker.INSTANCE.trackSearchHistoryClicked(str);
                ((SearchInputLayout) SearchFragment.this.findViewCached(ViewIds.id.searchInputLayout)).setText(str);
                SearchContract.SearchPresenter.DefaultImpls.search$default(SearchFragment.access$getPresenter$p(SearchFragment.this), str, false, false, 4, null);
            }
        });
        ((SearchHistoryLayout) findViewCached(ViewIds.id.searchHistoryLayout)).setOnDeleteClick(new Function0() {
            @Override
            public Object invoke() {
                handleDeleteClick();
                return Unit.INSTANCE;
            }

            public final void handleDeleteClick() {
                SearchTracker.INSTANCE.trackClearHistory();
                // Clearing goes through the presenter rather than AppPreferences directly; the
                // click is tracked first.
                SearchFragment.access$getPresenter$p(SearchFragment.this).clearFilters();
            }
        });
        // Null on a first creation, so selectFilter gets null; otherwise it gets the filter saved
        // in onSaveInstanceState(Bundle).
        SearchState parcelable = savedInstanceState != null ? (SearchState) savedInstanceState.getParcelable(this.stateKey) : null;
        SearchContract.SearchPresenter presenter2 = this.presenter;
        if (presenter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // The presenter gets the restored SearchState, or null on a first creation.
        presenter2.selectFilter(parcelable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cache keeps views of the destroyed hierarchy from being returned after the
        // view is recreated.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(bundle, "outState");
        String str = this.stateKey;
        SearchContract.SearchPresenter searchPresenter = this.presenter;
        if (searchPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // The cast throws unless the presenter's current filter is Parcelable, and onViewCreated
        // reads it back as a SearchState.
        bundle.putParcelable(str, (Parcelable) searchPresenter.currentFilter());
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStop() {
        SearchContract.SearchPresenter searchPresenter = this.presenter;
        if (searchPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // The presenter is stopped before the fragment itself stops.
        searchPresenter.onStop();
        super.onStop();
    }

    public void setPresenter(SearchContract.SearchPresenter searchPresenter) {
        Intrinsics.checkParameterIsNotNull(searchPresenter, "presenter");
        this.presenter = searchPresenter;
    }

    private final void openViewable(ViewableInterface viewableInterface) {
        SearchTracker searchTracker = SearchTracker.INSTANCE;
        String bradatraId = viewableInterface.getBradatraId();
        Intrinsics.checkExpressionValueIsNotNull(bradatraId, "viewable.bradatraId");
        // A null bradatraId throws before anything is tracked or opened.
        searchTracker.trackSearchAssetClicked(bradatraId);
        ViewableViewActivity.IntentBuilder intentBuilder = ViewableViewActivity.intentBuilder;
        Context requireContext = CommonUtilsKt.requireContext(this);
        String bradatraId2 = viewableInterface.getBradatraId();
        Intrinsics.checkExpressionValueIsNotNull(bradatraId2, "viewable.bradatraId");
        // Only the context and the id are passed; with mask 12, the last two intent options keep
        // their defaults.
        startActivity(ViewableViewActivity.IntentBuilder.newIntentDefaults(intentBuilder, requireContext, bradatraId2, null, null, 12, null));
    }

    @Override
    public void showProgress() {
        ((SearchInputLayout) findViewCached(ViewIds.id.searchInputLayout)).setLoading(true);
    }

    @Override
    public void showQuery(String str) {
        Intrinsics.checkParameterIsNotNull(str, "query");
        // A query with no results still switches to the results layout, which then shows the
        // no-results message for that query.
        showState(ContentState.RESULTS);
        ((SearchResultsLayout) findViewCached(ViewIds.id.searchResultsLayout)).showNoResults(str);
    }

    @Override
    public void showFilters(List<String> list) {
        ContentState contentState;
        // A null or empty list leads to NOTHING, which hides both layouts. For example, ["cats"]
        // fills the history rows and shows HISTORY.
        if (list != null && !list.isEmpty()) {
            ((SearchHistoryLayout) findViewCached(ViewIds.id.searchHistoryLayout)).setHistoryItems(list);
            contentState = ContentState.HISTORY;
        } else {
            contentState = ContentState.NOTHING;
        }
        showState(contentState);
    }

    @Override
    public void hideProgress() {
        ((SearchInputLayout) findViewCached(ViewIds.id.searchInputLayout)).setLoading(false);
    }

    @Override
    public void showResults(List<? extends ViewableInterface> list, boolean z) {
        Intrinsics.checkParameterIsNotNull(list, "data");
        showState(ContentState.RESULTS);
        ((SearchResultsLayout) findViewCached(ViewIds.id.searchResultsLayout)).showResults(list, z);
    }

    @Override
    public void showError(Throwable th) {
        Intrinsics.checkParameterIsNotNull(th, "error");
        // Errors are shown inside the results layout, so the content state switches to RESULTS
        // first.
        showState(ContentState.RESULTS);
        ((SearchResultsLayout) findViewCached(ViewIds.id.searchResultsLayout)).showError(th);
    }

    @Override
    public void hideResults() {
        ((SearchResultsLayout) findViewCached(ViewIds.id.searchResultsLayout)).hideFilters();
    }

    // Hides the layout of the current state and shows the one of the new state.
    private final void showState(ContentState contentState) {
        // For example, HISTORY to RESULTS hides the history and shows the results, while NOTHING
        // to HISTORY only shows the history. Going from a state to the same state hides its layout
        // and then shows it again.
        switch (this.state) {
            case HISTORY:
                SearchHistoryLayout searchHistoryLayout3 = (SearchHistoryLayout) findViewCached(ViewIds.id.searchHistoryLayout);
                Intrinsics.checkExpressionValueIsNotNull(searchHistoryLayout3, "searchHistoryLayout");
                ViewUtilsKt.setVisible(searchHistoryLayout3, false);
                break;
            case RESULTS:
                SearchResultsLayout searchResultsLayout = (SearchResultsLayout) findViewCached(ViewIds.id.searchResultsLayout);
                Intrinsics.checkExpressionValueIsNotNull(searchResultsLayout, "searchResultsLayout");
                ViewUtilsKt.setVisible(searchResultsLayout, false);
                break;
            default:
                break;
        }
        switch (contentState) {
            case HISTORY:
                SearchHistoryLayout searchHistoryLayout4 = (SearchHistoryLayout) findViewCached(ViewIds.id.searchHistoryLayout);
                Intrinsics.checkExpressionValueIsNotNull(searchHistoryLayout4, "searchHistoryLayout");
                ViewUtilsKt.setVisible(searchHistoryLayout4, true);
                break;
            case RESULTS:
                SearchResultsLayout searchResultsLayout2 = (SearchResultsLayout) findViewCached(ViewIds.id.searchResultsLayout);
                Intrinsics.checkExpressionValueIsNotNull(searchResultsLayout2, "searchResultsLayout");
                ViewUtilsKt.setVisible(searchResultsLayout2, true);
                break;
            default:
                break;
        }
        // The state is updated last, so the next call knows which layout to hide.
        this.state = contentState;
    }

    @Override
    public void clearResults() {
        ((SearchResultsLayout) findViewCached(ViewIds.id.searchResultsLayout)).clearFilters();
    }

    /**
     * Lets other code run a search: the query is tracked as a submit, written into the input
     * field, then searched. The presenter must already exist.
     */
    public final void setQuery(String str) {
        Intrinsics.checkParameterIsNotNull(str, "query");
        SearchTracker.INSTANCE.trackSearchSubmitted(str);
        ((SearchInputLayout) findViewCached(ViewIds.id.searchInputLayout)).setText(str);
        SearchContract.SearchPresenter searchPresenter = this.presenter;
        if (searchPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Mask 6 leaves both flags at their defaults, so the false passed here is not used, unlike
        // in the history click handler.
        SearchContract.SearchPresenter.DefaultImpls.search$default(searchPresenter, str, false, false, 6, null);
    }

    @Override
    public void setFilters(List<String> list, String str) {
        Intrinsics.checkParameterIsNotNull(list, "filters");
        ((SearchResultsLayout) findViewCached(ViewIds.id.searchResultsLayout)).showFilters();
        ((SearchResultsLayout) findViewCached(ViewIds.id.searchResultsLayout)).setFilters(list, str);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View findViewCached(int i) {
        // Each id is looked up only once per view hierarchy after that; onDestroyView empties the
        // cache.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View C = getView();
            // Nothing is cached while getView() returns null, so a later call tries again.
            if (C == null) {
                return null;
            }
            // A missing id caches null, and a null entry is looked up again on the next call.
            view = C.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Used by the anonymous listeners to read the presenter; it throws the same
     * uninitialized-property exception when the presenter is not set.
     */
    public static final SearchContract.SearchPresenter access$getPresenter$p(SearchFragment searchFragment) {
        SearchContract.SearchPresenter searchPresenter = searchFragment.presenter;
        if (searchPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return searchPresenter;
    }

    public static final void access$openViewable(SearchFragment searchFragment, ViewableInterface viewableInterface) {
        searchFragment.openViewable(viewableInterface);
    }

    public static final class SearchTabFactory implements TabFactory {
        @Override
        public boolean isSelectable() {
            return true;
        }

        private SearchTabFactory() {
        }

        /**
         * Lets TAB_FACTORY be built from outside with a null marker while the no-argument
         * constructor stays private.
         */
        public SearchTabFactory(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public Fragment createFragment(TabItem tabItem) {
            Intrinsics.checkParameterIsNotNull(tabItem, "tabItem");
            return new SearchFragment();
        }
    }

    /**
     * Says which content layout is visible: NOTHING shows neither, HISTORY the history layout and
     * RESULTS the results layout.
     */
    enum ContentState {
        NOTHING,
        HISTORY,
        RESULTS
    }
}
