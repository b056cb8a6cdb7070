/*
 * Binds the viewable more actions layout into three slots and hands a FloatingActionsMenu and a
 * label text view to ViewableMoreActionsSectionBinding. When bit 0x1 is set, executeBindings()
 * passes the label a fixed label key and the primary_color string resource through
 * ThemeColorBinder. The constructor ends with invalidateAll(), which sets that bit and schedules
 * the first pass.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class ViewableMoreActionsBinding extends ViewableMoreActionsSectionBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * The menu carries only an id and is mapped to slot 2; the root in slot 0 and the label in slot
   * 1 come from binding tags.
   */
  private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();
  static {
    viewsWithIds.put(R.id.viewableActionsMoreFabMenu, 2);
  }
  // views
  private final android.widget.LinearLayout rootLayout;

  public ViewableMoreActionsBinding(
      android.databinding.DataBindingComponent bindingComponent,
      View root
  ) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private ViewableMoreActionsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is cast to FloatingActionsMenu for fabMenu and slot 1 to TextView for label. A
    // different view type in either slot throws ClassCastException here.
    super(bindingComponent, root, 0, (com.bradatra.android.mamo.ui.views.actionsmenu.FloatingActionsMenu) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tags are cleared on the root and the label only; the id-mapped menu is not touched.
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets bit 0x1 and calls requestRebind().
      mDirtyFlags = 0x1L;
    }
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
      // Zeroed under the lock so a later invalidateAll() is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The label text is set before its color. Both calls run only when bit 0x1 is set: on the
    // first pass after construction and on a pass that follows invalidateAll().
    if ((dirtyFlags & 0x1L) != 0) {
      ThemeColorBinder.setTextLabel(this.label, "viewable_more_action");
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
   * No fields are observed, so this returns false for every change.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
