/*
 * Binds a see-all item made of two CardViews and a text view, applying a fixed label, text colour,
 * card colours and one corner radius. The constructor maps three tagged views, clears their tags
 * and calls invalidateAll, which sets bit 0x1 and schedules a rebind. executeBindings consumes
 * that bit and applies all five ThemeColorBinder calls together. No variables or observed fields
 * exist, so invalidateAll is the only thing here that marks the binding dirty.
 */
package com.bradatra.android.mamo.databinding;

import android.view.View;

import com.bradatra.aliceoid.R;

public class RowStartPageSeeAllItemsBinding extends SeeAllItemsBaseBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id-mapped views, so all three slots come from binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final android.support.v7.widget.CardView firstCard;
    /**
     * Slot 1. It gets a card colour from primary_color but no radius.
     */
    private final android.support.v7.widget.CardView secondCard;

    // pending binding flags
    private long dirtyFlags = -1;


    public RowStartPageSeeAllItemsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowStartPageSeeAllItemsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the text view in slot 2 goes to the superclass; both cards stay private here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.seeAllText.setTag(null);
        this.firstCard = (android.support.v7.widget.CardView) bindings[0];
        this.firstCard.setTag(null);
        this.secondCard = (android.support.v7.widget.CardView) bindings[1];
        this.secondCard.setTag(null);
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

            // Passes the literal key string start_page_see_all_items, not a resource id, as the
            // label.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.seeAllText, "start_page_see_all_items");

            // The text colour uses secondary_tint_0_theme_color, the same value as the first
            // card's colour.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.seeAllText, this.seeAllText.getResources().getString(com.bradatra.aliceoid.R.string.secondary_tint_0_theme_color));

            com.bradatra.android.mamo.common.config.ThemeColorBinder.setCardColor(this.firstCard, this.firstCard.getResources().getString(com.bradatra.aliceoid.R.string.secondary_tint_0_theme_color));

            // The radius comes from the content_card_corner_radius dimension resource, read as a
            // float through getDimension, and is applied to firstCard only.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setCardRadius(this.firstCard, this.firstCard.getResources().getDimension(R.dimen.content_card_corner_radius));

            // secondCard is coloured from primary_color, so the two cards differ in colour.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setCardColor(this.secondCard, this.secondCard.getResources().getString(com.bradatra.aliceoid.R.string.primary_color));

        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x1, which replaces the initial -1 with the one bit that executeBindings
                // tests.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags, including the initial -1, mean pending.
            if (dirtyFlags != 0) {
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
