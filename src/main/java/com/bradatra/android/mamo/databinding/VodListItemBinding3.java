/*
 * Binds a VOD list card that nests the circle_logo_layout_light include as a child binding. The
 * constructor maps seven slots, passes the child binding, three text views and the poster image to
 * BaseCircleLogoTextBinding, and keeps the card and content layout private. executeBindings
 * applies a corner radius and three text colors when its own bit is set, then always runs the
 * child's pending bindings; invalidateAll and hasPendingBindings likewise cover both bindings.
 */
package com.bradatra.android.mamo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.bradatra.aliceoid.R;

public class VodListItemBinding3 extends BaseCircleLogoTextBinding {

    private static final IncludedLayouts includes = new IncludedLayouts(7);
    private static final SparseIntArray viewsWithIds;
    static {
        // The include sits inside slot 0 (the card) and its binding fills slot 5; the poster is
        // found by id and takes slot 6, after it.
        includes.setIncludes(0, new String[] {"circle_logo_layout_light"}, new int[] {5}, new int[] {R.layout.circle_logo_layout_light});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.vodListItemPosterIv, 6);
    }
    // views
    private final android.support.v7.widget.CardView cardView;
    private final android.widget.LinearLayout contentLayout;

    public VodListItemBinding3(android.databinding.DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, includes, viewsWithIds));
    }
    private VodListItemBinding3(android.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Declares one local field (localFieldCount 1), unlike the other bindings in this package,
        // which all pass 0.
        super(bindingComponent, roots[0], 1
            , (com.bradatra.android.mamo.databinding.ChannelLogoBaseBinding) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // The three text views were found by binding tag, so their tags are cleared; the poster
        // was found by id and keeps its tag.
        this.titleTextView.setTag(null);
        this.subtitleTextView.setTag(null);
        this.footerTextView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Tests bit 0x2 because that is the bit invalidateAll sets; a test on 0x1 would never
        // apply the styling.
        if ((dirtyFlags & 0x2L) != 0) {

            com.bradatra.android.mamo.common.config.ThemeColorBinder.setCardRadius(this.cardView, this.cardView.getResources().getDimension(R.dimen.content_card_corner_radius));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.titleTextView, this.titleTextView.getResources().getString(R.string.primary_tint_1_theme_color));
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.subtitleTextView, this.subtitleTextView.getResources().getString(R.string.primary_tint_1_theme_color));
            // The footer uses the tint_0 color, while the title and subtitle share tint_1.
            com.bradatra.android.mamo.common.config.ThemeColorBinder.setTextColor(this.footerTextView, this.footerTextView.getResources().getString(R.string.primary_tint_0_theme_color));
        }
        // Runs on every pass, so changes pending in the logo child are applied even when bit 0x2
        // is clear.
        executeBindingsOn(this.logoLayout);
    }
    // dirty flag
    private long dirtyFlags = -1;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Invalidates the child before requesting the rebind, so one scheduled pass applies both
        // bindings again.
        logoLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (logoLayout.hasPendingBindings()) {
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
