/*
 * Binds a VOD list item. A LinearLayout root contains a poster CardView with an included
 * circle-logo layout, a poster image, a progress bar and four text views. The constructor hands
 * the logo binding, progress bar, text views and image to ProgressBinding, clears the tags of the
 * tagged views and calls invalidateAll. That call sets bit 0x2, dirties the logo binding and
 * schedules a rebind. executeBindings applies the poster corner radius and four text colours when
 * bit 0x2 is set, then always runs the logo binding.
 */
package com.bradatra.android.mamo.databinding;

import android.view.View;

import com.bradatra.aliceoid.R;

public class VodListItemBinding2 extends ProgressBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots. The layout at index 1 (the poster card) includes circle_logo_layout_light,
        // whose binding fills slot 6.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(
            1, new String[] {"circle_logo_layout_light"}, new int[] {6}, new int[] {R.layout.circle_logo_layout_light});
        // The poster image is found by id vodListItemPosterIv and goes to slot 7; the progress bar
        // is found by id sixteennineListPb and goes to slot 8. Neither gets a tag cleared or a
        // colour here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.bradatra.aliceoid.R.id.vodListItemPosterIv, 7);
        sViewsWithIds.put(com.bradatra.aliceoid.R.id.sixteennineListPb, 8);
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.support.v7.widget.CardView posterCard;

    // pending binding flags
    private long dirtyFlags = -1;


    public VodListItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VodListItemBinding2(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares one local field to ViewDataBinding. The slots are passed to the superclass in
        // the order 6, 8, 5, 4, 3, 7, 2, which is its parameter order.
        super(bindingComponent, root, 1
            , (com.bradatra.android.mamo.databinding.ChannelLogoBaseBinding) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        // Slots 0 and 1 are kept here because the superclass does not take the root layout or the
        // poster card.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.posterCard = (android.support.v7.widget.CardView) bindings[1];
        this.posterCard.setTag(null);
        // The four text views are the tagged slots 2 to 5 passed to the superclass. Their tags are
        // cleared through the inherited fields.
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.duration.setTag(null);
        this.badge.setTag(null);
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
        // The invalidation bit here is 0x2. Bit 0x1 is never set or tested by the methods in this
        // class.
        if ((dirtyFlags & 0x2L) != 0) {
            // The poster card's corner radius comes from content_card_corner_radius, read as a
            // float with getDimension.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setCardRadius(this.posterCard, this.posterCard.getResources().getDimension(R.dimen.content_card_corner_radius));

            // title, subtitle and duration share primary_tint_1_theme_color.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.title, this.title.getResources().getString(com.bradatra.aliceoid.R.string.primary_tint_1_theme_color));

            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.subtitle, this.subtitle.getResources().getString(com.bradatra.aliceoid.R.string.primary_tint_1_theme_color));

            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.duration, this.duration.getResources().getString(com.bradatra.aliceoid.R.string.primary_tint_1_theme_color));

            // badge alone uses primary_tint_0_theme_color.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.badge, this.badge.getResources().getString(com.bradatra.aliceoid.R.string.primary_tint_0_theme_color));

        }
        // The logo binding runs on every pass, whether or not bit 0x2 was set.
        android.databinding.ViewDataBinding.executeBindingsOn(this.circleLogo);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, replacing the initial -1, so afterwards only the bit that
                // executeBindings tests is pending.
                dirtyFlags = 0x2L;
        }
        // The logo binding is dirtied before requestRebind, so one pass refreshes both levels.
        circleLogo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending logo binding alone makes this item report pending.
        if (circleLogo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables are handled here, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
