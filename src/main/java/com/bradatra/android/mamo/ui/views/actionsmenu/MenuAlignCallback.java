package com.bradatra.android.mamo.ui.views.actionsmenu;

import c.f.b.j;
import c.f.b.k;
import c.t;

/**
 * Used by alignToButton: the laid-out menu passed in is not used, and only doAfter runs.
 */
final class MenuAlignCallback extends k implements c.f.a.b_2 {

    final c.f.a.a_2 doAfter;

    MenuAlignCallback(c.f.a.a_2 doAfter) {
        super(1);
        this.doAfter = doAfter;
    }

    @Override
    public Object a(Object p1) {
        invoke((ActionsMenuLayout) p1);
        return t.a;
    }

    public final void invoke(ActionsMenuLayout it) {
        j.b(it, "it");
        this.doAfter.invoke();
    }
}
