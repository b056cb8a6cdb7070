/*
 * Exposes the relative layout at the root of the see-all header. RowStartPageSeeAllHeaderBinding
 * extends it, and both start-page row bindings hold their included header through this type.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

public abstract class BaseRowStartPageSeeAllHeaderBinding extends ViewDataBinding {


    public final RelativeLayout relativeLayout;


    protected BaseRowStartPageSeeAllHeaderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout relativeLayout) {
        super(bindingComponent, root, localFieldCount);
        this.relativeLayout = relativeLayout;
    }

}
