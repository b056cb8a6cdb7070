/*
 * Concrete binding for the download-progress layout. The public constructor gathers the layout's
 * views into a four-slot array, and the private one casts them into the parent's fields and
 * schedules a first bind. A single dirty bit drives executeBindings, which applies one theme text
 * color to the label. With no variables and no observed fields, a rebind happens only through
 * invalidateAll.
 */
package com.bradatra.android.mamo.downloads.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.android.mamo.common_mobile.views.PieChartProgressBar;

public class DownloadProgressBindingImpl extends DownloadProgressBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view IDs to slots in the bindings array: the container goes to slot 2 and the chart to
   * slot 3. Slot 0 is the root, and slot 1 is the label, which mapBindings finds by its binding
   * tag instead.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(com.bradatra.android.mamo.downloads.R.id.downloadButtonContainerLayout, 2);
    sViewsWithIds.put(com.bradatra.android.mamo.downloads.R.id.downloadProgressChart, 3);
  }

  // views
  private final LinearLayout rootLayout;

  /**
   * Starts with all bits set, so bindings count as pending even before the constructor's
   * invalidateAll narrows the value to 0x1.
   */
  private long mDirtyFlags = -1L;

  public DownloadProgressBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The size 4 is one more than the highest slot index used, 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DownloadProgressBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields; slots 2, 1 and 3 supply the container, label and chart in the parent's
    // parameter order.
    super(bindingComponent, root, 0
      , (FrameLayout) bindings[2]
      , (TextView) bindings[1]
      , (PieChartProgressBar) bindings[3]
      );
    // Clears the binding tags that mapBindings used to find these views, leaving their tags free
    // for other code.
    this.downloadLabel.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock, so a concurrent invalidateAll sets a fresh bit
      // for the next pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.downloadLabel, this.downloadLabel.getResources().getString(com.bradatra.android.mamo.downloads.R.string.primary_color));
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
