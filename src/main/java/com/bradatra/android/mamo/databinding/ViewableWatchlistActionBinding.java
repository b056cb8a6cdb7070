/*
 * Binds the watchlist action layout into three tagged slots and hands the icon and label to
 * ViewableActionWatchlistSectionBinding. When bit 0x1 is set, executeBindings() gives the icon a
 * background tint and gives the label a fixed label key and a text color; each color comes from
 * the primary_color string resource, applied through ThemeColorBinder. The constructor clears the
 * views' binding tags and then calls invalidateAll(), so the first pass applies these calls.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class ViewableWatchlistActionBinding extends ViewableActionWatchlistSectionBinding {

  /**
   * Both are null: slots 0 to 2 hold the root, icon and label, all read from binding tags.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final android.util.SparseIntArray viewsWithIds = null;
  // views
  private final android.widget.LinearLayout rootLayout;

  public ViewableWatchlistActionBinding(
      android.databinding.DataBindingComponent bindingComponent,
      View root
  ) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private ViewableWatchlistActionBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 must be an ImageView and slot 2 a TextView, or the casts throw ClassCastException.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.icon.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    // Replaces the initializer's all-ones flags with 0x1, so hasPendingBindings() returns true
    // until the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Resets the flags to the single 0x1 bit, then calls requestRebind().
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Read under the lock so a concurrent invalidateAll() or executeBindings() is seen.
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
    // With bit 0x1 clear nothing is reapplied, so calling executeBindings() twice in a row only tints once.
    if ((dirtyFlags & 0x1L) != 0) {
      // Unlike ViewableTrailerActionBinding, only a background tint is applied to the icon here;
      // no image tint call is made.
      ThemeColorBinder.setBackgroundTint(this.icon, this.icon.getResources().getString(R.string.primary_color));
      ThemeColorBinder.setTextLabel(this.label, "viewable_watchlist_action");
      ThemeColorBinder.setTextColor(this.label, this.label.getResources().getString(R.string.primary_color));
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * The layout declares no variables, so every variableId returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * Nothing is observed, so every field change returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
