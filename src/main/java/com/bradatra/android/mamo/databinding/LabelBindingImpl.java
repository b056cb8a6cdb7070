/*
 * Binds a layout whose root is a single TextView, kept privately as title. The constructor maps
 * one slot, clears the title's tag and calls invalidateAll(), which sets flag 0x1 and requests a
 * rebind. When executeBindings() sees 0x1, it passes the title with the string
 * "search_results_title" to ThemeColorBinder.setTextLabel. It then passes the title with the
 * primary_tint_0_theme_color string to setTextColor.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class LabelBindingImpl extends LabelBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final TextView title;

  public LabelBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There is one slot, index 0, for the root TextView. There are no includes and no views
    // matched by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private LabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.title = (android.widget.TextView) bindings[0];
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, and it is set solely here, so the label and colour are applied
        // once per invalidateAll() call.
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
      // The flags are cleared under the lock, so an invalidateAll() that arrives mid-pass stays pending.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
        // The label call comes before the colour call, and both run only in a pass where 0x1 was
        // set.
        com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.title, "search_results_title");
        com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.title, title.getResources().getString(com.bradatra.aliceoid.R.string.primary_tint_0_theme_color));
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
