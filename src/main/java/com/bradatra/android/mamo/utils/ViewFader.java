package com.bradatra.android.mamo.utils;

import android.view.View;

/**
 * Fades views in and out with ViewPropertyAnimator, then gives each view its final visibility
 * through FadeInListener or FadeOutListener. fadeIn first makes the view VISIBLE at alpha 0 so the
 * animation can be seen, even when it is meant to end hidden.
 */
public final class ViewFader {
    private static final float hiddenAlpha = 0.0F;
    private static float visibleAlpha = 1.0F;
    public static final ViewFader INSTANCE = new ViewFader();

    private ViewFader() {
    }

    // Bit 4 of mask makes the view end up visible.
    public static void fadeIn(ViewFader fader,
                              View view,
                              int duration,
                              int visibility, int mask, Object
                                      marker) {
        // When the bit is clear, the caller's visibility argument is passed on unchanged.
        if ((mask & 4) != 0) {
            visibility = View.VISIBLE;
        }

        fader.fadeIn(view, duration, visibility);
    }

    public final void fadeIn(View view, int duration, int visibility) {

        view.setAlpha(hiddenAlpha);
        view.setVisibility(View.VISIBLE);
        // The animation starts on the next frame without a start() call, and setting a new
        // listener replaces any listener left by an earlier fade on the same view.
        view.animate()
                .alpha(visibleAlpha)
                .setDuration(duration)
                .setListener(new FadeInListener(view, visibility));
    }

    public final void fadeOut(View view,
                              int duration,
                              int visibility) {

        // Alpha is reset to fully opaque first, so a fade-out starting from a partly faded view
        // jumps to opaque before it dims.
        view.setAlpha(visibleAlpha);
        view.animate()
                .alpha(hiddenAlpha)
                .setDuration(duration)
                .setListener(new FadeOutListener(view, visibility));
    }
}
