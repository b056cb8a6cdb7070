/*
 * Binds the poster layout. Slot 0 is passed up as the public card, slot 1 is kept privately as
 * rootCard, and the id-only image view in slot 2 becomes image. When bit 0x1 is set,
 * executeBindings() gives both cards the same corner radius dimension and a separate color string
 * resource each through ThemeColorBinder. The constructor ends with invalidateAll(), which sets
 * that bit and schedules the first pass.
 */
package com.bradatra.android.mamo.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;
import com.bradatra.android.mamo.common.config.ThemeColorBinder;

public class ViewableSimpleMetadataPosterBinding extends ViewableSimpleMetadataPosterViewBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;
  /**
   * Only the image view is mapped by id; the two cards in slots 0 and 1 come from binding tags.
   */
  private static final SparseIntArray viewsWithIds = new SparseIntArray();
  static {
    viewsWithIds.put(R.id.simpleMetadataImageIv, 2);
  }
  // views
  private final CardView rootCard;

  public ViewableSimpleMetadataPosterBinding(
      android.databinding.DataBindingComponent bindingComponent,
      View root
  ) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }

  private ViewableSimpleMetadataPosterBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor takes the image first and the card second, so slot 2 comes before slot
    // 0 here.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2]
        ,

        (CardView) bindings[0]
        );
    this.rootCard = (CardView) bindings[1];
    this.rootCard.setTag(null);
    // Both cards have their tags cleared; the image view, mapped by id, does not.
    this.card.setTag(null);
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
    if ((dirtyFlags & 0x1L) != 0) {
      // Both cards use content_card_corner_radius, read in pixels by getDimension. rootCard takes
      // primary_tint_3_theme_color and card takes secondary_tint_0_theme_color.
      ThemeColorBinder.setCardRadius(this.rootCard, this.rootCard.getResources().getDimension(R.dimen.content_card_corner_radius));
      ThemeColorBinder.setCardColor(this.rootCard, this.rootCard.getResources().getString(R.string.primary_tint_3_theme_color));
      ThemeColorBinder.setCardColor(this.card, this.card.getResources().getString(R.string.secondary_tint_0_theme_color));
      ThemeColorBinder.setCardRadius(this.card, this.card.getResources().getDimension(R.dimen.content_card_corner_radius));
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
