/*
 * Binding for the sign-in screen, which combines six included layouts under a LinearLayout root.
 * mapBindings fills slot 0 with the root and slots 1 to 6 with the child bindings of the includes.
 * The constructor registers each child with setContainedBinding, so child rebinds run through this
 * parent. invalidateAll, hasPendingBindings and executeBindings each act on this binding's own
 * dirty bit and then visit the children in include order. The root background is the only value
 * this binding sets itself.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class SignInBinding extends SignInRootBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven is the total slot count: the root plus six includes.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    // Index 0 names the view that holds the includes; each layout name pairs by position with a
    // slot from 1 to 6 and a layout resource, so the three arrays must stay the same length and
    // order.
    sIncludes.setIncludes(0, new String[] {"auth_above_input", "auth_signin_providers", "mamo_input_name_layout",
            "mamo_input_email_layout", "mamo_input_password_layout", "auth_below_input"},
            new int[] {1, 2, 3, 4, 5, 6},
            new int[] {R.layout.auth_above_input, R.layout.auth_signin_providers, R.layout.mamo_input_name_layout,
            R.layout.mamo_input_email_layout, R.layout.mamo_input_password_layout, R.layout.auth_below_input});
    // There are no id lookups; the root comes from its tag and the children come from the include
    // table.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  /**
   * Each field's declared type must match the binding that mapBindings creates for its include, or
   * the constructor's cast fails with ClassCastException.
   */
  private final TwoTextLayoutBinding mboundView1;
  private final SignInProvidersBase mboundView2;
  private final AuthNameInputBaseBinding mboundView3;
  private final AuthEmailInputBaseBinding mboundView4;
  private final AuthPasswordInputBaseBinding mboundView5;
  private final LoginButtonsBase mboundView6;

  public SignInBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private SignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        );
    this.rootContainer.setTag(null);
    this.mboundView1 = (TwoTextLayoutBinding) bindings[1];
    // Each child is registered right after its assignment, making this binding the parent that
    // receives the child's rebind requests.
    setContainedBinding(this.mboundView1);
    this.mboundView2 = (SignInProvidersBase) bindings[2];
    setContainedBinding(this.mboundView2);
    this.mboundView3 = (AuthNameInputBaseBinding) bindings[3];
    setContainedBinding(this.mboundView3);
    this.mboundView4 = (AuthEmailInputBaseBinding) bindings[4];
    setContainedBinding(this.mboundView4);
    this.mboundView5 = (AuthPasswordInputBaseBinding) bindings[5];
    setContainedBinding(this.mboundView5);
    this.mboundView6 = (LoginButtonsBase) bindings[6];
    setContainedBinding(this.mboundView6);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Children are invalidated before this binding requests a rebind, so the one scheduled pass
    // finds all of them dirty.
    mboundView1.invalidateAll();
    mboundView2.invalidateAll();
    mboundView3.invalidateAll();
    mboundView4.invalidateAll();
    mboundView5.invalidateAll();
    mboundView6.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending if this binding or any child is dirty; the checks stop at the first child that
    // reports true.
    if (mboundView1.hasPendingBindings()) {
        return true;
    }
    if (mboundView2.hasPendingBindings()) {
        return true;
    }
    if (mboundView3.hasPendingBindings()) {
        return true;
    }
    if (mboundView4.hasPendingBindings()) {
        return true;
    }
    if (mboundView5.hasPendingBindings()) {
        return true;
    }
    if (mboundView6.hasPendingBindings()) {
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
      // The cast selects the View overload of setBackgroundColor for the root container.
      ThemeColorBinder.setBackgroundColor((View) rootContainer,
          rootContainer.getResources().getString(R.string.secondary_tint_0_theme_color));
    }
    // Children are bound after the root background, in include order 1 to 6.
    executeBindingsOn(mboundView1);
    executeBindingsOn(mboundView2);
    executeBindingsOn(mboundView3);
    executeBindingsOn(mboundView4);
    executeBindingsOn(mboundView5);
    executeBindingsOn(mboundView6);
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
