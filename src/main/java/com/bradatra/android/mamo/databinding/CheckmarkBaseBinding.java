/*
 * Abstract binding base that keeps one CheckmarkView reference for subclasses such as
 * WatchlistItemBinding, which find the view in their layout and pass it through this constructor.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class CheckmarkBaseBinding extends ViewDataBinding {

    protected CheckmarkBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , com.bradatra.android.mamo.common_mobile.views.CheckmarkView checkmark
        ) {
        super(bindingComponent, root_, localFieldCount);
        // Stored as a final field, so the view reference stays fixed for the whole life of the
        // binding.
        this.checkmark = checkmark;
    }

    // views
    public final com.bradatra.android.mamo.common_mobile.views.CheckmarkView checkmark;
}
