/*
 * Maps the header layout's root FrameLayout and three id-only views into four slots and hands the
 * image view and the two text views to HeaderBaseBinding. The dirty-flag cycle only records
 * whether a pass is owed. invalidateAll() sets 0x1 and schedules a pass, executeBindings() clears
 * the flags, and hasPendingBindings() reads them.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.bradatra.aliceoid.R;

/**
 * Binds a header's three views and applies nothing in executeBindings().
 */
public class HeaderBinding extends HeaderBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * The three child views carry only ids, so they are mapped to slots 1, 2 and 3, while slot 0
   * holds the root.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.headerIv, 1);
    viewsWithIds.put(R.id.headerLabelTv, 2);
    viewsWithIds.put(R.id.headerSubLabelTv, 3);
  }
  // views
  private final FrameLayout rootLayout;

  public HeaderBinding(
      android.databinding.DataBindingComponent bindingComponent,
      View root
  ) {
    // Four slots cover index 0 for the root through index 3 for the sub-label view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }

  private HeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // Only the root's tag is cleared; the id-mapped icon and text views are not touched.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The field initializer has set every bit, and invalidateAll() replaces that with 0x1, so
    // hasPendingBindings() stays true until the first executeBindings().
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
      // Nothing depends on the flags here; zeroing them is what makes hasPendingBindings() return false afterwards.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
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
