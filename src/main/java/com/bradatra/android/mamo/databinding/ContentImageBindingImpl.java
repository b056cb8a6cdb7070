/*
 * Binds a layout whose root is a single ImageView, exposed as image. The constructor maps one
 * slot, clears the view's tag and calls invalidateAll(), which sets flag 0x1 and requests a
 * rebind. executeBindings() only resets the flags, so the cycle just moves hasPendingBindings()
 * from true back to false.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class ContentImageBindingImpl extends ContentImageBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;

  public ContentImageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There is one slot, and the root ImageView itself lands at index 0. There are no includes and
    // no views matched by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ContentImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[0]
        );
    // Clearing the tag removes the binding marker that mapBindings() used to find this view.
    this.image.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This sets a pending flag even though executeBindings() here never tests any bit, so hasPendingBindings() still reports
        // work until a pass runs.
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
