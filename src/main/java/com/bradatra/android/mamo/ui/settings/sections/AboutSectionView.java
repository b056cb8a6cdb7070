/*
 * A settings section that shows the Android release, the app version and the device model. The
 * constructor inflates the section layout into this frame and fills the texts at once; the
 * environment row is then always hidden. The companion is the view factory for the section. Its
 * isEnabled reports the DEBUG constant, which is false.
 */
package com.bradatra.android.mamo.ui.settings.sections;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.extensions.CommonUtilsKt;
import com.bradatra.android.mamo.common_mobile.viewfactory.ViewFactory;

import java.util.HashMap;

public final class AboutSectionView
    extends FrameLayout {
  /**
   * Fixed at false, so isDebug and the companion's isEnabled both return false.
   */
  private static final boolean DEBUG = false;
  public static final Companion companion = new Companion(null);

  private HashMap _$_cached_view_cache;

  public AboutSectionView(Context context) {
    super(context);
    // Inflating with attach set to true makes the layout's views children of this frame.
    // populateInfo can then find them, and it must run after this call.
    DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_settings_section_about,
        (ViewGroup) this, true);
    populateInfo();
  }

  private final void hideEnvironmentLayout() {
    LinearLayout environmentLayout = (LinearLayout) _$_findCachedViewById(com.bradatra.android.mamo.R.id.settingsEnvironmentLayout);
    Intrinsics.checkExpressionValueIsNotNull(environmentLayout, "settingsEnvironmentLayout");
    // The layout also takes no space.
    environmentLayout.setVisibility(View.GONE);
  }

  private final void populateInfo() {
    TextView textView = (TextView) _$_findCachedViewById(com.bradatra.android.mamo.R.id.settingsAndroidVersionTv);
    Intrinsics.checkExpressionValueIsNotNull(textView, "settingsAndroidVersionTv");
    textView.setText((CharSequence) Build.VERSION.RELEASE);
    textView = (TextView) _$_findCachedViewById(com.bradatra.android.mamo.R.id.settingsAppVersionTv);
    Intrinsics.checkExpressionValueIsNotNull(textView, "settingsAppVersionTv");
    Context context = getContext();
    Intrinsics.checkExpressionValueIsNotNull(context, "context");
    // Concatenating with "" turns whatever getAppVersion returns into text. For example, an int 42
    // becomes "42".
    textView.setText((CharSequence) ("" + CommonUtilsKt.getAppVersion(context)));
    textView = (TextView) _$_findCachedViewById(com.bradatra.android.mamo.R.id.settingsModelTv);
    Intrinsics.checkExpressionValueIsNotNull(textView, "settingsModelTv");
    textView.setText((CharSequence) Build.MODEL);
    // Called on every construction, so the environment row never shows. GONE also frees its space
    // in the layout.
    hideEnvironmentLayout();
  }

  public void _$_clearFindViewByIdCache() {
    if (_$_cached_view_cache != null) {
      _$_cached_view_cache.clear();
    }
  }

  /**
   * Searches this frame's own children. A missing id is stored as null and searched again on the
   * next call, because the get cannot tell it apart from an absent entry.
   */
  public View _$_findCachedViewById(int id) {
    if (_$_cached_view_cache == null) {
      _$_cached_view_cache = new HashMap();
    }
    View cachedView = (View) _$_cached_view_cache.get(Integer.valueOf(id));
    View view = cachedView;
    if (cachedView == null) {
      view = findViewById(id);
      _$_cached_view_cache.put(Integer.valueOf(id), view);
    }
    return view;
  }

  public static final boolean isDebug() {
    return DEBUG;
  }

  public static final class Companion
      implements ViewFactory {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }

    @Override
    public View createView(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      // Each call builds a new section with its texts already filled.
      return (View) new AboutSectionView(context);
    }

    @Override
    public boolean isEnabled() {
      return AboutSectionView.isDebug();
    }
  }
}
