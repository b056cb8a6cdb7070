/*
 * Keeps the expanded state of the action popup and animates its children between shown and hidden.
 * expand and collapse flip the flag first, so calling either twice in a row only animates once,
 * and toggle picks one by the flag. Each run tells the registered fab, if any, to animate over the
 * same 300 ms. Then it animates every child that is not GONE, last child first, cancelling any
 * running animation.
 */
package com.bradatra.android.mamo.ui.views.actionsmenu;

import android.animation.TimeInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common_mobile.views.Callback2;

import java.util.ArrayList;
import java.util.List;

/**
 * Animates all items in the popup
 */
public final class ItemsAnimator {
    private Callback2 fab;
    /**
     * Starts false, so the first toggle expands.
     */
    private boolean expanded;
    private final ActionsMenuLayout popup;

    public ItemsAnimator(ActionsMenuLayout fabPopup) {
        Intrinsics.checkParameterIsNotNull(fabPopup, "fabPopup");
        popup = fabPopup;
    }

    public final void setFab(Callback2 fab) {
        this.fab = fab;
    }

    public final boolean getExpanded() {
        return expanded;
    }

    public final void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    public final void collapse() {
        if (!expanded) {
            return;
        }
        expanded = false;
        // Decelerating with factor 3 makes the items slow down sharply as they reach the bottom.
        DecelerateInterpolator interpolator = new DecelerateInterpolator(3.0F);
        Callback2 fab = this.fab;
        if (fab != null) {
            fab.onReset(300L);
        }
        // Children are walked from last to first; GONE children keep their place and are skipped.
        Iterable<View> items = (Iterable<View>) CollectionsKt.reversed((Iterable) ViewUtilsKt.getChildren((ViewGroup) popup));
        List<View> visibleItems = new ArrayList<>();
        for (View item : items) {
            // Gone items are not animated.
            if (item.getVisibility() != View.GONE) {
                visibleItems.add(item);
            }
        }
        for (View item : visibleItems) {
            ViewPropertyAnimator animator = item.animate();
            // Cancelling lets a new run start from wherever an interrupted one left the item.
            animator.cancel();
            // Items stop being clickable only when the collapse finishes; a cancelled collapse
            // does not run this, so a quick re-expand keeps them clickable.
            animator.withEndAction(() -> item.setClickable(false));
            animator.setInterpolator((TimeInterpolator) interpolator);
            animator.setDuration(300L);
            float height = popup.getHeight();
            // Moves each item down to the popup's bottom edge; popup height 600 and item bottom
            // 200 give a translation of 400.
            animator.translationY(height - item.getBottom());
            animator.alpha(0.0F);
            animator.start();
        }
    }

    public final void expand() {
        if (expanded) {
            return;
        }
        expanded = true;
        // Overshoot makes items pass their resting place slightly before settling.
        OvershootInterpolator interpolator = new OvershootInterpolator();
        Callback2 fab = this.fab;
        if (fab != null) {
            fab.onRemove(300L);
        }
        Iterable<View> items = (Iterable<View>) CollectionsKt.reversed((Iterable) ViewUtilsKt.getChildren((ViewGroup) popup));
        List<View> visibleItems = new ArrayList<>();
        for (View item : items) {
            if (item.getVisibility() != View.GONE) {
                visibleItems.add(item);
            }
        }
        for (View item : visibleItems) {
            ViewPropertyAnimator animator = item.animate();
            animator.cancel();
            // Items become clickable as soon as the expand starts, not when it ends.
            animator.withStartAction(() -> item.setClickable(true));
            animator.setInterpolator((TimeInterpolator) interpolator);
            animator.setDuration(300L);
            // Returns each item to its laid-out position and full opacity.
            animator.translationY(0.0F);
            animator.alpha(1.0F);
            animator.start();
        }
    }
}
