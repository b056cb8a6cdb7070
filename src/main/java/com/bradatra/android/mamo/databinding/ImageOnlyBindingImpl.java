/*
 * Binds a FrameLayout root that holds an ImageView found by its id rather than by a binding tag.
 * The constructor maps two slots, keeps the root privately, exposes the image through the base
 * field and calls invalidateAll(). invalidateAll() raises flag 0x1 and requests a rebind, and
 * executeBindings() clears the flag.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

public class ImageOnlyBindingImpl extends ImageOnlyBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The ImageView with id productChannelIv is placed in slot 1 of the mapped array, and slot 0
    // is the root.
    sViewsWithIds.put(com.bradatra.aliceoid.R.id.productChannelIv, 1);
  }
  // views
  private final FrameLayout container;

  public ImageOnlyBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ImageOnlyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    this.container = (android.widget.FrameLayout) bindings[0];
    // Only the tagged root gets setTag(null). The image was matched by id, so it carries no
    // binding tag to clear.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // This only clears the flags. No view is styled, so there is nothing to reapply after invalidateAll().
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
