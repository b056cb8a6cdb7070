/*
 * Binds a genre browse layout that has no variables to its base class ListScreenBinding, mapping
 * tagged views and two id-only views into five slots and passing four of them up. On a pass with
 * bit 0x1 set, executeBindings() gives ThemeColorBinder a text color for the title and background
 * colors for the root layout and the toolbar, each read from a string resource. invalidateAll()
 * sets that bit and schedules a pass, hasPendingBindings() reports it, and the constructor calls
 * invalidateAll() once at its end.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class GenreBrowseBinding extends ListScreenBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Maps the two views that carry only an id to slots 3 and 4. Slots 0 to 2 are not listed here;
   * mapBindings fills them from the layout's tagged views.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.genreBrowseRecyclerView, 3);
    viewsWithIds.put(R.id.genreBrowseRequestView, 4);
  }
  // views
  private final LinearLayout rootLayout;

  public GenreBrowseBinding(
      android.databinding.DataBindingComponent bindingComponent,
      View root
  ) {
    // The count 5 sizes the returned array to slots 0 through 4, and the highest slot holds the
    // request view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private GenreBrowseBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the base constructor's order: the recycler from slot 3, the request
    // view from 4, the title text from 2 and the toolbar from 1.
    super(bindingComponent, root, 0, (com.l4digital.fastscroll.FastScrollRecyclerView) bindings[3],
        (com.bradatra.android.mamo.ui.views.RequestView) bindings[4],
        (TextView) bindings[2],
        (Toolbar) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Only the tagged views in slots 0 to 2 have their tags cleared; the id-mapped recycler and
    // request view are left as they are.
    this.rootLayout.setTag(null);
    this.title.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Sets bit 0x1 and calls requestRebind().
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
    // All three theme calls sit behind bit 0x1, the only flag this class sets. They run on the
    // first pass after construction and then only on a pass that follows invalidateAll().
    if ((dirtyFlags & 0x1L) != 0) {
      ThemeColorBinder.setTextColor(this.title, this.title.getResources().getString(R.string.secondary_tint_0_color));
      // the cast selects the plain View overload
      ThemeColorBinder.setBackgroundColor((View) this.rootLayout, this.rootLayout.getResources().getString(R.string.secondary_tint_0_theme_color));
      ThemeColorBinder.setBackgroundColor(this.toolbar, this.toolbar.getResources().getString(R.string.toolbar_background_theme_color));
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * The layout declares no variables, so no variableId is accepted.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /**
   * No observable fields are tracked, so every field change returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
