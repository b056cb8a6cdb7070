/*
 * Binding for the name input row, built the same way as the email row but keyed to its own ids and
 * hint. mapBindings fills four slots, two by tag and two by id. The constructor casts each slot,
 * clears the tags it read and queues a bind. executeBindings then passes the input layout and the
 * name hint key to ThemeColorBinder, once per invalidateAll.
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

public class AuthNameInputBinding extends AuthNameInputBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 2 is the edit text and slot 3 the icon, both located by id rather than by tag.
    sViewsWithIds.put(R.id.authNameInput, 2);
    sViewsWithIds.put(R.id.inputControlImageName, 3);
  }

  private long mDirtyFlags = -1L;

  public AuthNameInputBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private AuthNameInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (AuthEditText) bindings[2]
        , (RelativeLayout) bindings[0]
        , (AuthTextInputLayout) bindings[1]
        , (ImageView) bindings[3]
        );
    // Clears the binding tags that mapBindings read on the container and the input layout; the
    // root then gets this binding's own tag.
    this.inputContainer.setTag(null);
    this.inputLayout.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and requests a rebind, so the hint is applied when the scheduled bind
    // runs.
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
        // Copying and clearing the flags under the lock means an invalidateAll that arrives during
        // this pass is kept for the next pass, not lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Bit 0x1 is the only bit that is ever set, so this branch runs on every full rebind and at no
    // other time.
    if ((dirtyFlags & 0x1L) != 0) {
      ThemeColorBinder.setHintLabel(inputLayout, "auth_hint_name");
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
