/*
 * Binds the viewable actions section layout, whose only mapped view is its root LinearLayout,
 * exposed as the container field. It has no variables and makes no theme calls, so
 * invalidateAll(), hasPendingBindings() and executeBindings() only move the dirty flag between set
 * and cleared.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class ViewableActionsSectionImplBinding extends ViewableActionsSectionBinding {

  /**
   * Both are null because slot 0, the root, is the only view mapped.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final android.util.SparseIntArray viewsWithIds = null;

  public ViewableActionsSectionImplBinding(
      android.databinding.DataBindingComponent bindingComponent,
      View root
  ) {
    // One slot, the container, which is passed to ViewableActionsSectionBinding and then stripped
    // of its binding tag.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }

  private ViewableActionsSectionImplBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0]
        );
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets bit 0x1 and then calls requestRebind(), even though executeBindings() has nothing to apply.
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
      // Clearing is the whole effect here: afterwards hasPendingBindings() returns false until invalidateAll() runs again.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * The layout declares no variables, so every variableId is refused with false.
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
