/*
 * Binds the simple metadata section, which includes the poster layout as a child binding. Four
 * slots come from tags, and slot 4 holds the included viewable_simple_metadata_poster_view
 * binding, which this class keeps as poster and registers with setContainedBinding().
 * invalidateAll() and hasPendingBindings() cover both the parent's flags and the child.
 * executeBindings() themes the title, subtitle and footer when bit 0x1 is set and then calls
 * executeBindingsOn(poster) on every pass.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class ViewableSimpleMetadataBinding extends ViewableSimpleMetadataSectionBinding {

  /**
   * IncludedLayouts(5) matches the five slots. setIncludes records that the view in slot 0
   * contains one include, the poster layout, whose binding goes into slot 4.
   */
  private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(5);
  private static final android.util.SparseIntArray viewsWithIds = null;
  static {
    includes.setIncludes(0, new String[] {"viewable_simple_metadata_poster_view"}, new int[] {4}, new int[] {com.bradatra.aliceoid.R.layout.viewable_simple_metadata_poster_view});
  }
  // views
  private final ViewableSimpleMetadataPosterViewBinding poster;

  public ViewableSimpleMetadataBinding(
      android.databinding.DataBindingComponent bindingComponent,
      View root
  ) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private ViewableSimpleMetadataBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The container in slot 0 is passed second; the title, subtitle and footer come from slots 3,
    // 2 and 1, in the base constructor's order.
    super(bindingComponent, root, 0, (android.widget.TextView) bindings[3]
        ,

        (LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.poster = (ViewableSimpleMetadataPosterViewBinding) bindings[4];
    // Registers the poster as a child of this binding, so that the poster's rebind requests go
    // through this parent.
    setContainedBinding(poster);
    this.title.setTag(null);
    this.container.setTag(null);
    this.subtitle.setTag(null);
    this.footer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // The child binding is reset before requestRebind() runs, so both are marked dirty.
    poster.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending child pass counts as pending for the parent too, even when this binding's own
    // flags are zero.
    if (poster.hasPendingBindings()) {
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
    if ((dirtyFlags & 0x1L) != 0) {
      ThemeColorBinder.setTextColor(this.title, this.title.getResources().getString(R.string.primary_tint_0_theme_color));
      ThemeColorBinder.setTextColor(this.subtitle, this.subtitle.getResources().getString(R.string.primary_tint_1_theme_color));
      ThemeColorBinder.setTextColor(this.footer, this.footer.getResources().getString(R.string.primary_tint_0_theme_color));
    }
    // This call sits outside the 0x1 check, so a poster that was invalidated on its own is still
    // applied when the parent runs.
    executeBindingsOn(poster);
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * The layout declares no variables, so every variableId returns false.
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
