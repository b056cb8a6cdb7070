/*
 * One-argument Kotlin function used as the layout callback in ActionsMenuLayout.alignToButton; it
 * casts its argument to ActionsMenuLayout, null-checks it, runs the stored doAfter and returns
 * Unit.
 */
package com.bradatra.android.mamo.ui.views.actionsmenu;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class MenuAlignCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    final kotlin.jvm.functions.Function0 doAfter;

    MenuAlignCallback(kotlin.jvm.functions.Function0 doAfter) {
        super(1);
        this.doAfter = doAfter;
    }

    @Override
    public Object invoke(Object p1) {
        invoke((ActionsMenuLayout) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(ActionsMenuLayout it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        this.doAfter.invoke();
    }
}
