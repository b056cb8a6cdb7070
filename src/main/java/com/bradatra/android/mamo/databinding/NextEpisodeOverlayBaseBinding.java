/*
 * Abstract binding for the next-episode overlay that holds the title, subtitle, poster and card
 * views and offers static inflate helpers for R.layout.view_next_episode_overlay. The two-argument
 * inflate falls back to DataBindingUtil's default component and delegates to the four-argument
 * form, which casts the result of DataBindingUtil.inflate.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradatra.aliceoid.R;

public abstract class NextEpisodeOverlayBaseBinding extends ViewDataBinding {

    protected NextEpisodeOverlayBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.TextView title
        , android.widget.TextView subtitle
        , android.widget.ImageView poster
        , android.support.v7.widget.CardView card
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.poster = poster;
        this.card = card;
    }

    // views
    public final android.widget.TextView title;
    public final android.widget.TextView subtitle;
    public final android.widget.ImageView poster;
    public final android.support.v7.widget.CardView card;

    public static NextEpisodeOverlayBaseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The default component is whatever DataBindingUtil.setDefaultComponent last installed.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public static NextEpisodeOverlayBaseBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent, android.databinding.DataBindingComponent bindingComponent) {
        // The cast throws ClassCastException if the layout maps to a binding outside this class
        // hierarchy.
        return ((NextEpisodeOverlayBaseBinding)DataBindingUtil.inflate(inflater, R.layout.view_next_episode_overlay, parent,
            attachToParent, bindingComponent));
    }
}
