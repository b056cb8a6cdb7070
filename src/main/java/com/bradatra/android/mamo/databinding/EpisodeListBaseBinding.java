/*
 * Holds final references to an episode list's recycler view, season picker container and title
 * text. Each is assigned once from the subclass constructor's arguments, while the component, root
 * and observed-field count go to ViewDataBinding.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class EpisodeListBaseBinding extends ViewDataBinding {
    
    public final RecyclerView episodeRecyclerView;
    public final LinearLayout seasonPickerLayout;
    public final TextView titleView;
    protected EpisodeListBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView episodeRecyclerView
        , LinearLayout seasonPickerLayout
        , TextView titleView
        ) {
            super(bindingComponent, root, localFieldCount);
            this.episodeRecyclerView = episodeRecyclerView;
            this.seasonPickerLayout = seasonPickerLayout;
            this.titleView = titleView;
    }
    
}
