/*
 * Concrete binding for the ads overlay layout. It has no variables and observes no fields, so its
 * only job is a single pass that sets the ad title label. mapBindings fills nine slots from the
 * root view, the constructor passes them to the base class, then clears binding tags and marks
 * everything dirty. executeBindings later applies the label through ThemeColorBinder when the
 * dirty bit is set.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;
import com.bradatra.android.mamo.ui.ads.AdsSkipButton;
import com.bradatra.android.mamo.ui.views.UnderlineButton;

public class AdsOverlayViewBinding extends AdsOverlayLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Maps view ids to slots in the bindings array. Slots 0 (the root layout) and 1 (the ad title
    // text) are absent because they are found by their binding tags.
    sViewsWithIds.put(R.id.adsOverlayToggleFullscreenButton, 2);
    sViewsWithIds.put(R.id.adsOverlayLoadingPb, 3);
    sViewsWithIds.put(R.id.adsOverlayAdTitleButton, 4);
    sViewsWithIds.put(R.id.adsOverlayPartnerIconIv, 5);
    sViewsWithIds.put(R.id.adsOverlayAdSequenceTv, 6);
    sViewsWithIds.put(R.id.adsOverlayProgressPb, 7);
    sViewsWithIds.put(R.id.adsOverlaySkipButton, 8);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;

  public AdsOverlayViewBinding(DataBindingComponent bindingComponent, View root) {
    // 9 is the slot count, covering indexes 0 through 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private AdsOverlayViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[6]
        , (UnderlineButton) bindings[4]
        , (ProgressBar) bindings[3]
        , (ImageView) bindings[5]
        , (ProgressBar) bindings[7]
        , (AdsSkipButton) bindings[8]
        , (ImageView) bindings[2]
        , (RelativeLayout) bindings[0]
        );
    // Clears the binding tags used to find the untagged-id views, now that they are stored in
    // fields.
    this.adTitleTextView.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 0x1 is ever used; it means that the one static binding must be applied.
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
      // Flags are read and cleared under the lock, so an invalidateAll that lands after this point
      // schedules another pass instead of being lost.
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      ThemeColorBinder.setTextLabel(this.adTitleTextView, "ads_ad_label");
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
