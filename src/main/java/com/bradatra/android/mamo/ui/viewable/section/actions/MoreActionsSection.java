/*
 * Builds the floating actions menu for a viewable screen from a list of ActionItem entries. The
 * constructor inflates the section layout into this frame and finds the FloatingActionsMenu in it.
 * It gives the fab and its items one size and connects the menu to the activity's coordinator and
 * touch-intercepting layouts. It then sets an AnimatedView as the fab and adds the items.
 */
package com.bradatra.android.mamo.ui.viewable.section.actions;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.ViewIds;
import com.bradatra.android.mamo.common.extensions.ViewUtilsKt;
import com.bradatra.android.mamo.common_mobile.views.AnimatedView;
import com.bradatra.android.mamo.databinding.ViewableMoreActionsSectionBinding;
import com.bradatra.android.mamo.ui.viewable.ViewableViewActivity;
import com.bradatra.android.mamo.ui.views.TouchInterceptingLayout;
import com.bradatra.android.mamo.ui.views.actionsmenu.ActionItem;
import com.bradatra.android.mamo.ui.views.actionsmenu.FloatingActionsMenu;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ViewConstructor")
public final class MoreActionsSection extends FrameLayout {
  private HashMap _$_findViewCache;

  /**
   * Takes the activity rather than a plain context because the popup holder and the intercepting
   * layout are looked up through the activity, not in this section's layout.
   */
  public MoreActionsSection(ViewableViewActivity viewableViewActivity,
      List<? extends ActionItem> list) {
    super((Context) viewableViewActivity);
    Intrinsics.checkParameterIsNotNull(viewableViewActivity, "activity");
    Intrinsics.checkParameterIsNotNull(list, "sections");
    ViewableMoreActionsSectionBinding binding =
        ViewableMoreActionsSectionBinding.inflate(LayoutInflater.from(getContext()), this, true);
    Intrinsics.checkExpressionValueIsNotNull(binding, "ViewableMoreActionsSecti\u2026rom(context), this, true)");
    View root = binding.getRoot();
    Intrinsics.checkExpressionValueIsNotNull(root, "ViewableMoreActionsSecti\u2026ontext), this, true).root");
    FloatingActionsMenu floatingActionsMenu =
        (FloatingActionsMenu) root.findViewById(ViewIds.Ids.viewableActionsMoreFabMenu);
    // The fab and every item read the same dimension resource, so both are set to one size.
    floatingActionsMenu.setFabSize(
        ViewUtilsKt.getDimensionPixelSize(floatingActionsMenu, R.dimen.watchlist_download_icon_size));
    floatingActionsMenu.setItemSize(
        ViewUtilsKt.getDimensionPixelSize(floatingActionsMenu, R.dimen.watchlist_download_icon_size));
    floatingActionsMenu.setPopupHolderLayout(
        (ViewGroup) (CoordinatorLayout) viewableViewActivity._$_findCachedViewById(ViewIds.Ids.viewableCoordinatorLayout));
    floatingActionsMenu.setInterceptingLayout(
        (TouchInterceptingLayout) viewableViewActivity._$_findCachedViewById(ViewIds.Ids.viewableTouchInterceptingLayout));
    Context context = floatingActionsMenu.getContext();
    Intrinsics.checkExpressionValueIsNotNull(context, "context");
    floatingActionsMenu.initFab(new AnimatedView(context, null, 0, 6, null));
    // Items are added in list order, and an empty list adds none.
    Iterator it = list.iterator();
    while (it.hasNext()) {
      floatingActionsMenu.addItem((ActionItem) it.next());
    }
  }

  public void _$_clearFindViewByIdCache() {
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }
  }
}
