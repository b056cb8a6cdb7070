/*
 * Concrete binding for the downloads settings section. The public constructor gathers seven views,
 * with the quality row found by ID and the rest by binding tag. The private constructor assigns
 * the parent's three public views and keeps the header, quality title and message texts privately.
 * Each executeBindings pass sets the section background, text labels and colors, and the switch's
 * colors. Only invalidateAll makes the bindings pending again.
 */
package com.bradatra.android.mamo.downloads.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

public class SettingsDownloadsRowBindingImpl extends SettingsDownloadsRowBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the quality row is matched by ID, into slot 6. Slots 1 to 5 hold the header, switch,
   * quality title, title text and message, all found by tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.bradatra.android.mamo.downloads.R.id.settingsDownloadsSelectQualityRow, 6);
  }

  // views
  private final LinearLayout rootLayout;

  /**
   * The header, quality title and message are private because only executeBindings needs them.
   */
  private final TextView headerText;

  private final TextView qualityTitle;

  private final TextView messageText;

  private long mDirtyFlags = -1L;

  public SettingsDownloadsRowBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Seven slots span indices 0 to 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private SettingsDownloadsRowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 4 supplies titleText, slot 6 the quality row, and slot 2 the switch.
    super(bindingComponent, root, 0
      , (TextView) bindings[4]
      , (RelativeLayout) bindings[6]
      , (Switch) bindings[2]
      );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.headerText = (TextView) bindings[1];
    this.headerText.setTag(null);
    this.qualityTitle = (TextView) bindings[3];
    this.qualityTitle.setTag(null);
    this.messageText = (TextView) bindings[5];
    this.messageText.setTag(null);
    // The quality row is matched by ID and gets no tag clearing, unlike the other views.
    this.titleText.setTag(null);
    this.wifiSwitch.setTag(null);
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
    // After construction the flags are 0x1, so this block runs once and applies all eleven calls.
    if ((dirtyFlags & 0x1L) != 0) {
      // The cast to View selects the View overload of setBackgroundColor for the root layout.
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor((View) this.rootLayout, this.rootLayout.getResources().getString(com.bradatra.android.mamo.downloads.R.string.secondary_tint_0_theme_color));
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.headerText, "settings_header_downloads");
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.headerText, this.headerText.getResources().getString(com.bradatra.android.mamo.downloads.R.string.primary_tint_0_theme_color));
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.qualityTitle, "downloads_settings_quality_title");
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.qualityTitle, this.qualityTitle.getResources().getString(com.bradatra.android.mamo.downloads.R.string.primary_tint_0_theme_color));
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.messageText, "downloads_settings_message");
      // The message uses the tint 1 color, while the other texts use tint 0 or the primary color.
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.messageText, this.messageText.getResources().getString(com.bradatra.android.mamo.downloads.R.string.primary_tint_1_theme_color));
      // titleText gets only a color here; no label key is set for it.
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.titleText, this.titleText.getResources().getString(com.bradatra.android.mamo.downloads.R.string.primary_color));
      // The TextView cast picks the setTextLabel overload for TextView, since Switch is a TextView
      // subtype.
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel((TextView) this.wifiSwitch, "downloads_settings_wifi_switch");
      // The switch takes two separate colors: primary_color through setSwitchColor and the tint 0
      // color through setSwitchTextColor.
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setSwitchColor(this.wifiSwitch, this.wifiSwitch.getResources().getString(com.bradatra.android.mamo.downloads.R.string.primary_color));
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setSwitchTextColor(this.wifiSwitch, this.wifiSwitch.getResources().getString(com.bradatra.android.mamo.downloads.R.string.primary_tint_0_theme_color));
    }
  }
  // Invalidate functions

  @Override
  public void invalidateAll() {
    // Setting the flag and then calling requestRebind schedules executeBindings, which consumes
    // the flag.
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
