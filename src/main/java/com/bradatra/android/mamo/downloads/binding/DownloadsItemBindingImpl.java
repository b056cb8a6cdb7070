/*
 * Concrete binding for a downloads list item. The public constructor gathers eleven views, five by
 * ID and five by binding tag, plus the root. The private constructor casts them into the parent's
 * fields, keeps the root and card privately, and requests a first bind. Each executeBindings pass
 * sets the same theme text color on the four text views and sets the card's corner radius from a
 * dimension resource. Nothing besides invalidateAll marks the bindings dirty.
 */
package com.bradatra.android.mamo.downloads.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.android.mamo.common_mobile.views.CheckmarkView;
import com.bradatra.android.mamo.common_mobile.views.MorphStateView;
import com.bradatra.android.mamo.common_mobile.views.PieChartProgressBar;

public class DownloadsItemBindingImpl extends DownloadsItemBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * IDs map the poster, action layout, action view, progress view and checkmark to slots 6 through
   * 10. Slots 1 to 5 hold the card, tertiary, secondary and primary texts, and the title, all
   * found by tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.bradatra.android.mamo.downloads.R.id.downloadsItemsPosterIv, 6);
    sViewsWithIds.put(com.bradatra.android.mamo.downloads.R.id.downloadsItemActionLayout, 7);
    sViewsWithIds.put(com.bradatra.android.mamo.downloads.R.id.downloadsItemActionView, 8);
    sViewsWithIds.put(com.bradatra.android.mamo.downloads.R.id.downloadsItemProgress, 9);
    sViewsWithIds.put(com.bradatra.android.mamo.downloads.R.id.itemRemoveCheck, 10);
  }

  // views
  private final LinearLayout rootLayout;

  /**
   * Private because only executeBindings uses it, to apply the corner radius.
   */
  private final CardView cardView;

  private long mDirtyFlags = -1L;

  public DownloadsItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 11 slots cover indices 0 through 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private DownloadsItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 7, the action layout, becomes itemContainer; slot 8 becomes actionView.
    super(bindingComponent, root, 0
      , (LinearLayout) bindings[7]
      , (TextView) bindings[5]
      , (MorphStateView) bindings[8]
      , (PieChartProgressBar) bindings[9]
      , (TextView) bindings[4]
      , (TextView) bindings[3]
      , (TextView) bindings[2]
      , (ImageView) bindings[6]
      , (CheckmarkView) bindings[10]
      );
    // Clears binding tags only on the views found by tag; the ID-matched views keep whatever tag
    // they had.
    this.itemTitle.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    this.tertiaryText.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.cardView = (CardView) bindings[1];
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // After invalidateAll, the flag is 0x1 and this block runs once, then the flags stay 0 until
    // the next invalidateAll.
    if ((dirtyFlags & 0x1L) != 0) {
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.itemTitle, this.itemTitle.getResources().getString(com.bradatra.android.mamo.downloads.R.string.primary_tint_0_theme_color));
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.primaryText, this.primaryText.getResources().getString(com.bradatra.android.mamo.downloads.R.string.primary_tint_0_theme_color));
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.secondaryText, this.secondaryText.getResources().getString(com.bradatra.android.mamo.downloads.R.string.primary_tint_0_theme_color));
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.tertiaryText, this.tertiaryText.getResources().getString(com.bradatra.android.mamo.downloads.R.string.primary_tint_0_theme_color));
      // getDimension returns the resource resolved to pixels as a float, unlike the color
      // arguments, which are read as strings.
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setCardRadius(this.cardView, this.cardView.getResources().getDimension(com.bradatra.android.mamo.downloads.R.dimen.content_card_corner_radius));
    }
  }
  // Invalidate functions

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * Reports pending work only while the dirty bit set by invalidateAll has not yet been consumed.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * No variables exist in this layout, so any id returns false.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
