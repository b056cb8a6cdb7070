/*
 * Holds final references to a schedule's recycler view and title text, assigned once from a
 * subclass constructor that forwards the component, root and observed-field count to
 * ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public abstract class ScheduleBaseBinding2 extends ViewDataBinding {
    
    public final RecyclerView scheduleRecyclerView;
    public final TextView titleView;
    protected ScheduleBaseBinding2(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView scheduleRecyclerView
        , TextView titleView
        ) {
            super(bindingComponent, root, localFieldCount);
            this.scheduleRecyclerView = scheduleRecyclerView;
            this.titleView = titleView;
    }
    
}
