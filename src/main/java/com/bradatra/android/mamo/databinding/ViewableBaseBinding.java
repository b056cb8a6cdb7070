/*
 * Abstract base for a viewable screen binding that holds six views as public final fields: app
 * bar, collapsing toolbar, coordinator, aspect-ratio frame, progress bar and touch-intercepting
 * layout. Each is assigned once in the constructor after ViewDataBinding is initialized.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.bradatra.android.mamo.ui.views.TouchInterceptingLayout;

public abstract class ViewableBaseBinding extends ViewDataBinding {
    /**
     * Fields are final and public, so callers reach the views directly and the references never
     * change after construction.
     */
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinatorLayout;
    public final AspectRatioFrameLayout aspectRatioLayout;
    public final ProgressBar progressBar;
    public final TouchInterceptingLayout touchInterceptingLayout;

    /**
     * localFieldCount goes to ViewDataBinding; the subclass supplies every view already cast.
     */
    protected ViewableBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppBarLayout appBarLayout
        , CollapsingToolbarLayout collapsingToolbar
        , CoordinatorLayout coordinatorLayout
        , AspectRatioFrameLayout aspectRatioLayout
        , ProgressBar progressBar
        , TouchInterceptingLayout touchInterceptingLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.aspectRatioLayout = aspectRatioLayout;
        this.progressBar = progressBar;
        this.touchInterceptingLayout = touchInterceptingLayout;
    }
}
