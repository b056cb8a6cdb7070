/*
 * Binding for the password input row. mapBindings resolves four slots, and three of them go to the
 * base class. Slot 0, the container, is kept in a private field of its own. After its tag is
 * cleared and the root is tagged, invalidateAll queues a bind in which executeBindings passes the
 * input layout and the password hint key to ThemeColorBinder. There are no variables, so later
 * rebinds come only from invalidateAll.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;
import com.bradatra.android.mamo.ui.views.AuthEditText;
import com.bradatra.android.mamo.ui.views.AuthTextInputLayout;

public class AuthPasswordInputBinding extends AuthPasswordInputBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The edit text and icon are matched by id into slots 2 and 3; slots 0 and 1 come from binding
    // tags.
    sViewsWithIds.put(R.id.authPasswordInput, 2);
    sViewsWithIds.put(R.id.inputControlImagePassword, 3);
  }

  private long mDirtyFlags = -1L;

  /**
   * Slot 0 is held here rather than in the base, so it stays private to this binding and is only
   * tag-cleared, never themed.
   */
  private final RelativeLayout inputContainer;

  public AuthPasswordInputBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AuthPasswordInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order differs from the parameter order: edit text 2, layout 1, icon 3.
    super(bindingComponent, root, 0
        , (AuthEditText) bindings[2]
        , (AuthTextInputLayout) bindings[1]
        , (ImageView) bindings[3]
        );
    this.inputLayout.setTag(null);
    // This can only be assigned after super returns, because the base constructor takes just three
    // views.
    this.inputContainer = (RelativeLayout) bindings[0];
    this.inputContainer.setTag(null);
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
      ThemeColorBinder.setHintLabel(inputLayout, "auth_hint_password");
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
