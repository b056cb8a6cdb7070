/*
 * Holds typed references to the views of a broadcast card so callers can reach them directly;
 * UpcomingRowBinding supplies each view after it has located it in the inflated tree. Every
 * reference is final and is set once, in the constructor, after the ViewDataBinding superclass has
 * received the component, the root view and the local field count.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradatra.android.mamo.ui.views.BroadcastProgressBar;

public abstract class BaseBroadcastCardBinding extends ViewDataBinding {


    public final CardView cardView;
    public final TextView titleTextView;
    public final TextView subtitleTextView;
    public final CardView progressCardView;
    public final BroadcastProgressBar progressBar;
    public final ImageView logoImageView;
    public final TextView timeTextView;
    public final TextView infoTextView;


    /**
     * Subclasses must pass views in this fixed parameter order. CardView appears both first and
     * fourth, so swapping the two compiles without error but puts the wrong card in each field.
     */
    protected BaseBroadcastCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CardView cardView
        , TextView titleTextView
        , TextView subtitleTextView
        , CardView progressCardView
        , BroadcastProgressBar progressBar
        , ImageView logoImageView
        , TextView timeTextView
        , TextView infoTextView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.titleTextView = titleTextView;
        this.subtitleTextView = subtitleTextView;
        this.progressCardView = progressCardView;
        this.progressBar = progressBar;
        this.logoImageView = logoImageView;
        this.timeTextView = timeTextView;
        this.infoTextView = infoTextView;
    }

}
