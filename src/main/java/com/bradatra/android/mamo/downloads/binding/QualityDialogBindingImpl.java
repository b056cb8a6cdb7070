/*
 * Concrete binding for the download-quality dialog. The public constructor finds the radio group
 * by ID and the title and three radio buttons by binding tag. The private constructor stores them
 * and requests a first bind. Each executeBindings pass sets four text labels from fixed keys and
 * one title color from a string resource. The selection itself is not bound here; callers work
 * with the radio views directly.
 */
package com.bradatra.android.mamo.downloads.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class QualityDialogBindingImpl extends QualityDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the radio group is found by ID, into slot 5. Slot 1 is the title, and slots 2, 3 and 4
   * are the low, medium and high radios.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.bradatra.android.mamo.downloads.R.id.selectDownloadQualityRadioGroup, 5);
  }

  // views
  private final LinearLayout rootLayout;

  /**
   * Private because only the label and color calls below touch the title.
   */
  private final TextView titleText;

  private long mDirtyFlags = -1L;

  public QualityDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots cover indices 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private QualityDialogBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 goes first because the parent takes the high option first; then come low (2), medium
    // (3) and the group (5).
    super(bindingComponent, root, 0
      , (RadioButton) bindings[4]
      , (RadioButton) bindings[2]
      , (RadioButton) bindings[3]
      , (RadioGroup) bindings[5]
      );
    // Clears the tags used to locate the tagged views; the radio group was matched by ID.
    this.highOptionRadio.setTag(null);
    this.lowOptionRadio.setTag(null);
    this.mediumOptionRadio.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText = (TextView) bindings[1];
    this.titleText.setTag(null);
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
    // The single bit 0x1, set by invalidateAll, makes each pass re-apply all five calls.
    if ((dirtyFlags & 0x1L) != 0) {
      // Radio labels are fixed string keys, not resource IDs, so they are set here rather than
      // read from resources.
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.highOptionRadio, "downloads_settings_quality_dialog_high_option");
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.lowOptionRadio, "downloads_settings_quality_dialog_low_option");
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.mediumOptionRadio, "downloads_settings_quality_dialog_medium_option");
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.titleText, "downloads_settings_quality_dialog_title");
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.titleText, this.titleText.getResources().getString(com.bradatra.android.mamo.downloads.R.string.primary_tint_0_theme_color));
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
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
