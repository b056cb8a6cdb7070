/*
 * Binding for the seek overlay, whose layout has several roots. mapBindings fills four tagged
 * slots from the roots array, and the constructor passes roots[0] up as the base root. It clears
 * each view's tag, tags all roots and queues a bind. executeBindings then sets a default label key
 * on both texts and a color on the seek bar, once for each invalidateAll.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;
import com.bradatra.android.mamo.ui.views.player.PlayerSeekBar;

public class PlayerSeekOverlayBinding extends PlayerSeekOverlayBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No id map is needed because all four views are found by binding tag.
    sViewsWithIds = null;
  }

  private long mDirtyFlags = -1L;

  public PlayerSeekOverlayBinding(DataBindingComponent bindingComponent, View[] roots) {
    this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
  }
  private PlayerSeekOverlayBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    // The slot order differs from the field order: container 0, seek bar 1, primary text 2,
    // secondary text 3.
    super(bindingComponent, roots[0], 0
        , (RelativeLayout) bindings[0]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (PlayerSeekBar) bindings[1]
        );
    this.container.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    this.seekBar.setTag(null);
    setRootTag(roots);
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
      ThemeColorBinder.setTextLabel(primaryText, "player_overlay_seek_default_text");
      // Both texts get the same label key, so they match after each full bind until other code
      // changes one.
      ThemeColorBinder.setTextLabel(secondaryText, "player_overlay_seek_default_text");
      // The color string comes from the seek bar's Resources at bind time.
      ThemeColorBinder.setSeekBarColor(seekBar, seekBar.getResources().getString(R.string.primary_color));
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
