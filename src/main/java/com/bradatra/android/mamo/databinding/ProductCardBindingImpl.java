/*
 * Binds a product card whose root is a CardView and styles its texts and buttons from theme
 * resources. The public constructor maps eight slots: six tagged views plus two LinearLayouts
 * found by id. The private constructor casts them into the base fields and calls invalidateAll(),
 * which sets flag 0x1 and requests a rebind. executeBindings() then hands each styled view to
 * ThemeColorBinder with a resource string or fixed text. There are no variables or observed
 * fields, so setVariable() and onFieldChange() always return false.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class ProductCardBindingImpl extends ProductCardBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The views matched by id take slots 6 and 7, after the six tagged views in slots 0 to 5.
    sViewsWithIds.put(com.bradatra.aliceoid.R.id.productChannelLayout, 6);
    sViewsWithIds.put(com.bradatra.aliceoid.R.id.productUspLayout, 7);
  }

  public ProductCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ProductCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots map as follows: 0 card, 1 price, 2 title, 3 subtitle, 4 primaryButton, 5
    // secondaryButton, 6 container and 7 uspLayout. Each cast must follow this order.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.LinearLayout) bindings[6]
        , (android.support.v7.widget.CardView) bindings[0]
        , (android.widget.TextView) bindings[3]
        , (android.widget.Button) bindings[4]
        , (android.widget.Button) bindings[5]
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[7]
        );
    // Only the six tagged views have tags to clear. container and uspLayout were matched by id.
    this.title.setTag(null);
    this.card.setTag(null);
    this.subtitle.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.price.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the single flag that gates all card styling in executeBindings().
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
      // The flags are swapped to zero under the lock, so styling runs at most once for each invalidateAll()
      // call.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The title uses primary_tint_1 while the subtitle uses primary_tint_0. The price shares
    // secondary_tint_0_color with the primary button's text.
    if ((dirtyFlags & 0x1L) != 0) {
        com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.title, title.getResources().getString(com.bradatra.aliceoid.R.string.primary_tint_1_theme_color));
        com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.subtitle, subtitle.getResources().getString(com.bradatra.aliceoid.R.string.primary_tint_0_theme_color));
        // Each button gets its label first and then its text colour. The primary button also gets
        // a background colour from primary_color.
        com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.primaryButton, "iap_product_upgrade");
        com.bradatra.android.mamo.common.config.ThemeColorBinder.setButtonTextColor(this.primaryButton, primaryButton.getResources().getString(com.bradatra.aliceoid.R.string.secondary_tint_0_color));
        com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.primaryButton, primaryButton.getResources().getString(com.bradatra.aliceoid.R.string.primary_color));
        com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.secondaryButton, "iap_product_more_info");
        com.bradatra.android.mamo.common.config.ThemeColorBinder.setButtonTextColor(this.secondaryButton, secondaryButton.getResources().getString(com.bradatra.aliceoid.R.string.primary_tint_0_theme_color));
        com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.price, price.getResources().getString(com.bradatra.aliceoid.R.string.secondary_tint_0_color));
    }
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
