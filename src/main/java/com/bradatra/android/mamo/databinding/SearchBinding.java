/*
 * Holds the search screen's input, results and history layouts as public final fields. A subclass
 * finds them in the inflated hierarchy and sets them once through the protected constructor.
 * ViewDataBinding takes the first three constructor arguments, and nothing here observes data.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.bradatra.android.mamo.ui.search.SearchHistoryLayout;
import com.bradatra.android.mamo.ui.search.SearchInputLayout;
import com.bradatra.android.mamo.ui.search.SearchResultsLayout;

public abstract class SearchBinding extends ViewDataBinding {
    public final SearchHistoryLayout searchHistoryLayout;
    public final SearchInputLayout searchInputLayout;
    public final SearchResultsLayout searchResultsLayout;
    protected SearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, SearchHistoryLayout searchHistoryLayout, SearchInputLayout searchInputLayout, SearchResultsLayout searchResultsLayout) {
        super(bindingComponent, root, localFieldCount);
        this.searchHistoryLayout = searchHistoryLayout;
        this.searchInputLayout = searchInputLayout;
        this.searchResultsLayout = searchResultsLayout;
    }
}
