/*
 * Concrete binding for the welcome layout. mapBindings fills six slots from the root view, and
 * five of them go to the base class while the root FrameLayout is kept privately. Binding tags are
 * then cleared and everything is marked dirty. The one binding pass colours the welcome text from
 * a theme colour name in string resources. There are no variables or observed fields.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;
import com.bradatra.android.mamo.common.views.AuthButton;

public class WelcomeViewBinding extends WelcomeLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 5 are found by id; slot 0 (the root) and slot 1 (the welcome text) are found by
    // binding tags.
    sViewsWithIds.put(R.id.welcomeIconIv, 2);
    sViewsWithIds.put(R.id.welcomeButtonContainer, 3);
    sViewsWithIds.put(R.id.registerBtn, 4);
    sViewsWithIds.put(R.id.loginBtn, 5);
  }

  private long mDirtyFlags = -1L;

  // views
  private final FrameLayout rootLayout;

  public WelcomeViewBinding(DataBindingComponent bindingComponent, View root) {
    // 6 is the slot count, indexes 0 through 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private WelcomeViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 5 (loginBtn) becomes loginButton and slot 4 (registerBtn) becomes registerButton,
    // matching the base constructor's parameter order.
    super(bindingComponent, root, 0
        , (AuthButton) bindings[5]
        , (AuthButton) bindings[4]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[1]
        , (ImageView) bindings[2]
        );
    // Held only so its binding tag can be cleared; the base class does not expose it.
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.welcomeText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x1 is the only flag; setting it requests the one colour binding.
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
      // Clearing under the lock means each invalidation yields at most one colour update.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      // Passes the theme colour name string to ThemeColorBinder.setTextColor, not a colour value.
      ThemeColorBinder.setTextColor(this.welcomeText, this.welcomeText.getResources().getString(R.string.primary_tint_0_theme_color));
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist; any id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
