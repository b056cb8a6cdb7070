/*
 * Binds the viewable request layout into five slots and passes the card, recycler, request view
 * and scroll gradient to ViewableRequestBaseBinding. On a pass with bit 0x1 set, ThemeColorBinder
 * gives the card a color and a corner radius and the recycler a background color, and the card
 * color and the recycler background come from the same string resource. invalidateAll() sets the
 * bit and schedules a pass, hasPendingBindings() reports it, and executeBindings() clears it under
 * the lock.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class ViewableRequestBinding extends ViewableRequestBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * The request view and the scroll gradient carry only ids and land in slots 3 and 4; the root,
   * card and recycler come from tags in slots 0 to 2.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.viewableRequestView, 3);
    viewsWithIds.put(R.id.viewableScrollGradient, 4);
  }
  // views
  private final FrameLayout rootLayout;

  public ViewableRequestBinding(
      android.databinding.DataBindingComponent bindingComponent,
      View root
  ) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }

  private ViewableRequestBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order matches the base constructor: card, recycler, request view and scroll
    // gradient, taken from slots 1, 2, 3 and 4.
    super(bindingComponent, root, 0, (CardView) bindings[1]
        ,

        (RecyclerView) bindings[2]
        ,
        (com.bradatra.android.mamo.ui.views.RequestView) bindings[3]
        , (android.view.View) bindings[4]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Tags are cleared on the three tagged views only; slots 3 and 4 keep theirs.
    this.card.setTag(null);
    this.recycler.setTag(null);
    setRootTag(root);
    // After this call the flags hold 0x1 instead of the initializer's all-ones value, and the
    // first pass themes the card and the recycler.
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
      // Zeroed under the lock so that an invalidateAll() racing with this pass forces another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {
      ThemeColorBinder.setCardColor(this.card, this.card.getResources().getString(R.string.secondary_tint_0_theme_color));
      // getDimension returns the radius in pixels as a float, already scaled for the screen
      // density.
      ThemeColorBinder.setCardRadius(this.card, this.card.getResources().getDimension(R.dimen.viewable_scroll_container_corner_radius));
      ThemeColorBinder.setBackgroundColor(this.recycler, this.recycler.getResources().getString(R.string.secondary_tint_0_theme_color));
    }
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
