/*
 * Binding for a layout with several root views. The constructor takes the roots array, and
 * mapBindings fills two tagged slots. roots[0] serves as the base root, while setRootTag(roots)
 * tags every root with this binding. One dirty bit drives executeBindings, which colors the title
 * and the button text from two string resources through ThemeColorBinder.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;
import com.bradatra.android.mamo.ui.views.UnderlineButton;

public class OnboardingTermsBinding extends OnboardingTermsBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // A null id map means every view this binding needs carries a binding tag, so no lookup by id
    // is done.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  public OnboardingTermsBinding(DataBindingComponent bindingComponent, View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
  }
  private OnboardingTermsBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // Only the first root is passed up; the others stay linked through setRootTag(roots) below.
    super(bindingComponent, roots[0], 0
        , (TextView) bindings[0]
        , (UnderlineButton) bindings[1]
        );
    this.titleText.setTag(null);
    this.acceptButton.setTag(null);
    setRootTag(roots);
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
      ThemeColorBinder.setTextColor(titleText, titleText.getResources().getString(R.string.primary_tint_0_theme_color));
      // The button is styled through setButtonTextColor with a different resource from the
      // title's, so the two colors can differ.
      ThemeColorBinder.setButtonTextColor(acceptButton, acceptButton.getResources().getString(R.string.tertiary_color));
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
