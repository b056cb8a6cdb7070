/*
 * Binds the see-all tile: two CardViews and a TextView are mapped from three tagged slots, and
 * each executeBindings pass after invalidateAll styles all three. The text gets a label key and a
 * color, the first card gets a color and a corner radius, and the second card gets only a color.
 */
package com.bradatra.android.mamo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

public class SeeAllItemsBinding extends SingleTextBaseBinding2 {

    private static final IncludedLayouts includes = null;
    /**
     * All three views carry binding tags, so no id map is needed: slot 0 is the first card, slot 1
     * the second card and slot 2 the text.
     */
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final android.support.v7.widget.CardView firstCard;
    private final android.support.v7.widget.CardView secondCard;

    public SeeAllItemsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private SeeAllItemsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text view goes to SingleTextBaseBinding2, which exposes it publicly as text; the two
        // cards stay private here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.firstCard = (android.support.v7.widget.CardView) bindings[0];
        this.firstCard.setTag(null);
        this.secondCard = (android.support.v7.widget.CardView) bindings[1];
        this.secondCard.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // The label is set from a literal key string, which is passed to ThemeColorBinder
            // exactly as written.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextLabel(this.text, "start_page_see_all_items");
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.text, this.text.getResources().getString(R.string.secondary_tint_0_theme_color));

            com.bradatra.android.mamo.common.config.ThemeColorBinder.setCardColor(this.firstCard, this.firstCard.getResources().getString(R.string.secondary_tint_0_theme_color));
            // getDimension returns a float in pixels for the current display metrics; only the
            // first card receives this radius.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setCardRadius(this.firstCard, this.firstCard.getResources().getDimension(R.dimen.content_card_corner_radius));

            // The second card takes the primary color string, while the text and the first card
            // share secondary_tint_0_theme_color.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setCardColor(this.secondCard, this.secondCard.getResources().getString(R.string.primary_color));
        }
    }
    // dirty flag
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
