/*
 * Keeps the morphs requested for one view and decides which one runs. Each enqueued morph gets a
 * finish callback that calls back into the queue, so a morph that ends makes the next one start. A
 * persistent current morph is cancelled first, and the next start then happens from its finish
 * callback. MorphView uses the queue both to enqueue morphs and to hold its current morph.
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Queue holding the current and pending morphs for a view.
 */
public final class MorphQueue {

    /**
     * Insertion order matters: the newest morph is last, and that is the one startNext picks.
     */
    private final List<Morph> morphs = (List) (new ArrayList());
    private Morph current;

    /**
     * Enqueues a new morph and starts it.
     *
     * @param morph new morph that should start immediately.
     */
    public final void enqueue(Morph morph) {
        // The callback is set before the morph is added, so any finish, even one fired at once
        // from start or cancel, calls onMorphingFinished.
        morph.setOnFinished((Function0) (new MorphFinishedListener(this)));
        morphs.add(morph);
        Morph current = this.current;
        // A persistent morph such as the spinner never ends by itself, so it is cancelled, and its
        // finish callback then runs startNext.
        if ((current != null && current.isPersistent())) {
            current.cancel();
        } else {
            startNext();
        }
    }

    private void startNext() {
        List<Morph> morphs = this.morphs;
        // Finished and null entries are removed, then the last remaining entry is started. Older
        // unfinished entries stay in the list and become candidates once later ones finish.
        CollectionsKt.removeAll(morphs, (Function1) (FinishedMorphPredicate.INSTANCE));
        Morph nextMorph = (Morph) CollectionsKt.lastOrNull(morphs);
        if (nextMorph != null) {
            this.current = nextMorph;
            nextMorph.start();
        }
    }

    private void onMorphingFinished() {
        // Runs after any queued morph finishes; if the list is empty, for example after clear,
        // nothing more starts.
        if (!this.morphs.isEmpty()) {
            this.startNext();
        }

    }

    /**
     * The thisRef and property arguments are ignored; they only match the delegate calls that
     * MorphView makes.
     */
    public final Morph getCurrent(Object thisRef, KProperty<?> property) {
        return current;
    }

    public final void setCurrent(Object thisRef, KProperty<?> property, Morph morph) {
        current = morph;
    }

    /**
     * Removes all queued morphs.
     */
    public final void clear() {
        // Only the list is emptied; the current morph stays set and MorphView keeps drawing it.
        morphs.clear();
    }

    private final class MorphFinishedListener extends FunctionReference implements Function0 {

        MorphFinishedListener(MorphQueue queue) {
            // Arity 0, with this queue bound as the receiver that invokeCallback casts back to
            // MorphQueue.
            super(0, queue);
        }

        @Override
        public final String getName() {
            return "onMorphingFinished";
        }

        @Override
        public final String getSignature() {
            return "onMorphingFinished()V";
        }

        @Override
        public final KDeclarationContainer getOwner() {
            return Reflection.getOrCreateKotlinClass(MorphQueue.class);
        }

        @Override
        public Object invoke() {
            this.invokeCallback();
            return Unit.INSTANCE;
        }

        public final void invokeCallback() {
            ((MorphQueue) this.receiver).onMorphingFinished();
        }
    }

}
