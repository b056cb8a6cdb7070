package com.bradatra.android.mamo.common_mobile.views.morph;

import android.graphics.Canvas;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base class for morphs.
 */
public abstract class Morph {

    protected final boolean isInward() {
        return this.inward;
    }

    protected final boolean isAnimated() {
        return this.animated;
    }

    /**
     * Acts only when the finished state changes. finish(true) runs onFinished once and then drops
     * it, so a later finish(true) after finish(false) calls nothing unless a new listener is set.
     */
    protected final void finish(boolean callback) {
        if (this.finished != callback) {
            this.finished = callback;
            if (callback) {
                Function0<Unit> onFinished = this.onFinished;
                if (onFinished != null) {
                    onFinished.invoke();
                }

                this.onFinished = (Function0) null;
            }
        }
    }

    private final MorphView morphView;

    protected final MorphView getMorphView() {
        return morphView;
    }

    private final boolean inward;
    private final boolean animated;
    private boolean finished;
    /**
     * When true, MorphQueue cancels this morph as soon as a newer one is enqueued; that is how a
     * morph that never ends by itself gets finished.
     */
    private boolean persistent;
    /**
     * Set by MorphQueue.enqueue and cleared after it has run once.
     */
    private Function0<Unit> onFinished;

    public final boolean isFinished() {
        return this.finished;
    }

    public final void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public final boolean isPersistent() {
        return this.persistent;
    }

    public final void setOnFinished(Function0<Unit> onFinished) {
        this.onFinished = onFinished;
    }

    /**
     * Creates a copy of this morph.
     *
     * @param animated whether the morph should be animated.
     * @return the copy of this morph.
     */
    public abstract Morph copy(boolean animated);

    /**
     * Starts the morphing animation.
     */
    public abstract void start();

    /**
     * Draws the different states of the morph.
     *
     * @param canvas canvas on which this morph can be drawn.
     */
    public abstract void draw(Canvas canvas);

    /**
     * Cancels the morphing animation.
     */
    public abstract void cancel();

    /**
     * Constructor.
     *
     * @param morphView corresponding view.
     * @param inward    whether the morph is inward (true) or outward (false).
     * @param animated  whether the morph is animated (true) or instant (false).
     */
    public Morph(MorphView morphView, boolean inward, boolean animated) {
        this.morphView = morphView;
        this.inward = inward;
        this.animated = animated;
    }
}
