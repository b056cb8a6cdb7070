/*
 * Gives a view its final visibility, usually hidden, once ViewFader's fade to alpha 0 ends.
 */
package com.bradatra.android.mamo.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeOutListener extends AnimatorListenerAdapter {
    final View view;
    final int visibility;

    FadeOutListener(View view, int visibility) {
        super();
        this.view = view;
        this.visibility = visibility;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Without this the faded view stays VISIBLE at alpha 0 and can still take touches.
        view.setVisibility(visibility);
    }
}
