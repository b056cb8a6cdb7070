/*
 * A PickerDialog of seasons shown by an anchor view, with an up-chevron icon in the theme tint and
 * a localized seasons title. initViews sizes the dialog's root from the room under the anchor and
 * the row count. It also sets a fixed width from a dimension resource and places the window
 * relative to the anchor.
 */
package com.bradatra.android.mamo.ui.viewable.section.tab.episode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.api.model.Season;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.ui.views.PickerDialog;

import kotlin.jvm.internal.Intrinsics;

public final class SeasonPickerDialog extends PickerDialog<Season> {

    public SeasonPickerDialog(View view, SeasonPickerAdapter seasonPickerAdapter) {
        super(view, seasonPickerAdapter, 0, null, 8, null);
        Intrinsics.checkParameterIsNotNull(view, "anchor");
        Intrinsics.checkParameterIsNotNull(seasonPickerAdapter, "adapter");
    }

    @Override
    public Drawable getIconDrawable() {
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        Drawable drawable = CommonUtilsKt.getDrawable(context, R.drawable.ic_chevron_up);
        // MULTIPLY combines the tint with the icon's own colors. If the drawable cannot be loaded,
        // the icon is null.
        if (drawable != null) {
            Context viewContext = getRootView().getContext();
            Intrinsics.checkExpressionValueIsNotNull(viewContext, "view.context");
            drawable.setColorFilter(ThemeHelper.getColors(viewContext).getTintColor(), PorterDuff.Mode.MULTIPLY);
        } else {
            drawable = null;
        }
        return drawable;
    }

    @Override
    public String getTitle() {
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        return StringResourcesKt.getString(context, R.string.details_page_seasons, new Object[0]);
    }

    @Override
    public void initViews() {
        int[] location = new int[2];
        getAnchorView().getLocationOnScreen(location);
        ViewGroup.LayoutParams layoutParams = getRootView().getLayoutParams();
        // The floor is the root's measured height plus two picker rows.
        int measuredHeight = getRootView().getMeasuredHeight() + (ViewUtilsKt.getDimensionPixelSize(getRootView(), R.dimen.epg_date_picker_row_height) * 2);
        int anchorY = location[1];
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        Resources resources = context.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "context.resources");
        // Fit the space below the anchor, at least two rows and at most one row per item
        layoutParams.height = Math.min(Math.max(resources.getDisplayMetrics().heightPixels - (anchorY + getAnchorView().getHeight()), measuredHeight), getRootView().getMeasuredHeight() + (ViewUtilsKt.getDimensionPixelSize(getRootView(), R.dimen.epg_date_picker_row_height) * getAdapter().getItemCount()));
        layoutParams.width = ViewUtilsKt.getDimensionPixelSize(getAnchorView(), R.dimen.picker_dialog_width);
        getRootView().setLayoutParams(layoutParams);
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull(window, "window");
        WindowManager.LayoutParams attributes = window.getAttributes();
        // With top gravity, attributes.y is an offset from the top edge. It is set to the anchor's
        // top minus the anchor's height, which places the window one anchor height above the
        // anchor.
        attributes.gravity = android.view.Gravity.TOP | 8388611;
        attributes.y = location[1] - getAnchorView().getHeight();
    }
}
