/*
 * Date picker dialog anchored to a view and filled by a DateAdapter, with a localized title, a
 * calendar icon and a background tinted with the theme colour. Its window gets a fixed height from
 * resources and is placed at the top end of the screen, above the anchor.
 */
package com.bradatra.android.mamo.ui.epg.datepicker;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.localization.StringResourcesKt;
import com.bradatra.android.mamo.ui.views.PickerDialog;

public final class DatePickerPopup extends PickerDialog<Long> {

    public DatePickerPopup(View view, DateAdapter dateAdapter, int i) {
        super(view, dateAdapter, i, null, 8, null);
        Intrinsics.checkParameterIsNotNull(view, "anchor");
        Intrinsics.checkParameterIsNotNull(dateAdapter, "adapter");
    }

    @Override
    public String getTitle() {
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
        return StringResourcesKt.getString(context, R.string.epg_date_picker_title, new Object[0]);
    }

    @Override
    public Drawable getIconDrawable() {
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
        return CommonUtilsKt.getDrawable(context, R.drawable.ic_calendar);
    }

    @Override
    public void initViews() {
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.epg_date_picker_height);
        // The root view height is set to the dimension so the popup's height is fixed and matches
        // the value used in the window offset below.
        View view = getRootView();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = dimensionPixelSize;
        view.setLayoutParams(layoutParams);
        int[] anchorLocation = new int[2];
        getAnchorView().getLocationOnScreen(anchorLocation);
        Window window = getWindow();
        Intrinsics.checkExpressionValueIsNotNull((Object) window, "window");
        WindowManager.LayoutParams attributes = window.getAttributes();
        // With top gravity, y is measured from the screen top: the anchor's top edge minus the
        // popup height minus the anchor height once more. For an anchor at y 1500 that is 100 px
        // tall and a 300 px popup, y is 1500 - 300 - 100 = 1100.
        attributes.gravity = Gravity.TOP | Gravity.END;
        attributes.y = (anchorLocation[1] - dimensionPixelSize) - getAnchorView().getHeight();
    }

    @Override
    public Drawable getBackgroundDrawable() {
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
        Drawable drawable = CommonUtilsKt.getDrawable(context, R.drawable.ic_channel_logo_bg_details);
        // Multiply blends the drawable with the theme colour. If the drawable cannot be loaded,
        // null is returned and no tint is applied.
        if (drawable != null) {
            Context tintContext = getContext();
            Intrinsics.checkExpressionValueIsNotNull((Object) tintContext, "context");
            drawable.setColorFilter(ThemeHelper.getTheme(tintContext).getColor(), PorterDuff.Mode.MULTIPLY);
        } else {
            drawable = null;
        }
        return drawable;
    }
}
