/*
 * Binds a card layout with a nested circle_logo_layout_light include, a poster and two texts, and
 * styles the card corner and subtitle from theme resources. The public constructor maps six slots.
 * The private constructor casts them, keeps the root and card privately, and calls
 * invalidateAll(), which sets flag 0x2, invalidates the logo and requests a rebind.
 * executeBindings() applies the styling when 0x2 is set, then runs the logo's pending bindings.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class SixteenNineBindingImpl extends SixteenNineBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The card in slot 1 contains the circle_logo_layout_light include, and its binding goes into
    // slot 3.
    sIncludes.setIncludes(1, new String[]{"circle_logo_layout_light"}, new int[]{3}, new int[]{com.bradatra.aliceoid.R.layout.circle_logo_layout_light});
    sViewsWithIds = new SparseIntArray();
    // The views with ids sixteennineImageIv and sixteennineOfferTv fill slots 4 and 5. They are
    // passed on as poster and title.
    sViewsWithIds.put(com.bradatra.aliceoid.R.id.sixteennineImageIv, 4);
    sViewsWithIds.put(com.bradatra.aliceoid.R.id.sixteennineOfferTv, 5);
  }
  // views
  private final LinearLayout container;
  private final CardView card;

  public SixteenNineBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private SixteenNineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // With one local field, this layout's refresh flag is 0x2, as tested in executeBindings().
    super(bindingComponent, root, 1
        , (com.bradatra.android.mamo.databinding.ChannelLogoBaseBinding) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
        );
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    this.card = (android.support.v7.widget.CardView) bindings[1];
    this.card.setTag(null);
    // Among the exposed views, only the subtitle is tagged. The poster and title were matched by
    // id, so they have no tag to clear.
    this.subtitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This must match the 0x2 test in executeBindings(), or the card radius and subtitle colour would never
        // be applied.
        mDirtyFlags = 0x2L;
    }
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
    if ((dirtyFlags & 0x2L) != 0) {
        com.bradatra.android.mamo.common.config.ThemeColorBinder.setCardRadius(this.card, card.getResources().getDimension(com.bradatra.aliceoid.R.dimen.content_card_corner_radius));
        // Only the subtitle is coloured here. The title in slot 5 receives no styling in this
        // method.
        com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.subtitle, subtitle.getResources().getString(com.bradatra.aliceoid.R.string.primary_tint_0_theme_color));
    }
    // This is called on every pass, not only when 0x2 was set.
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
