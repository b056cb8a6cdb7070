/*
 * Declares no views: its constructor only forwards to ViewDataBinding, and
 * SearchFiltersBindingImpl builds on it passing 0 local fields.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * The search filter bar; its views are reached through the filter adapter.
 */
public abstract class SearchFiltersBinding extends ViewDataBinding {
    protected SearchFiltersBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
