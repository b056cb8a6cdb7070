/*
 * Gives a view its final visibility when the fade-in animation ends. ViewFader builds it after
 * making the view VISIBLE at alpha 0.
 */
package com.bradatra.android.mamo.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeInListener extends AnimatorListenerAdapter {
    final View view;
    final int visibility;

    FadeInListener(View view, int visibility) {
        super();
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Runs on both end and cancel, because the animator reports onAnimationEnd after a cancel
        // too.
        view.setVisibility(visibility);
    }
}
