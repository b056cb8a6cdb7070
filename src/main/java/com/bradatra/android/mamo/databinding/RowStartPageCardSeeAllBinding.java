/*
 * Binds a CardView root that contains one included see-all content layout. It sets the card colour
 * itself and lets the child binding handle the content. The constructor registers the child and
 * calls invalidateAll, which dirties both this binding and the child and then schedules one
 * rebind. executeBindings colours the card when bit 0x1 is set and always runs the child
 * afterwards. hasPendingBindings is true when either level still has pending work.
 */
package com.bradatra.android.mamo.databinding;

import android.view.View;

import com.bradatra.aliceoid.R;

public class RowStartPageCardSeeAllBinding extends CardSeeAllBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Two slots: the card at layout index 0 includes row_start_page_card_see_all_content, and
        // that layout's binding fills slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(
            0, new String[] {"row_start_page_card_see_all_content"}, new int[] {1}, new int[] {R.layout.row_start_page_card_see_all_content});
        sViewsWithIds = null;
    }

    // views
    private final com.bradatra.android.mamo.databinding.SeeAllRecyclerBaseBinding contentBinding;

    // pending binding flags
    private long dirtyFlags = -1;


    public RowStartPageCardSeeAllBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RowStartPageCardSeeAllBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[0]
            );
        this.cardView.setTag(null);
        // Slot 1 is a binding object, not a view, so no tag is cleared for it; it is registered as
        // a contained binding instead.
        this.contentBinding = (com.bradatra.android.mamo.databinding.SeeAllRecyclerBaseBinding) bindings[1];
        setContainedBinding(contentBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Uses the same secondary_tint_0_theme_color card colour as RowStartPageCardBinding.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setCardColor(this.cardView, this.cardView.getResources().getString(com.bradatra.aliceoid.R.string.secondary_tint_0_theme_color));

        }
        // Runs whether or not the card's own bit was set, so changes in the child are never held
        // back by a clean parent.
        executeBindingsOn(this.contentBinding);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        // The child is dirtied first, so the rebind that follows covers both levels.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending child makes this binding report pending even when its own flags are 0.
        if (contentBinding.hasPendingBindings()) {
            return true;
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
