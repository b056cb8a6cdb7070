/*
 * Binds an auth prompt layout that declares no variables. It maps three views, clears their
 * binding tags, and on a pass with bit 0x1 set gives the title and subtitle fixed label keys and
 * the primary_color string resource through ThemeColorBinder. invalidateAll() sets that bit and
 * schedules a pass, and executeBindings() takes the flags under the object's lock before applying.
 * hasPendingBindings() reports whether the bit is still set.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class AuthPromptBinding extends AuthPromptBaseBinding {

  /**
   * Both are null, so no view index comes from a view id or an included layout; every slot is
   * filled from binding tags in the layout.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final android.util.SparseIntArray viewsWithIds = null;
  // views
  private final android.widget.LinearLayout rootLayout;

  public AuthPromptBinding(
      android.databinding.DataBindingComponent bindingComponent,
      View root
  ) {
    // mapBindings returns three slots, read by the private constructor as 0 for the root
    // LinearLayout, 1 for subtitle and 2 for title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private AuthPromptBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The binding markers are removed from the mapped views once they are no longer needed, and
    // setRootTag(root) then ties this binding to the root view.
    this.rootLayout.setTag(null);
    this.title.setTag(null);
    this.subtitle.setTag(null);
    setRootTag(root);
    // The field initializer sets every bit of mDirtyFlags, and this call narrows it to 0x1 and
    // requests the first pass.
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
      // A nonzero value means a pass is still owed. After executeBindings() zeroes the flags, this
      // returns false until the next invalidateAll().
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
      // Flags are read and zeroed under the lock, so an invalidateAll() that comes later forces another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x1 is the only flag in use. After the constructor's invalidateAll() the flags are 0x1,
    // so the first pass makes all four calls; a second pass without another invalidateAll() skips
    // them.
    if ((dirtyFlags & 0x1L) != 0) {
      ThemeColorBinder.setTextColor(this.title, this.title.getResources().getString(R.string.primary_color));
      ThemeColorBinder.setTextLabel(this.title, "login_button");
      ThemeColorBinder.setTextColor(this.subtitle, this.subtitle.getResources().getString(R.string.primary_color));
      ThemeColorBinder.setTextLabel(this.subtitle, "auth_prompt_action");
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * The layout declares no variables, so every variableId is reported as not handled.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * Returns false for every field id, because the binding observes no fields, in line with the
   * localFieldCount of 0 passed to the base constructor.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
