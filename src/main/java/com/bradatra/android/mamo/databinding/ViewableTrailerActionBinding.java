/*
 * Binds the trailer action layout into three tagged slots and passes its icon and label to
 * AbstractTrailerSectionBinding. On a pass with bit 0x1 set, ThemeColorBinder gives the icon a
 * background tint and an image tint and gives the label a text color and a fixed label key; all
 * three colors come from the primary_color string resource. invalidateAll() sets the bit and
 * schedules the pass, and the constructor calls it once after clearing the views' binding tags.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class ViewableTrailerActionBinding extends AbstractTrailerSectionBinding {

  /**
   * Both are null: the root, icon and label all come from binding tags, in slots 0, 1 and 2.
   */
  private static final ViewDataBinding.IncludedLayouts includes = null;
  private static final android.util.SparseIntArray viewsWithIds = null;
  // views
  private final android.widget.LinearLayout rootLayout;

  public ViewableTrailerActionBinding(
      android.databinding.DataBindingComponent bindingComponent,
      View root
  ) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private ViewableTrailerActionBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes the icon ImageView and slot 2 the label TextView; a view of another type in
    // either slot throws ClassCastException.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.icon.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Overwrites any bits with 0x1, the single flag that executeBindings() tests.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays nonzero from construction until the first executeBindings() clears it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are read and cleared together under the lock, so an invalidateAll() that arrives during the
    // apply step sets them again and is not lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      ThemeColorBinder.setBackgroundTint(this.icon, this.icon.getResources().getString(R.string.primary_color));
      ThemeColorBinder.setImageTint(this.icon, this.icon.getResources().getString(R.string.primary_color));
      ThemeColorBinder.setTextColor(this.label, this.label.getResources().getString(R.string.primary_color));
      ThemeColorBinder.setTextLabel(this.label, "viewable_trailer_action");
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * The layout declares no variables, so every variableId is refused.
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
