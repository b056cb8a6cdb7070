/*
 * Holds the search EditText subclass and the ProgressBar as public final fields, set once by the
 * constructor. A subclass calls that constructor with views it has already located, and
 * localFieldCount goes to ViewDataBinding unchanged.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The search input: the edit text and the progress bar beside it.
 */
public abstract class SearchBarBinding extends ViewDataBinding {
    public final com.bradatra.android.mamo.ui.views.SearchEditText searchEditText;
    public final android.widget.ProgressBar progressBar;

    protected SearchBarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.bradatra.android.mamo.ui.views.SearchEditText searchEditText
            , android.widget.ProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.searchEditText = searchEditText;
        this.progressBar = progressBar;
    }
}
