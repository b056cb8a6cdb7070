/*
 * Binds a LinearLayout root holding one TextView and colours that text from a theme resource. The
 * constructor maps two slots, keeps the root privately, exposes the text view and calls
 * invalidateAll(), which sets flag 0x1 and requests a rebind. When 0x1 was set, executeBindings()
 * resets the flags and passes the text view and the primary_tint_0_theme_color string to
 * ThemeColorBinder.setTextColor. There are no variables or observed fields, so setVariable() and
 * onFieldChange() return false.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class TitleTextBindingImpl2 extends TitleTextBinding2 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final LinearLayout container;

  public TitleTextBindingImpl2(DataBindingComponent bindingComponent, View root) {
    // There are two slots: 0 for the root LinearLayout and 1 for the TextView. There are no
    // includes and no views matched by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private TitleTextBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    this.text.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 gates the only styling in executeBindings(). Only invalidateAll() sets it, so the colour is applied once per
        // call.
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
      // The flags are read and cleared together under the lock, so a concurrent invalidateAll() is not lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        // The colour string is read from resources on each styling pass rather than being held in
        // a field.
        com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.text, text.getResources().getString(com.bradatra.aliceoid.R.string.primary_tint_0_theme_color));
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
