/*
 * Holds a title resource, an icon resource and a click action for one menu entry, and builds its
 * view lazily. The first getView call creates an ImageView with a tinted background, the icon
 * centered inside and equal padding on all sides; every later call returns that same instance.
 */
package com.bradatra.android.mamo.ui.views.actionsmenu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;

public final class FabActionItem implements ActionItem {

    private final Context context;

    private final int titleRes;

    private final int iconRes;

    private final kotlin.jvm.functions.Function0<kotlin.Unit> onClick;

    /**
     * Because the same view is returned each time, a host that re-adds it must detach it first, as
     * ActionsMenuLayout.addItem does.
     */
    private final Lazy viewLazy;

    public FabActionItem(
            Context context,
            int titleRes,
            int iconRes,
            kotlin.jvm.functions.Function0<kotlin.Unit> onClick
    ) {
        this.context = context;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.onClick = onClick;

        // The icon view is created on first access
        viewLazy = LazyKt.lazy(new kotlin.jvm.functions.Function0<ImageView>() {
            @Override
            public ImageView invoke() {
                ImageView view = new ImageView(context);
                // The background comes from tintLayer with the fab_bg_child drawable, the
                // fabForeground id and the theme's primary color, which is read only when the view
                // is first built.
                view.setBackground(CommonUtilsKt.tintLayer(
                        context,
                        R.drawable.fab_bg_child,
                        R.id.fabForeground,
                        ThemeHelper.getColors(context).getPrimary()
                ));
                view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                view.setImageResource(iconRes);

                int padding = ViewUtilsKt.getDimensionPixelSize(view, R.dimen.fab_icon_padding);
                view.setPadding(padding, padding, padding, padding);

                return view;
            }
        });
    }

    @Override
    public kotlin.jvm.functions.Function0<kotlin.Unit> getOnClick() {
        return onClick;
    }

    @Override
    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public View getView() {
        return (View) viewLazy.getValue();
    }
}
