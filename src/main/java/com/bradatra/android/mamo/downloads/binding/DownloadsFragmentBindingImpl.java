/*
 * Concrete binding for the downloads screen. The public constructor collects six views, using an
 * ID for the list and binding tags for the rest. The private constructor assigns them and requests
 * a first bind. Each pass of executeBindings sets three text labels and five theme colors from
 * fixed keys and string resources. No variables or observed fields exist, so nothing but
 * invalidateAll makes the bindings dirty again.
 */
package com.bradatra.android.mamo.downloads.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DownloadsFragmentBindingImpl extends DownloadsFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the RecyclerView is found by ID, into slot 5. Slots 1 to 4 hold the toolbar, select-all,
   * title and empty-message views found by tag, and slot 0 holds the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.bradatra.android.mamo.downloads.R.id.downloadsListRecyclerView, 5);
  }

  // views
  private final LinearLayout rootLayout;

  /**
   * Begins as all bits set; the constructor's invalidateAll then leaves only bit 0x1.
   */
  private long mDirtyFlags = -1L;

  public DownloadsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The array has 6 slots because the highest index used is 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DownloadsFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (TextView) bindings[4]
      , (RecyclerView) bindings[5]
      , (TextView) bindings[2]
      , (TextView) bindings[3]
      , (Toolbar) bindings[1]
      );
    // Clears the binding tags on every tagged view; the RecyclerView was matched by ID and carries
    // no such tag.
    this.emptyMessageText.setTag(null);
    this.selectAllText.setTag(null);
    this.titleText.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.toolbar.setTag(null);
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
    // Bit 0x1 is the only flag ever set, so each pass after invalidateAll re-applies every call
    // below. For example, the first pass after construction reads flags 0x1 and runs all eight
    // calls.
    if ((dirtyFlags & 0x1L) != 0) {
      // Labels are passed as plain string keys, not resource IDs, while colors are looked up
      // through getResources at bind time.
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.emptyMessageText, "downloads_empty");
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.emptyMessageText, this.emptyMessageText.getResources().getString(com.bradatra.android.mamo.downloads.R.string.primary_tint_0_theme_color));
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.selectAllText, "action_select_all");
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.selectAllText, this.selectAllText.getResources().getString(com.bradatra.android.mamo.downloads.R.string.secondary_tint_0_theme_color));
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.titleText, "downloads_title");
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.titleText, this.titleText.getResources().getString(com.bradatra.android.mamo.downloads.R.string.secondary_tint_0_theme_color));
      // The explicit View cast fixes which setBackgroundColor overload receives the root layout;
      // the toolbar is passed uncast.
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor((View) this.rootLayout, this.rootLayout.getResources().getString(com.bradatra.android.mamo.downloads.R.string.secondary_tint_0_theme_color));
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setBackgroundColor(this.toolbar, this.toolbar.getResources().getString(com.bradatra.android.mamo.downloads.R.string.toolbar_background_theme_color));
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
   * Returns true from the time invalidateAll sets the flag until the next executeBindings clears
   * it.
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
   * The layout declares no variables, so every id is rejected with false.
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
