/*
 * Two helpers for tab building: one wraps a non-empty tab list in a tabs item, the other reports
 * whether any argument is non-null.
 */
package com.bradatra.android.mamo.ui.viewable.builders;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.android.mamo.ui.viewable.models.ViewableTab;
import com.bradatra.android.mamo.ui.viewable.models.ViewableTabs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class ViewableUtilsKt {

    @Nullable
    public static final ViewableTabs createTabs(@NotNull List<? extends ViewableTab> tabs) {
        Intrinsics.checkParameterIsNotNull(tabs, "tabs");
        // An empty list yields null rather than an empty tabs item, so callers can leave the tabs
        // row out.
        return !tabs.isEmpty()
                ? new ViewableTabs(tabs)
                : null;
    }

    public static final boolean hasAnyNonNull(@NotNull Object... objects) {
        Intrinsics.checkParameterIsNotNull(objects, "objects");
        // Stops at the first non-null value; with no arguments, or only nulls, the loop finishes
        // and the result is false.
        for (Object it : objects) {
            if (it != null) {
                return true;
            }
        }
        return false;
    }
}
