/*
 * Builds the settings screen from section view factories listed in the app config. onCreateView
 * inflates the layout and reads once whether a session exists. It keeps each factory that is
 * disabled, or every factory when a session exists. It then appends each kept section to the
 * holder layout, each followed by a separator. The companion is the tab factory that hands out a
 * new instance. The id-keyed view cache is tied to the fragment's current view and cleared in
 * onDestroyView.
 */
package com.bradatra.android.mamo.ui.iap;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.ActivityAwareFragment;
import com.bradatra.android.mamo.common.config.ThemeHelper;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common.preferences.AppPreferences;
import com.bradatra.android.mamo.common.navigation.ConfigExtensionsKt;
import com.bradatra.android.mamo.common_mobile.viewfactory.ViewFactory;
import com.bradatra.android.mamo.databinding.SettingsBinding;
import com.bradatra.android.mamo.api.model.TabItem;
import com.bradatra.android.mamo.ui.root.TabFactory;
import com.bradatra.android.mamo.ui.settings.sections.SettingsSeparatorView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class SettingsFragment
    extends ActivityAwareFragment {
  public static final Companion companion = new Companion(null);

  /**
   * Holds views found under the current fragment view. It is cleared when that view is destroyed,
   * so old views are not handed out after recreation.
   */
  private HashMap _$_cached_view_cache8;

  @Override
  public void _$_clearFindViewByIdCache() {
    if (_$_cached_view_cache8 != null) {
      _$_cached_view_cache8.clear();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    // attachToRoot is false because the fragment manager attaches the returned root to the
    // container itself.
    ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
    Intrinsics.checkExpressionValueIsNotNull(binding, "DataBindingUtil.inflate<\u2026ttings, container, false)");
    View root = ((SettingsBinding) binding).getRoot();
    Intrinsics.checkExpressionValueIsNotNull(root, "DataBindingUtil.inflate<\u2026s, container, false).root");
    // Read once per view creation. A session that starts or ends later changes the sections only
    // when the view is built again.
    boolean hasSession = AppPreferences.instance.hasSession(CommonUtilsKt.requireContext(this));
    LinearLayout holderLayout = (LinearLayout) root
        .findViewById(com.bradatra.android.mamo.R.id.settingsHolderLayout);
    Iterable<ViewFactory> menuTabs = (Iterable<ViewFactory>) ConfigExtensionsKt.menuTabs(
        ThemeHelper.getAppConfig(CommonUtilsKt.requireContext(this)));
    // Example: with no session, a factory reporting enabled is skipped and a disabled one is kept;
    // with a session, all factories are kept.
    Collection<ViewFactory> visibleFactories = new ArrayList<>();
    Iterator<ViewFactory> tabIterator = menuTabs.iterator();
    while (tabIterator.hasNext()) {
      ViewFactory factory = tabIterator.next();
      // Sections that are enabled only appear while a session exists
      if (!factory.isEnabled() || hasSession) {
        visibleFactories.add(factory);
      }
    }
    Iterator<ViewFactory> factoryIterator = visibleFactories.iterator();
    // Every section, including the last, gets a separator after it. Three sections therefore add
    // six children, and no factories leave the holder empty.
    while (factoryIterator.hasNext()) {
      View sectionView = factoryIterator.next().createView(
          holderLayout.getContext());
      holderLayout.addView(sectionView);
      Context context = holderLayout.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      holderLayout.addView((View) new SettingsSeparatorView(context));
    }
    return root;
  }

  /**
   * Returns null while the fragment has no view, and caches nothing in that case, so a later call
   * after the view exists still finds it.
   */
  public View _$_findCachedViewById(int id) {
    if (_$_cached_view_cache8 == null) {
      _$_cached_view_cache8 = new HashMap();
    }
    View cachedView = (View) _$_cached_view_cache8.get(Integer.valueOf(id));
    View view = cachedView;
    if (cachedView == null) {
      cachedView = getView();
      if (cachedView == null) {
        view = null;
      } else {
        view = cachedView.findViewById(id);
        _$_cached_view_cache8.put(Integer.valueOf(id), view);
      }
    }
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after the superclass tears the view down. The next onCreateView starts with an empty
    // cache.
    _$_clearFindViewByIdCache();
  }

  public static final class Companion
      implements TabFactory {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    @Override
    public boolean isSelectable() {
      // Reports this tab as selectable.
      return true;
    }

    @Override
    public android.support.v4.app.Fragment createFragment(TabItem tabItem) {
      Intrinsics.checkParameterIsNotNull(tabItem, "tabItem");
      // The tab item is only null-checked. Each call returns a fresh fragment with no arguments.
      return (android.support.v4.app.Fragment) new SettingsFragment();
    }
  }
}
