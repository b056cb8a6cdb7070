/*
 * Binding for the viewable screen that owns two included layouts, a toolbar and a content area, as
 * child bindings. mapBindings fills eight slots, and the constructor hands six of them to
 * ViewableBaseBinding and keeps the two child bindings privately. invalidateAll,
 * hasPendingBindings and executeBindings each handle this binding's own flag, then pass on to both
 * children. The one binding pass colours the coordinator background and the progress bar from
 * theme colour names held in string resources.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;
import com.bradatra.android.mamo.ui.views.TouchInterceptingLayout;

public class ViewableActivityBinding extends ViewableBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Sized to the eight slots. viewable_toolbar is included inside slot 3 (the collapsing
    // toolbar) and bound at slot 4, and viewable_content is included inside slot 1 (the
    // coordinator) and bound at slot 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(3, new String[] {"viewable_toolbar"}, new int[] {4}, new int[] {R.layout.viewable_toolbar});
    sIncludes.setIncludes(1, new String[] {"viewable_content"}, new int[] {5}, new int[] {R.layout.viewable_content});
    sViewsWithIds = new SparseIntArray();
    // The header container and app bar are found by id; slots 0 to 3 are found by binding tags.
    sViewsWithIds.put(R.id.viewableHeaderContainer, 6);
    sViewsWithIds.put(R.id.viewableAppBarLayout, 7);
  }

  private long mDirtyFlags = -1L;

  // views
  private final ViewableRequestBaseBinding viewableContent;
  /**
   * Child bindings for the included layouts; they are refreshed only through this binding's
   * invalidate and execute calls.
   */
  private final ToolbarBaseBinding viewableToolbar;

  public ViewableActivityBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ViewableActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[7]
        , (CollapsingToolbarLayout) bindings[3]
        , (CoordinatorLayout) bindings[1]
        , (AspectRatioFrameLayout) bindings[6]
        , (ProgressBar) bindings[2]
        , (TouchInterceptingLayout) bindings[0]
        );
    // setContainedBinding ties each child to this binding so both are driven from here.
    this.viewableContent = (ViewableRequestBaseBinding) bindings[5];
    setContainedBinding(this.viewableContent);
    this.viewableToolbar = (ToolbarBaseBinding) bindings[4];
    setContainedBinding(this.viewableToolbar);
    this.collapsingToolbar.setTag(null);
    this.coordinatorLayout.setTag(null);
    this.progressBar.setTag(null);
    this.touchInterceptingLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidation cascades, so a full rebind also refreshes both included layouts.
    viewableToolbar.invalidateAll();
    viewableContent.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending if this binding or either child has unapplied changes.
    if (viewableToolbar.hasPendingBindings()) {
      return true;
    }
    if (viewableContent.hasPendingBindings()) {
      return true;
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
      // ThemeColorBinder receives the colour names from string resources, not colour values.
      ThemeColorBinder.setBackgroundColor(this.coordinatorLayout, this.coordinatorLayout.getResources().getString(R.string.secondary_tint_0_theme_color));
      ThemeColorBinder.setProgressColor(this.progressBar, this.progressBar.getResources().getString(R.string.primary_color));
    }
    // Children run after this binding's own updates, on every pass, even when this binding's flag
    // was already clear.
    executeBindingsOn(viewableToolbar);
    executeBindingsOn(viewableContent);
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
