/*
 * Shows search results in a grid, a horizontal row of filters, and a RequestView that takes the
 * grid's place for error or no-results messages. The tablet flag, the tinted error drawable and
 * the results adapter are built lazily on first use. The adapter is created during construction
 * with a header only on tablets, and the grid's span lookup widens position 0 to the full row
 * under the same condition. Callers push content through showResults, showError and showNoResults,
 * and register callbacks that are forwarded to the two adapters or, for retry, looked up at click
 * time. Scroll position survives recreation because the layout manager's state is bundled with the
 * base view state.
 */
package com.bradatra.android.mamo.ui.search;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.ViewableInterface;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.ApiErrorExtensionsKt;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.databinding.SearchResultsBinding;
import com.bradatra.android.mamo.ui.genres.smoothscroll.SmoothScrollGridAutofitLayoutManager;
import com.bradatra.android.mamo.ui.views.RequestView;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class SearchResultsLayout extends FrameLayout {
    /**
     * Entries 0, 1 and 2 are read by isTablet, getErrorDrawable and getSearchAdapter respectively.
     */
    static final KProperty<?>[] properties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchResultsLayout.class), "isTablet", "isTablet()Z")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchResultsLayout.class), "errorDrawable", "getErrorDrawable()Landroid/graphics/drawable/Drawable;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SearchResultsLayout.class), "searchAdapter", "getSearchAdapter()Lcom/bradatra/android/mamo/ui/search/SearchAdapter;"))};
    /**
     * Bundle keys under which onSaveInstanceState stores state and onRestoreInstanceState reads it
     * back; both methods must use the same pair.
     */
    private final String recyclerStateKey;
    private final String baseStateKey;
    private final Lazy errorDrawableLazy;
    private final SearchFilterAdapter filtersAdapter;
    private final Lazy isTabletLazy;
    private final Lazy searchAdapterLazy;

    private Function1<? super String, Unit> onFilterChanged;

    private Function1<? super ViewableInterface, Unit> onItemClick;

    private Function0<Unit> onRetry;
    /**
     * Holds view lookups by id for findViewCached; only _$_clearFindViewByIdCache empties it.
     */
    private HashMap _$_findViewCache;

    public SearchResultsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchResultsLayout(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        baseStateKey = "key.base.saved.state";
        recyclerStateKey = "key.recycler.saved.state";
        filtersAdapter = new SearchFilterAdapter();
        isTabletLazy = LazyKt.lazy(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                // Computed once per view instance and then reused by every call to isTablet.
                return getResources().getBoolean(R.bool.isTablet);
            }
        });
        errorDrawableLazy = LazyKt.lazy(new Function0<VectorDrawableCompat>() {
            @Override
            public VectorDrawableCompat invoke() {
                // create may return null; then the tint is skipped and null is passed on to the
                // RequestView.
                final VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_search_error, context.getTheme());
                if (drawable != null) {
                    // MULTIPLY combines the drawable's colors with the theme's icon tint.
                    drawable.setColorFilter(ThemeHelper.getEnvironment(context).getIconTintColor(), PorterDuff.Mode.MULTIPLY);
                }
                return drawable;
            }
        });
        searchAdapterLazy = LazyKt.lazy(new Function0<SearchAdapter>() {
            @Override
            public SearchAdapter invoke() {
                // The header exists only on tablets, which matches the full-width span given to
                // position 0 below.
                return new SearchAdapter(isTablet());
            }
        });
        // attachToRoot is true, so the inflated layout becomes this view's child and the ids
        // looked up below can be found.
        final ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_search_results, this, true);
        ((SearchResultsBinding)viewDataBinding).getRoot();
        RecyclerView filtersRecyclerView = (RecyclerView)findViewCached(com.bradatra.android.mamo.R.id.searchFiltersRecyclerView);
        // The filters sit in a single scrolling row.
        filtersRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        filtersRecyclerView.setAdapter(filtersAdapter);
        final RecyclerView resultsRecyclerView = (RecyclerView)findViewCached(com.bradatra.android.mamo.R.id.searchResultsRecyclerView);
        final SmoothScrollGridAutofitLayoutManager manager = new SmoothScrollGridAutofitLayoutManager(
                context, resultsRecyclerView.getResources().getDimensionPixelOffset(R.dimen.search_result_preferred_width));
        // The header row spans the whole grid width
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with a span count of 4 on a tablet, position 0 takes 4 spans and each
                // result takes 1; on phones every position takes 1.
                return position == 0 && isTablet() ? manager.getSpanCount() : 1;
            }
        });
        resultsRecyclerView.setLayoutManager(manager);
        // This first call creates the adapter, so the tablet check runs during construction and
        // fixes whether a header exists.
        resultsRecyclerView.setAdapter(getSearchAdapter());
        ((RequestView)findViewCached(com.bradatra.android.mamo.R.id.searchRequestView)).setOnRetryClickListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The listener is looked up on each click, so setOnRetry works even when called
                // after construction.
                Function0<Unit> listener = getOnRetry();
                if (listener != null) {
                    listener.invoke();
                }
                return Unit.INSTANCE;
            }
        });
    }

    private final boolean isTablet() {
        Lazy lazy = isTabletLazy;
        KProperty<?> property = properties[0];
        return (boolean)lazy.getValue();
    }

    private final Drawable getErrorDrawable() {
        Lazy lazy = errorDrawableLazy;
        KProperty<?> property = properties[1];
        return (Drawable)lazy.getValue();
    }

    private final SearchAdapter getSearchAdapter() {
        Lazy lazy = searchAdapterLazy;
        KProperty<?> property = properties[2];
        return (SearchAdapter)lazy.getValue();
    }

    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    /**
     * Looks up each id once and then serves the cached view; a null result is also stored but
     * fails the null check, so that id is looked up again next time.
     */
    public View findViewCached(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View)_$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    public final void clearFilters() {
        filtersAdapter.clearFilter();
    }

    public final void showNoResults(String query) {
        RecyclerView resultsRecyclerView = (RecyclerView)findViewCached(com.bradatra.android.mamo.R.id.searchResultsRecyclerView);
        // The grid is hidden so the RequestView's message is what the user sees.
        ViewUtilsKt.setVisible(resultsRecyclerView, false);
        RequestView requestView = (RequestView)findViewCached(com.bradatra.android.mamo.R.id.searchRequestView);
        Context context = getContext();
        // The query is passed as a format argument of the title string.
        String title = StringResourcesKt.getString(context, R.string.search_no_results_title, new Object[] {query});
        Context context2 = getContext();
        // Unlike showError, this passes a second text and false as the last argument.
        requestView.showError(title, StringResourcesKt.getString(context2, R.string.search_no_results_retry, new Object[0]), getErrorDrawable(), false);
    }

    public final void showError(Throwable throwable) {
        RecyclerView resultsRecyclerView = (RecyclerView)findViewCached(com.bradatra.android.mamo.R.id.searchResultsRecyclerView);
        ViewUtilsKt.setVisible(resultsRecyclerView, false);
        // A network error selects the network message, and every other code selects the general
        // one.
        int messageRes = ApiErrorExtensionsKt.isNetworkError(throwable) ? R.string.error_message_network : R.string.error_message_general;
        RequestView requestView = (RequestView)findViewCached(com.bradatra.android.mamo.R.id.searchRequestView);
        Context context = getContext();
        // No second text is given here, and the last argument is true where showNoResults passes
        // false.
        requestView.showError(StringResourcesKt.getString(context, messageRes, new Object[0]), null, getErrorDrawable(), true);
    }

    public final void setFilters(List<String> allFilters, String selectedFilter) {
        filtersAdapter.setFilters(allFilters, selectedFilter);
    }

    public final void showResults(List<? extends ViewableInterface> data, boolean updateExisting) {
        ((RequestView)findViewCached(com.bradatra.android.mamo.R.id.searchRequestView)).showContent();
        RecyclerView resultsRecyclerView = (RecyclerView)findViewCached(com.bradatra.android.mamo.R.id.searchResultsRecyclerView);
        ViewUtilsKt.setVisible(resultsRecyclerView, true);
        // True diffs the data into the current list and leaves the scroll position alone; false
        // jumps to the top and replaces everything.
        if (updateExisting) {
            getSearchAdapter().updateItems(data);
        } else {
            ((RecyclerView)findViewCached(com.bradatra.android.mamo.R.id.searchResultsRecyclerView)).scrollToPosition(0);
            getSearchAdapter().setItems(data);
        }
    }

    public final void showFilters() {
        LinearLayout filtersHolder = (LinearLayout)findViewCached(com.bradatra.android.mamo.R.id.searchFiltersHolder);
        ViewUtilsKt.setVisible(filtersHolder, true);
    }

    public final void hideFilters() {
        LinearLayout filtersHolder = (LinearLayout)findViewCached(com.bradatra.android.mamo.R.id.searchFiltersHolder);
        ViewUtilsKt.setVisible(filtersHolder, false);
    }

    public final Function1<String, Unit> getOnFilterChanged() {
        return (Function1<String, Unit>)onFilterChanged;
    }

    public final Function1<ViewableInterface, Unit> getOnItemClick() {
        return (Function1<ViewableInterface, Unit>)onItemClick;
    }

    public final Function0<Unit> getOnRetry() {
        return onRetry;
    }

    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle carries both parts written by onSaveInstanceState; any other state goes
        // unchanged to the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle)state;
            super.onRestoreInstanceState(bundle.getParcelable(baseStateKey));
            RecyclerView resultsRecyclerView = (RecyclerView)findViewCached(com.bradatra.android.mamo.R.id.searchResultsRecyclerView);
            resultsRecyclerView.getLayoutManager().onRestoreInstanceState(bundle.getParcelable(recyclerStateKey));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        String localBaseStateKey = baseStateKey;
        // The superclass state is nested under its own key, so the FrameLayout state and the
        // grid's layout state travel together in one Bundle.
        Parcelable localParcelable = super.onSaveInstanceState();
        bundle.putParcelable(localBaseStateKey, localParcelable);
        String localRecyclerStateKey = recyclerStateKey;
        RecyclerView resultsRecyclerView = (RecyclerView)findViewCached(com.bradatra.android.mamo.R.id.searchResultsRecyclerView);
        Parcelable localParcelable2 = resultsRecyclerView.getLayoutManager().onSaveInstanceState();
        bundle.putParcelable(localRecyclerStateKey, localParcelable2);
        return bundle;
    }

    public final void setOnFilterChanged(Function1<? super String, Unit> listener) {
        // Forwarded straight to the filter adapter.
        filtersAdapter.setOnFilterSelectedListener(listener);
    }

    public final void setOnItemClick(Function1<? super ViewableInterface, Unit> listener) {
        // Goes to the results adapter, which gives it only to holders created afterwards.
        getSearchAdapter().setOnItemClick(listener);
    }

    public final void setOnRetry(Function0<Unit> onRetry) {
        this.onRetry = onRetry;
    }
}
