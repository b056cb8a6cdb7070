/*
 * Base binding type for the parental-control section that exposes its container frame as a public
 * field for callers to fill.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.FrameLayout;

public abstract class ParentalControlBinding extends ViewDataBinding {
    /**
     * Taken from slot 5 of the mapped views, which is filled by id rather than by binding tag.
     */
    public final FrameLayout container;

    protected ParentalControlBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

}
