/*
 * Holds final references to the two text views and three LinearLayout containers of a row layout.
 * Each is assigned once from a subclass constructor whose first three arguments go to
 * ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class RowBaseBinding extends ViewDataBinding {
    
    public final TextView primaryText;
    public final TextView secondaryText;
    public final LinearLayout leadingLayout;
    public final LinearLayout trailingLayout;
    public final LinearLayout footerLayout;
    protected RowBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView primaryText
        , TextView secondaryText
        , LinearLayout leadingLayout
        , LinearLayout trailingLayout
        , LinearLayout footerLayout
        ) {
            super(bindingComponent, root, localFieldCount);
            this.primaryText = primaryText;
            this.secondaryText = secondaryText;
            this.leadingLayout = leadingLayout;
            this.trailingLayout = trailingLayout;
            this.footerLayout = footerLayout;
    }
    
}
