/*
 * Contract for a menu entry: a title string resource, a view and a click action.
 */
package com.bradatra.android.mamo.ui.views.actionsmenu;

import android.view.View;

import kotlin.Unit;

public interface ActionItem {

    kotlin.jvm.functions.Function0<kotlin.Unit> getOnClick();

    int getTitleRes();

    View getView();
}
