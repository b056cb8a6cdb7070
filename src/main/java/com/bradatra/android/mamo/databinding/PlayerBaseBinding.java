/*
 * Abstract base for a player layout binding that stores its progress bar, error layout, player
 * holder frame and request view as public final fields, assigned once in the constructor after
 * ViewDataBinding is set up.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bradatra.android.mamo.ui.views.RequestView;

public abstract class PlayerBaseBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final RelativeLayout errorLayout;
    public final FrameLayout playerHolder;
    public final RequestView playerRequestView;

    /**
     * Subclasses pass the views already cast from their mapped binding slots.
     */
    protected PlayerBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , ProgressBar progressBar
        , RelativeLayout errorLayout
        , FrameLayout playerHolder
        , RequestView playerRequestView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.errorLayout = errorLayout;
        this.playerHolder = playerHolder;
        this.playerRequestView = playerRequestView;
    }
}
