/*
 * Exposes the primary and secondary text views of the see-all header content.
 * RowStartPageSeeAllHeaderContentBinding fills them, and RowStartPageSeeAllHeaderBinding holds its
 * included content through this type.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class BaseRowStartPageSeeAllHeaderContentBinding extends ViewDataBinding {


    public final TextView primaryTextView;
    public final TextView secondaryTextView;


    /**
     * The order is primary, then secondary. The subclass passes mapped slots 2 and 1, so the
     * primary view sits later in the array than the secondary one.
     */
    protected BaseRowStartPageSeeAllHeaderContentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView primaryTextView
        , TextView secondaryTextView) {
        super(bindingComponent, root, localFieldCount);
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
    }

}
