/*
 * Concrete binding for the web request layout. mapBindings fills four slots from the root view,
 * and three of them go to the base class. The root RelativeLayout is kept privately here. After
 * binding tags are cleared and everything is marked dirty, the single binding pass sets the
 * toolbar background from a theme colour name. No variables or observed fields exist.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;
import com.bradatra.android.mamo.ui.views.RequestView;

public class WebRequestViewBinding extends WebRequestLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 2 and 3 are found by id; slot 0 (the root layout) and slot 1 (the toolbar) are found
    // by binding tags.
    sViewsWithIds.put(R.id.webView, 2);
    sViewsWithIds.put(R.id.loadingView, 3);
  }

  private long mDirtyFlags = -1L;

  // views
  private final RelativeLayout rootLayout;

  public WebRequestViewBinding(DataBindingComponent bindingComponent, View root) {
    // 4 is the slot count, indexes 0 through 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private WebRequestViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The view with id loadingView, in slot 3, becomes the requestView field.
    super(bindingComponent, root, 0
        , (RequestView) bindings[3]
        , (Toolbar) bindings[1]
        , (WebView) bindings[2]
        );
    // The root is not exposed by the base class, so it is kept here only to clear its tag.
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings rather than running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // Runs only while bit 0x1 is set, so the toolbar colour is applied once per invalidation.
      ThemeColorBinder.setBackgroundColor(this.toolbar, this.toolbar.getResources().getString(R.string.toolbar_background_theme_color));
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist; any id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
