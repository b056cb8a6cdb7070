/*
 * A picker dialog for PickerValue items placed just above the anchor view. It supplies the title,
 * a chevron icon tinted with the theme's icon color, and in initViews sizes the root to the
 * anchor's width and to a height clamped between a two-row minimum and the height needed for all
 * items, then sets the window gravity and y offset from the anchor's screen position.
 */
package com.bradatra.android.mamo.ui.authentication.input;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.PickerValue;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class PickerPopup extends com.bradatra.android.mamo.ui.views.PickerDialog<PickerValue> {
    private final String title;

    public PickerPopup(View anchor, PickerValueAdapter adapter, int selectedIndex, String title) {
        super(anchor, adapter, selectedIndex, title);
        Intrinsics.checkParameterIsNotNull(anchor, "anchor");
        Intrinsics.checkParameterIsNotNull(adapter, "adapter");
        Intrinsics.checkParameterIsNotNull(title, "title");
        this.title = title;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public Drawable getIconDrawable() {
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        Drawable drawable = CommonUtilsKt.getDrawable(context, R.drawable.ic_chevron_up);
        if (drawable != null) {
            Context context2 = getRootView().getContext();
            Intrinsics.checkExpressionValueIsNotNull(context2, "view.context");
            // MULTIPLY blends the theme tint with the drawable's own colors instead of replacing
            // them.
            drawable.setColorFilter(ThemeHelper.getTheme(context2).getIconTintColor(), PorterDuff.Mode.MULTIPLY);
        }
        return drawable;
    }

    @Override
    public void initViews() {
        int[] location = new int[2];
        getAnchorView().getLocationOnScreen(location);
        ViewGroup.LayoutParams params = getRootView().getLayoutParams();
        // The minimum is the root's measured height plus two rows.
        int minHeight = getRootView().getMeasuredHeight() + (ViewUtilsKt.getDimensionPixelSize2(getRootView(), R.dimen.epg_date_picker_row_height) * 2);
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        // The space below the anchor is raised to at least minHeight, then capped at the root plus
        // one row per item. Example: screen 1920, anchor top 1500 and height 100 leave 320; with
        // root 200 and row 100, the minimum is 400 and five items cap it at 700, so the height is
        // 400. With one item the cap of 300 wins over the minimum.
        params.height = Math.min(Math.max(resources.getDisplayMetrics().heightPixels - (location[1] + getAnchorView().getHeight()), minHeight), getRootView().getMeasuredHeight() + (getAdapter().getItemCount() * ViewUtilsKt.getDimensionPixelSize2(getRootView(), R.dimen.epg_date_picker_row_height)));
        params.width = getAnchorView().getWidth();
        getRootView().setLayoutParams(params);
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // With TOP gravity, y is measured from the top of the screen: anchor top 1500 and height
        // 100 give y = 1400.
        attributes.y = location[1] - getAnchorView().getHeight();
    }
}
