/*
 * Base binding type for the Help settings section that exposes its item container as a public
 * field for callers to fill.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class SettingsHelpBinding extends ViewDataBinding {
    /**
     * Comes from slot 2 of the mapped views, found by id rather than by binding tag.
     */
    public final LinearLayout container;

    protected SettingsHelpBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

}
