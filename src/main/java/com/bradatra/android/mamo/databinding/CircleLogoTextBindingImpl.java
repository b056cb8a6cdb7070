/*
 * Binds a LinearLayout root that holds a TextView and an included circle_logo_layout, and styles
 * the text from a theme resource. The public constructor maps the tagged views and the include
 * into a three-slot array. The private constructor casts them into fields, registers the included
 * binding as a child and calls invalidateAll(). When flag 0x1 is set, executeBindings() passes the
 * text view and the primary_tint_0_theme_color string to ThemeColorBinder.setTextColor, then runs
 * the child's pending bindings.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class CircleLogoTextBindingImpl extends CircleLogoTextBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The root in slot 0 contains one include, circle_logo_layout, whose binding goes into slot 2.
    // The slots are therefore 0 for the root, 1 for the text and 2 for the include, three in all.
    sIncludes.setIncludes(0, new String[]{"circle_logo_layout"}, new int[]{2}, new int[]{com.bradatra.aliceoid.R.layout.circle_logo_layout});
    sViewsWithIds = null;
  }
  // views
  private final LinearLayout container;
  private final LogoBaseBinding circleLogo;

  public CircleLogoTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CircleLogoTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.circleLogo = (com.bradatra.android.mamo.databinding.LogoBaseBinding) bindings[2];
    setContainedBinding(this.circleLogo);
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    this.text.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // This also marks the included logo binding pending, so both refresh after one invalidateAll() call.
    circleLogo.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (circleLogo.hasPendingBindings()) {
        return true;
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
        com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.text, text.getResources().getString(com.bradatra.aliceoid.R.string.primary_tint_0_theme_color));
    }
    // This runs after this layout's own styling, so the child's pending bindings are executed in
    // the same pass.
    executeBindingsOn(circleLogo);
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
