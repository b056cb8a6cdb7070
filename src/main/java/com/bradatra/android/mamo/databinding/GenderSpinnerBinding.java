/*
 * Binds the gender spinner row. Of three resolved slots, only the icon is found by id; the
 * container and spinner come from binding tags. After construction, a single dirty bit drives
 * executeBindings, which reads a tint string resource through the spinner's own Resources and
 * hands it to ThemeColorBinder.setSpinnerTint. No variables are accepted, so the tint changes only
 * when invalidateAll runs again.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class GenderSpinnerBinding extends GenderSpinnerBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the icon needs an id lookup, into slot 2.
    sViewsWithIds.put(R.id.inputControlImageGenderIv, 2);
  }

  private long mDirtyFlags = -1L;

  public GenderSpinnerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private GenderSpinnerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RelativeLayout) bindings[0]
        , (Spinner) bindings[1]
        , (ImageView) bindings[2]
        );
    this.container.setTag(null);
    // The spinner's tag is cleared along with the container's; the icon, found by id, is left as
    // is.
    this.genderSpinner.setTag(null);
    setRootTag(root);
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
      // The string is resolved through the spinner's Resources on each full bind, not cached in a
      // field.
      ThemeColorBinder.setSpinnerTint(genderSpinner, genderSpinner.getResources().getString(R.string.secondary_tint_1_theme_color));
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
