/*
 * CoordinatorLayout behavior that keeps a bottom bar clear of snackbars. It declares snackbar
 * layouts as dependencies. Whenever a snackbar moves, it lifts the bar by the snackbar's height
 * minus the snackbar's own translation. When the snackbar goes away, it resets the lift.
 */
package com.bradatra.android.mamo.ui.views;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;

public final class BottomBarBehavior extends CoordinatorLayout.Behavior<View> {

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    // Moves the bar up so it stays above the snackbar.
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // For example, a 48px snackbar that is fully shown (translationY 0) lifts the bar to -48.
        // Halfway through sliding in, at translationY 24, it lifts it to -24.
        float translationY = dependency.getTranslationY() - (float) dependency.getHeight();
        child.setTranslationY(translationY);
        // True tells the coordinator that the child's position changed.
        return true;
    }

    @Override
    public void onDependentViewRemoved(CoordinatorLayout parent, View child, View dependency) {
        // Puts the bar back at its resting position once the snackbar is gone.
        child.setTranslationY(0.0F);
    }

    public BottomBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
