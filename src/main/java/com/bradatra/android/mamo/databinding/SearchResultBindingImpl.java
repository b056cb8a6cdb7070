/*
 * Binds a search result card with a nested circle_logo_layout_light include, and styles the card
 * and its texts from theme resources. The public constructor maps eight slots, including the logo
 * include and a poster matched by id. The private constructor casts them, keeps the LinearLayout
 * root and CardView privately, and calls invalidateAll(). invalidateAll() sets flag 0x2 and also
 * invalidates the logo, and executeBindings() styles the views when 0x2 is set before running the
 * logo's pending bindings. hasPendingBindings() reports true while either binding still has flags
 * set.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.bradatra.android.mamo.ui.views.EllipsizingTextView;

public class SearchResultBindingImpl extends SearchResultBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The card in slot 1 contains the circle_logo_layout_light include, whose binding goes into
    // slot 6.
    sIncludes.setIncludes(1, new String[]{"circle_logo_layout_light"}, new int[]{6}, new int[]{com.bradatra.aliceoid.R.layout.circle_logo_layout_light});
    sViewsWithIds = new SparseIntArray();
    // The poster is matched by id and takes slot 7, the last of the eight slots.
    sViewsWithIds.put(com.bradatra.aliceoid.R.id.searchResultPosterIv, 7);
  }
  // views
  private final LinearLayout container;
  private final CardView card;

  public SearchResultBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private SearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // With one local field, the refresh flag here is 0x2 rather than 0x1. invalidateAll() and executeBindings() must use the
    // same bit.
    super(bindingComponent, root, 1
        , (com.bradatra.android.mamo.databinding.ChannelLogoBaseBinding) bindings[6]
        , (EllipsizingTextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[2]
        );
    this.container = (android.widget.LinearLayout) bindings[0];
    this.container.setTag(null);
    // The card is kept private, and only its corner radius is styled in executeBindings().
    this.card = (android.support.v7.widget.CardView) bindings[1];
    this.card.setTag(null);
    this.title.setTag(null);
    this.subtitle.setTag(null);
    this.metadata.setTag(null);
    // The poster is left out of these tag clears because it was matched by id and has no binding
    // tag.
    this.badge.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This must stay 0x2 to match the test in executeBindings(). Setting 0x1 here would leave the card
        // unstyled.
        mDirtyFlags = 0x2L;
    }
    // Invalidating the logo as well means one call restyles both this card and the nested logo.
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
    // The logo is checked after this binding's own flags, so pending work in either one counts.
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
        // The card gets the content_card_corner_radius dimension as a float. The title and badge
        // share primary_tint_0, and the subtitle and metadata share primary_tint_1.
        com.bradatra.android.mamo.common.config.ThemeColorBinder.setCardRadius(this.card, card.getResources().getDimension(com.bradatra.aliceoid.R.dimen.content_card_corner_radius));
        com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.title, title.getResources().getString(com.bradatra.aliceoid.R.string.primary_tint_0_theme_color));
        com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.subtitle, subtitle.getResources().getString(com.bradatra.aliceoid.R.string.primary_tint_1_theme_color));
        com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.metadata, metadata.getResources().getString(com.bradatra.aliceoid.R.string.primary_tint_1_theme_color));
        com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.badge, badge.getResources().getString(com.bradatra.aliceoid.R.string.primary_tint_0_theme_color));
    }
    // This runs whether or not 0x2 was set, so the logo's own pending changes are executed in
    // every pass.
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
