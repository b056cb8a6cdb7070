/*
 * Binding for a block of three themed texts inside a LinearLayout. mapBindings fills four tagged
 * slots; the constructor keeps the layout in a private field, passes the texts to the base and
 * clears every tag. When the dirty bit is set, executeBindings colors each text from a string
 * resource read through that text's own Resources.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class ThemeTextsBinding extends ThemeTextsBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  /**
   * The layout in slot 0 is only kept here to clear its tag; no binding touches it afterwards.
   */
  private final LinearLayout container;

  public ThemeTextsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ThemeTextsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order is not the field order: primary is slot 2, secondary slot 3, tertiary slot 1.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[1]
        );
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    this.tertiaryText.setTag(null);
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
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      ThemeColorBinder.setTextColor(primaryText, primaryText.getResources().getString(R.string.primary_tint_1_theme_color));
      ThemeColorBinder.setTextColor(secondaryText, secondaryText.getResources().getString(R.string.primary_tint_1_theme_color));
      // The tertiary text uses the tint_0 resource, while the other two share tint_1.
      ThemeColorBinder.setTextColor(tertiaryText, tertiaryText.getResources().getString(R.string.primary_tint_0_theme_color));
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
