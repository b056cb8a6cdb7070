/*
 * Singleton predicate that MorphQueue.startNext passes to removeAll to drop morphs that are done;
 * a null entry counts as finished, so it is removed as well.
 */
package com.bradatra.android.mamo.common_mobile.views.morph;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class FinishedMorphPredicate extends Lambda implements Function1 {

    public static final FinishedMorphPredicate INSTANCE = new FinishedMorphPredicate();

    FinishedMorphPredicate() {
        // Arity 1: the function takes one argument, the morph to test.
        super(1);
    }

    @Override
    public Object invoke(Object morph) {
        return Boolean.valueOf(isFinished((Morph) morph));
    }

    public final boolean isFinished(Morph morph) {
        return morph != null ? morph.isFinished() : true;
    }
}
