/*
 * Abstract binding for a schedule row that exposes description, status text, a
 * BroadcastProgressBar, time and title views. ScheduleItemBinding fills them from a six-slot view
 * array; this base holds only final references and no binding logic.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ScheduleBaseBinding extends ViewDataBinding {

    protected ScheduleBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.TextView description
        , android.widget.TextView statusText
        , com.bradatra.android.mamo.ui.views.BroadcastProgressBar progressBar
        , android.widget.TextView time
        , android.widget.TextView title
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.description = description;
        this.statusText = statusText;
        this.progressBar = progressBar;
        this.time = time;
        this.title = title;
    }

    // views
    public final android.widget.TextView description;
    public final android.widget.TextView statusText;
    public final com.bradatra.android.mamo.ui.views.BroadcastProgressBar progressBar;
    public final android.widget.TextView time;
    public final android.widget.TextView title;
}
